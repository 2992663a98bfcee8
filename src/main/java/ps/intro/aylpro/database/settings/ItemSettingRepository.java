package ps.intro.aylpro.database.settings;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.ChannelItem;

/**
 * Every method except observeItems runs its DAO work on the calling thread and blocks until it
 * finishes.
 */
public class ItemSettingRepository {
    private final ItemSettingDao dao;

    public ItemSettingRepository(final ItemSettingDao itemSettingDao) {
        this.dao = itemSettingDao;
    }

    public int countFavorites(String entityId, int origin) {
        return dao.countFavorites(entityId, origin);
    }

    public Single<List<ChannelItem>> observeItems(int origin) {
        return dao.observeItems(origin);
    }

    public void upsertAll(List<ChannelItem> list) {
        dao.upsertAll(list);
    }

    public void upsert(ChannelItem item) {
        dao.upsert(item);
    }
}
