/*
 * Passes each call straight to the given ItemSettingDao without adding any threading. Counts and
 * upserts therefore run on the caller's thread, and observeItems hands back the DAO's deferred
 * Single.
 */
package ps.intro.aylpro.database.settings;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.ItemSetting;

public class ItemSettingRepository {
    private final ItemSettingDao dao;

    public ItemSettingRepository(final ItemSettingDao itemSettingDao) {
        this.dao = itemSettingDao;
    }

    public int countFavorites(String entityId, int origin) {
        return dao.countFavorites(entityId, origin);
    }

    public Single<List<ItemSetting>> observeItems(int origin) {
        return dao.observeItems(origin);
    }

    public void upsertAll(List<ItemSetting> list) {
        dao.upsertAll(list);
    }

    public void upsert(ItemSetting item) {
        dao.upsert(item);
    }
}
