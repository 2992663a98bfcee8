/*
 * Exposes stored VOD categories to the UI through LiveData: loadCategories queries the repository
 * on the io scheduler, receives the list on the main thread and posts it into categories, while
 * saveCategories replaces the stored set directly. Subscriptions are collected in a
 * CompositeDisposable that is disposed when the view model is cleared.
 */
package ps.intro.aylpro.database.category2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ps.intro.aylpro.models.VodCategory;

public class CategoryListViewModel extends ViewModel {
    private final CategoryLocalRepository repository;
    private CompositeDisposable disposables;

    /**
     * Holds no value until a loadCategories subscription succeeds; each later successful load
     * overwrites it.
     */
    private MutableLiveData<List<VodCategory>> categories;

    public CategoryListViewModel(CategoryDao categoryDao) {
        this.repository = new CategoryLocalRepository(categoryDao);
        disposables = new CompositeDisposable();
        this.categories = new MutableLiveData<>();
    }

    private void onError(Throwable e) {
        e.getMessage();
    }

    private void postCategories(List<VodCategory> categoryList) {
        // postValue also accepts calls from background threads, though here it runs on the main
        // thread because of observeOn.
        categories.postValue(categoryList);
    }

    /**
     * Runs on the calling thread, unlike loadCategories, which routes its query through the subscribeOn()
     * and observeOn() scheduler calls.
     */
    public void saveCategories(List<VodCategory> categories) {
        repository.saveCategories(categories);
    }

    // Disposes pending subscriptions when the view model is cleared.
    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public LiveData<List<VodCategory>> getCategories() {
        return categories;
    }

    public void loadCategories() {
        Disposable disposable = repository
                .getCategories()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        this::postCategories,
                        this::onError);

        disposables.add(disposable);
    }
}
