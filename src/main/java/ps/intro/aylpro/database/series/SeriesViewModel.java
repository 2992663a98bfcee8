/*
 * Holds five LiveData lists of Series for the UI and fills them from SeriesRepository. Each load
 * or search call subscribes to a repository query on the io scheduler, switches to the main thread
 * for the result, and writes that result into its own LiveData. Every subscription goes into one
 * CompositeDisposable that onCleared() disposes. saveSeries() is the only write, and it runs
 * directly on the calling thread.
 */
package ps.intro.aylpro.database.series;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ps.intro.aylpro.model.Series;

public class SeriesViewModel extends ViewModel {

    private final SeriesRepository repository;
    private CompositeDisposable disposables;
    private MutableLiveData<List<Series>> recentSeries;
    private MutableLiveData<List<Series>> allSeries;
    private MutableLiveData<List<Series>> categorySeries;
    private MutableLiveData<List<Series>> favoriteSeries;
    private MutableLiveData<List<Series>> searchResults;

    /**
     * Builds its own repository around the given DAO. Each LiveData starts with no value, so
     * observers see nothing until the matching load call succeeds.
     */
    public SeriesViewModel(StreamDao seriesDao) {
        this.repository = new SeriesRepository(seriesDao);
        this.disposables = new CompositeDisposable();
        recentSeries = new MutableLiveData<>();
        allSeries = new MutableLiveData<>();
        searchResults = new MutableLiveData<>();
        categorySeries = new MutableLiveData<>();
        favoriteSeries = new MutableLiveData<>();
    }

    public LiveData<List<Series>> getRecentSeries() {
        return recentSeries;
    }

    /**
     * Each call opens a new subscription and adds it to disposables without cancelling earlier
     * ones, so two quick calls each post a result, and disposables keeps growing until
     * onCleared().
     */
    public void loadRecent() {
        Disposable disposable = repository.getRecent().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        this::postRecentSeries, this::handleError);
        disposables.add(disposable);
    }

    private void postRecentSeries(List<Series> series) {
        // postValue() schedules delivery on the main thread, so observers get the list on a later
        // main-thread pass; if two posts land before that pass, only the later list is delivered.
        recentSeries.postValue(series);
    }

    public LiveData<List<Series>> getFavoriteSeries() {
        return favoriteSeries;
    }

    public void loadFavorites() {
        Disposable disposable = repository.getFavorites().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        this::postFavorites, this::handleError);
        disposables.add(disposable);
    }

    private void postFavorites(List<Series> series) {
        favoriteSeries.postValue(series);
    }

    public LiveData<List<Series>> getAllSeries() {
        return allSeries;
    }

    public void loadAllSeries() {
        Disposable disposable = repository.getAll().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::postAllSeries, this::handleError);
        disposables.add(disposable);
    }

    private void postAllSeries(List<Series> series) {
        allSeries.postValue(series);
    }

    /**
     * Calls the DAO's replaceAll() on the caller's thread and blocks until its transaction ends;
     * it is not tracked in disposables and does not refresh any LiveData here.
     */
    public void saveSeries(List<Series> series) {
        repository.replaceAll(series);
    }

    public void searchSeries(String keyword) {
        Disposable disposable = repository.searchByName(keyword).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        this::postSearchResults, this::handleError);
        disposables.add(disposable);
    }

    public LiveData<List<Series>> getCategorySeries() {
        return categorySeries;
    }

    /**
     * A null categoryId reaches the query as SQL NULL, so categorySeries receives an empty list.
     */
    public void loadByCategory(String categoryId) {
        Disposable disposable = repository.getByCategory(categoryId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        this::postCategorySeries, this::handleError);
        disposables.add(disposable);
    }

    private void postCategorySeries(List<Series> series) {
        categorySeries.postValue(series);
    }

    public LiveData<List<Series>> getSearchResults() {
        return searchResults;
    }

    private void postSearchResults(List<Series> series) {
        // Search results are passed to setValue(), while every other result goes through postValue().
        searchResults.setValue(series);
    }

    private void handleError(Throwable throwable) {
        throwable.getMessage();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Every subscription made by the load methods was added to disposables, so this dispose() call
        // covers all of them.
        disposables.dispose();
    }
}
