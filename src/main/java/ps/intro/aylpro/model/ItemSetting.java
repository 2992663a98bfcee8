/*
 * Holds one saved user choice for an item of any kind. entityId alone can be ambiguous, since
 * stream id 12 and category id 12 are both "12", so it is only meaningful together with origin.
 * The six-argument constructor rebuilds a stored row, while the five-argument one leaves id at 0
 * for a new row. Only the favorite flag can change after construction.
 */
package ps.intro.aylpro.model;

/**
 * A user setting of one item (row of item_settings_table). origin tells what entityId names:
 * 1 a channel (stream id), 2 a live category (category id), 3 a movie (stream id), 4 a series
 * (series id).
 */
public class ItemSetting {

    private int id;
    private String entityId;
    private int itemOrder;
    private boolean isFavorite;
    private boolean isLocked;
    private int origin;

    public ItemSetting(int id, String entityId, int itemOrder, boolean isFavorite, boolean isLocked, int origin) {
        this.id = id;
        this.entityId = entityId;
        this.itemOrder = itemOrder;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
        this.origin = origin;
    }

    public ItemSetting(String entityId, int itemOrder, boolean isFavorite, boolean isLocked, int origin) {
        this.entityId = entityId;
        this.itemOrder = itemOrder;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
        this.origin = origin;
    }

    public int getId() {
        return id;
    }

    public String getEntityId() {
        return entityId;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public int getOrigin() {
        return origin;
    }
}
