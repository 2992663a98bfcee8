/*
 * Holds one VOD category. Gson builds it through the no-argument constructor, the four-argument
 * one rebuilds a stored row, and the three-argument one leaves id at 0 for a new row. It has no
 * setters and, unlike the live Category, no lock or order state.
 */
package ps.intro.aylpro.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A VOD category (row of vodCat_table). id is local only and stays 0 until the row is stored.
 */
public class VodCategory {

    private int id;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
    /**
     * Boxed, so a missing or null parent_id stays null; callers must check it before unboxing.
     */
    @Expose
    @SerializedName("parent_id")
    private Integer parentId;

    public VodCategory() {
    }

    public VodCategory(int id, String categoryId, String categoryName, Integer parentId) {
        this.id = id;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
    }

    public VodCategory(String categoryId, String categoryName, Integer parentId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
    }

    public int getId() {
        return id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
