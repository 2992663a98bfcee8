/*
 * Holds one series category read from the JSON keys category_id, category_name and parent_id, plus
 * a local id.
 */
package ps.intro.aylpro.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A series category (row of seriesCat_table). id is local only and stays 0 until the row is
 * stored.
 */
public class SeriesCategory {

    private int id;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Boxed so it can stay null when parent_id is absent from the JSON.
     */
    @Expose
    @SerializedName("parent_id")
    private Integer parentId;

    public SeriesCategory() {
    }

    /**
     * Sets every field, including a stored row's id.
     */
    public SeriesCategory(int id, String categoryId, String categoryName, Integer parentId) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
    }

    /**
     * Leaves id at 0, for a category not yet stored.
     */
    public SeriesCategory(String categoryId, String categoryName, Integer parentId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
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
}
