/*
 * Wraps a VodRepository built from the given StreamDao. Each load or search method subscribes to
 * one repository Single on the io scheduler, observes it on the main thread and stores the value
 * in the LiveData that the matching getter exposes. All subscriptions go into one
 * CompositeDisposable, and onCleared disposes it, after which no further result is posted.
 * saveMovies is the only write and runs on the calling thread.
 */
package ps.intro.aylpro.database.vod;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Movie;

/**
 * Loads Movie lists from VodRepository and exposes each one through its own getter. Each query has
 * a separate holder, so one result never overwrites another.
 */
public class VodViewModel extends ViewModel {
    private final VodRepository repository;
    private CompositeDisposable disposables;

    /**
     * Each holder starts with no value, so an observer sees nothing until the first matching load
     * completes.
     */
    private MutableLiveData<List<Movie>> recentMovies;
    private MutableLiveData<List<Movie>> searchResults;
    private MutableLiveData<List<Movie>> categoryMovies;
    private MutableLiveData<Movie> latestMovie;
    private MutableLiveData<List<Movie>> favoriteMovies;

    public VodViewModel(StreamDao streamDao) {
        // Every view model builds its own repository around the DAO it receives.
        this.repository = new VodRepository(streamDao);
        disposables = new CompositeDisposable();
        this.recentMovies = new MutableLiveData<>();
        this.searchResults = new MutableLiveData<>();
        new MutableLiveData<>();
        this.categoryMovies = new MutableLiveData<>();
        this.latestMovie = new MutableLiveData<>();
        this.favoriteMovies = new MutableLiveData<>();
    }

    private void onError(Throwable e) {
        e.getMessage();
    }

    private void postLatestMovie(Movie movie) {
        latestMovie.postValue(movie);
    }

    private void postCategoryMovies(List<Movie> movies) {
        categoryMovies.postValue(movies);
    }

    private void postFavoriteMovies(List<Movie> movies) {
        favoriteMovies.postValue(movies);
    }


    private void postRecentMovies(List<Movie> movies) {
        recentMovies.postValue(movies);
    }

    private void postSearchResults(List<Movie> movies) {
        // setValue requires the main thread, which observeOn in searchMovies provides. The other
        // post methods use postValue, which also works from other threads.
        searchResults.setValue(movies);
    }

    public void saveMovies(List<Movie> movies) {
        repository.replaceAll(movies);
        // Clears any earlier search list once the stored vods are replaced, so observers of
        // getSearchResults must accept null. postValue lets saveMovies be called off the main
        // thread.
        searchResults.postValue(null);
    }

    // Disposes pending subscriptions when the view model is cleared.
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * A categoryId of "0" selects vods with no category, and any other value filters by that id. A
     * null categoryId throws NullPointerException at equals.
     */
    public void loadByCategory(String categoryId) {

        // Only the exact string "0" takes the no-category query; "00" or " 0" go to
        // getVodsByCategory as ordinary ids. Both branches use the same schedulers.
        Single<List<Movie>> single = categoryId.equals("0") ? repository.getVodsWithoutCategory()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) :
                repository.getVodsByCategory(categoryId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // The list replaces whatever an earlier fetch posted to categoryMovies.
        Disposable disposable = single.subscribe(
                this::postCategoryMovies,
                this::onError
        );

        // A second load started before the first finishes keeps both subscriptions, and whichever
        // result is delivered last ends up in categoryMovies.
        disposables.add(disposable);
    }

    public LiveData<List<Movie>> getCategoryMovies() {
        return this.categoryMovies;
    }

    /**
     * Each call subscribes anew, so the same term typed twice runs the query twice.
     */
    public void searchMovies(String term) {
        Disposable disposable = repository.searchByName(term).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                this::postSearchResults,
                this::onError
        );
        // Earlier searches are not cancelled, so a slower older search can arrive after a newer
        // one and overwrite its results.
        disposables.add(disposable);
    }



    public LiveData<List<Movie>> getFavoriteMovies() {
        return favoriteMovies;
    }

    public LiveData<Movie> getLatestMovie() {
        return latestMovie;
    }

    public LiveData<List<Movie>> getRecentMovies() {
        return recentMovies;
    }

    public LiveData<List<Movie>> getSearchResults() {
        return searchResults;
    }

    /**
     * favoriteMovies is filled from getFavorites.
     */
    public void loadFavorites() {
        Disposable disposable = repository.getFavorites().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                this::postFavoriteMovies,
                this::onError
        );
        // The Single emits once, so favourites changed later appear only after another
        // loadFavorites call.
        disposables.add(disposable);

    }

    /**
     * Posts the single Movie from getLatestVod into latestMovie.
     */
    public void loadLatestMovie() {
        Disposable disposable = repository.getLatestVod().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                this::postLatestMovie,
                this::onError
        );
        // onError posts nothing, so on failure latestMovie keeps whatever value it already had.
        disposables.add(disposable);
    }



    public void loadRecentMovies() {
        Disposable disposable = repository
                .getRecentVods()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::postRecentMovies,
                        this::onError);

        // The recent list is a one-time snapshot; reloading needs another call.
        disposables.add(disposable);
    }
}
