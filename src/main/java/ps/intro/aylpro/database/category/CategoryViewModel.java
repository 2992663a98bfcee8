/*
 * Exposes Category rows to the UI as LiveData: loadCategories subscribes to the repository's
 * Single on the io scheduler, posts the list into categories on the main thread, and keeps the
 * subscription so onCleared can dispose it. Writes go straight to the repository on the calling
 * thread.
 */
package ps.intro.aylpro.database.category;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ps.intro.aylpro.model.Category;

public class CategoryViewModel extends ViewModel {

    private final CategoryRepository repository;
    private final MutableLiveData<List<Category>> categories;
    /**
     * Collects every load's subscription; disposing it in onCleared cancels any query still
     * running.
     */
    private CompositeDisposable disposables;

    public CategoryViewModel(CategoryDao dao) {
        this.repository = new CategoryRepository(dao);
        this.disposables = new CompositeDisposable();
        this.categories = new MutableLiveData<>();
    }

    private void onError(Throwable throwable) {
        throwable.getMessage();
    }

    private void onSuccess(List<Category> data) {
        // postValue hands the list to observers on the main thread; if several arrive before it
        // runs, observers see only the last.
        categories.postValue(data);
    }

    public void replaceCategories(List<Category> data) {
        repository.replaceAll(data);
    }

    public void saveCategory(Category data) {
        repository.insert(data);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();

    }

    // receive on UI
    public LiveData<List<Category>> getCategories() {
        return categories;
    }

    // fetch from database
    public void loadCategories() {
        // Each call starts a fresh query, so calling it twice delivers two lists to observers.
        Disposable subscription = repository.getAll()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSuccess, this::onError);

        disposables.add(subscription);
    }
}
