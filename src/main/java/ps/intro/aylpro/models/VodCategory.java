package ps.intro.aylpro.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A VOD category (row of vodCat_table), despite the name. id is local only and stays 0 until the
 * row is stored. The DAO reads it through the short accessors: c() id, a() categoryId,
 * b() categoryName, d() parentId.
 */
public class VodCategory {

    private int id;
    @Expose
    @SerializedName("category_id")
    private String categoryId;
    @Expose
    @SerializedName("category_name")
    private String categoryName;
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

    public String a() {
        return categoryId;
    }

    public String b() {
        return categoryName;
    }

    public int c() {
        return id;
    }

    public Integer d() {
        return parentId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
