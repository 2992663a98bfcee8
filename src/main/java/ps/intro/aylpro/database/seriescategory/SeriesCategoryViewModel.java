/*
 * Backs a screen's series category list: loadCategories runs the DAO query on the io scheduler and
 * pushes the result into a LiveData that the UI observes. saveCategories writes synchronously
 * through the repository. Each load subscription is collected and disposed when the view model is
 * cleared.
 */
package ps.intro.aylpro.database.seriescategory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import ps.intro.aylpro.entity.SeriesCategory;

public class SeriesCategoryViewModel extends ViewModel {

    private final SeriesCategoryRepository repository;

    /**
     * Holds every load subscription, so onCleared can cancel them all at once.
     */
    private CompositeDisposable disposables;

    /**
     * Starts with no value and is filled only after a successful load.
     */
    private MutableLiveData<List<SeriesCategory>> categoriesLiveData;


    public SeriesCategoryViewModel(SeriesCategoryDao dao) {

        this.repository = new SeriesCategoryRepository(dao);

        this.disposables = new CompositeDisposable();

        this.categoriesLiveData = new MutableLiveData<>();


    }

public LiveData<List<SeriesCategory>> getCategories() {
        return categoriesLiveData;
        }

public void loadCategories() {
        // The query runs on the io scheduler, and both callbacks are delivered on the Android main
        // thread.
        Disposable disposable = repository.getAll()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::postCategories, this::onError);
        // Each call to loadCategories adds one more subscription; earlier ones stay in the
        // composite until it is disposed.
        disposables.add(disposable);
        }

private void postCategories(List<SeriesCategory> data) {
        categoriesLiveData.postValue(data);
        }

public void saveCategories(List<SeriesCategory> categories) {
        // Runs the delete-then-insert on the calling thread; nothing here switches schedulers.
        repository.saveAll(categories);
        }





private void onError(Throwable throwable) {
        // Passing this as the error consumer keeps a failed query from reaching RxJava's global
        // error handler.
        throwable.getMessage();
        }

/**
 * disposables.dispose() runs after super.onCleared().
 */
@Override
protected void onCleared() {
        super.onCleared();
        // Disposing cancels any query still running, so no result is posted after the view model
        // is cleared.
        disposables.dispose();
        }

}
