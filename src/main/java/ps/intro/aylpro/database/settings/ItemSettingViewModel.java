/*
 * Exposes item settings to the UI. loadItems runs the DAO query on an I/O thread and delivers the
 * list on the main thread into a LiveData, while counts and upserts run synchronously on the
 * caller's thread. Every load subscription is kept in a CompositeDisposable that onCleared
 * disposes, so pending loads stop delivering once the view model is cleared.
 */
package ps.intro.aylpro.database.settings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ps.intro.aylpro.model.ItemSetting;

public class ItemSettingViewModel extends ViewModel {

    private MutableLiveData<List<ItemSetting>> items;
    private ItemSettingRepository repository;
    private CompositeDisposable disposables;

    public ItemSettingViewModel(final ItemSettingDao itemSettingDao) {
        this.repository = new ItemSettingRepository(itemSettingDao);


        this.disposables = new CompositeDisposable();
        this.items = new MutableLiveData<>();
    }

    // Load errors are ignored.
    private void logError(Throwable e) {
        e.getMessage();
    }

    private void postItems(List<ItemSetting> items) {
        // setValue needs the main thread, which observeOn in loadItems guarantees.
        this.items.setValue(items);
    }

    public int countFavorites(String entityId, int origin) {
        return repository.countFavorites(entityId, origin);
    }

    public void loadItems(int origin) {

        Disposable disposable = repository.observeItems(origin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postItems, this::logError);


        // Each call adds a new subscription, and earlier ones are kept until onCleared.
        disposables.add(disposable);
    }

    public void upsertAll(List<ItemSetting> list) {
        repository.upsertAll(list);
    }

    public void upsert(ItemSetting item) {
        repository.upsert(item);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public LiveData<List<ItemSetting>> getItems() {
        return items;
    }


}
