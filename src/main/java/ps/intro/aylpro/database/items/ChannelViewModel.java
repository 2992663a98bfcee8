/*
 * Connects ItemListDao to the UI. Each load or search method subscribes to a one-shot query and
 * pushes the result into one of three LiveData holders, which screens observe through the matching
 * getter. Every subscription is kept in one CompositeDisposable, and onCleared disposes it, so a
 * result arriving after that is dropped.
 */
package ps.intro.aylpro.database.items;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ps.intro.aylpro.model.Channel;

/**
 * Live channels for the live TV screens, the on-demand list and the start screen. Reads run on the
 * io scheduler and are delivered on the main thread; writes run on the calling thread. getChannels
 * carries both a category's channels (loadCategoryChannels) and the catch-up channels
 * (loadCatchUpChannels); no screen asks for both.
 */
public class ChannelViewModel extends ViewModel {

    private final ItemListDao dao;
    /**
     * Holds every subscription the load and search methods make until onCleared disposes them all
     * at once.
     */
    private CompositeDisposable disposables;
    private MutableLiveData<List<Channel>> channels;
    private MutableLiveData<List<Channel>> favoriteChannels;
    private MutableLiveData<List<Channel>> searchResults;

    public ChannelViewModel(ItemListDao dao) {
        this.dao = dao;
        this.disposables = new CompositeDisposable();
        channels = new MutableLiveData<>();
        favoriteChannels = new MutableLiveData<>();
        searchResults = new MutableLiveData<>();
    }

    /**
     * Replaces the stored channels with this list.
     */
    public void replaceAll(List<Channel> channels) {
        // The DAO wraps the replacement in one transaction, so a failure partway through leaves
        // the old rows in place.
        dao.replaceAll(channels);
    }

    // Writes the channel's row again, keyed on its id.
    public void updateChannel(Channel channel) {
        // The insert maps an id of 0 to NULL, so a channel whose id is still 0 is added as a new
        // row instead of updating one.
        dao.insert(channel);
    }

    public LiveData<List<Channel>> getChannels() {
        return channels;
    }

    // The channels of one category.
    public void loadCategoryChannels(String categoryId) {
        // The Single emits once, as a snapshot taken when the query runs. Later writes to
        // live_table show up only after another load call.
        Disposable disposable = dao.observeByCategory(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postChannels, this::handleError);
        disposables.add(disposable);
    }

    // The channels with catch-up (on demand).
    public void loadCatchUpChannels() {
        Disposable disposable = dao.observeCatchUp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postChannels, this::handleError);
        disposables.add(disposable);
    }

    private void postChannels(List<Channel> list) {
        // postValue hands the list to the main thread later. If two results arrive before that
        // happens, observers see only the later one.
        channels.postValue(list);
    }

    public LiveData<List<Channel>> getFavoriteChannels() {
        return favoriteChannels;
    }

    // The list of category "-1", the favourite channels.
    public void loadFavoriteChannels() {
        // The DAO selects rows with favorite = 1; it does not look at categoryId.
        Disposable disposable = dao.observeFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postFavoriteChannels, this::handleError);
        disposables.add(disposable);
    }

    private void postFavoriteChannels(List<Channel> list) {
        favoriteChannels.postValue(list);
    }

    public LiveData<List<Channel>> getSearchResults() {
        return searchResults;
    }

    // Channels whose name contains the keyword.
    public void searchChannels(String keyword) {
        Disposable disposable = dao.observeByName(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::postSearchResults, this::handleError);
        disposables.add(disposable);
    }

    private void postSearchResults(List<Channel> list) {
        // setValue requires the main thread, which observeOn in searchChannels provides. Observers
        // are updated at once instead of on a later main-thread pass.
        searchResults.setValue(list);
    }

    private void handleError(Throwable throwable) {
        throwable.getMessage();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
