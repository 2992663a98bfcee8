package ps.intro.aylpro.database.settings;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.ItemSetting;

/**
 * Rows are matched by entityId together with origin. The check and the write in the upsert methods
 * are one unit only when a subclass runs them inside one transaction.
 */
public abstract class ItemSettingDao {

    abstract void insert(ItemSetting item);

    abstract int countItems(String entityId, int origin);

    abstract Single<List<ItemSetting>> observeItems(int origin);

    // Rows that already exist only get their order and lock state updated; the rest are inserted.
    void upsertAll(List<ItemSetting> list) {
        for (ItemSetting item : list) {
            if(countItems(item.getEntityId(), item.getOrigin()) > 0) {
                // This update never writes isFavorite, so a bulk upsert keeps the favorite state
                // of existing rows. Only upsert changes it.
                updateOrderAndLock(item.getItemOrder(), item.isLocked(), item.getEntityId(), item.getOrigin());
            } else {
                insert(item);
            }
        }
    }

    abstract void updateFlags(int itemOrder, boolean isFavorite, boolean isLocked, String entityId, int origin);

    abstract void updateOrderAndLock(int itemOrder, boolean isLocked, String entityId, int origin);

    abstract int countFavorites(String entityId, int origin);

    // Updates order, favorite and lock state of an existing row, or inserts the item.
    void upsert(ItemSetting item) {
        if(countItems(item.getEntityId(),item.getOrigin()) > 0) {
            updateFlags(item.getItemOrder(),item.isFavorite(),item.isLocked(), item.getEntityId(), item.getOrigin());
        } else {
            insert(item);
        }
    }
}
