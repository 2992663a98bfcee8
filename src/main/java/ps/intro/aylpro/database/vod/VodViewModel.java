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
 * a separate holder, so one result never overwrites another. Every holder carries Movie values,
 * including the ones named for categories.
 */
public class VodViewModel extends ViewModel {
    private final VodRepository repository;
    private CompositeDisposable disposables;

    private MutableLiveData<List<Movie>> categories;
    private MutableLiveData<List<Movie>> filteredCategories;
    private MutableLiveData<List<Movie>> categoryList;
    private MutableLiveData<Movie> selectedCategory;
    private MutableLiveData<List<Movie>> sortedCategories;

    public VodViewModel(StreamDao streamDao) {
        this.repository = new VodRepository(streamDao);
        disposables = new CompositeDisposable();
        this.categories = new MutableLiveData<>();
        this.filteredCategories = new MutableLiveData<>();
        new MutableLiveData<>();
        this.categoryList = new MutableLiveData<>();
        this.selectedCategory = new MutableLiveData<>();
        this.sortedCategories = new MutableLiveData<>();
    }

    private void onError(Throwable e) {
        String message = e.getMessage();
    }

    private void postSelectedCategory(Movie category) {
        selectedCategory.postValue(category);
    }

    private void postCategoryList(List<Movie> categories) {
        categoryList.postValue(categories);
    }

    private void postSortedCategories(List<Movie> categoryList) {
        sortedCategories.postValue(categoryList);
    }


    private void postCategories(List<Movie> categoryList) {
        categories.postValue(categoryList);
    }

    private void postFilteredCategories(List<Movie> categoryList) {
        filteredCategories.setValue(categoryList);
    }

    public void saveCategories(List<Movie> categories) {
        repository.insertAll(categories);
        filteredCategories.postValue(null);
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
    public void fetchCategories(String categoryId) {

        Single<List<Movie>> single = categoryId.equals("0") ? repository.getVodsWithoutCategory()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) :
                repository.getVodsByCategory(categoryId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        // The list replaces whatever an earlier fetch posted to categoryList.
        Disposable disposable = single.subscribe(
                this::postCategoryList,
                this::onError
        );

        disposables.add(disposable);
    }

    public LiveData<List<Movie>> getCategoryList() {
        return this.categoryList;
    }

    /**
     * Each call subscribes anew, so the same term typed twice runs the query twice.
     */
    public void searchCategories(String term) {
        Disposable disposable = repository.searchByName(term).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                this::postFilteredCategories,
                this::onError
        );
        disposables.add(disposable);
    }



    public LiveData<List<Movie>> getSortedCategories() {
        return sortedCategories;
    }

    public LiveData<Movie> getSelectedCategory() {
        return selectedCategory;
    }

    public LiveData<List<Movie>> getCategories() {
        return categories;
    }

    public LiveData<List<Movie>> getFilteredCategories() {
        return filteredCategories;
    }

    /**
     * sortedCategories is filled from getFavorites, not by sorting another list held here.
     */
    public void loadSortedCategories() {
        Disposable disposable = repository.getFavorites().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                this::postSortedCategories,
                this::onError
        );
        disposables.add(disposable);

    }

    /**
     * Posts the single Movie from getLatestVod into selectedCategory.
     */
    public void loadSelectedCategory() {
        Disposable disposable = repository.getLatestVod().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                this::postSelectedCategory,
                this::onError
        );
        disposables.add(disposable);
    }



    public void loadCategories() {
        Disposable disposable = repository
                .getRecentVods()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::postCategories,
                        this::onError);

        disposables.add(disposable);
    }
}
