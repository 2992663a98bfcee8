/*
 * Holds one live category in one of three ways: Gson fills it through the no-argument constructor,
 * the six-argument constructor rebuilds a stored row, and the five-argument one leaves id at 0 for
 * a new row. Only locked and orderId can change afterwards, and their setters change only this
 * object.
 */
package ps.intro.aylpro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live category (row of liveCat_table). id, locked and orderId are local only; id stays 0 until
 * the row is stored.
 */
public class Category {

    private int id;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Boxed, so a missing or null parent_id stays null rather than 0; unboxing it into an int
     * without a check throws NullPointerException.
     */
    @Expose
    @SerializedName("parent_id")
    private Integer parentId;
    private boolean locked;
    private int orderId;

    public Category() {
    }

    public Category(int id, String categoryId, String categoryName, Integer parentId, boolean locked, int orderId) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.locked = locked;
        this.orderId = orderId;
    }

    public Category(String categoryId, String categoryName, Integer parentId, boolean locked, int orderId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.locked = locked;
        this.orderId = orderId;
    }

    public int getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
