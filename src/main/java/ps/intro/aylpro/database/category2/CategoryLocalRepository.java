/*
 * Forwards category reads and writes straight to the CategoryDao, adding no caching or threading;
 * saveCategories replaces every stored category with the given list.
 */
package ps.intro.aylpro.database.category2;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.models.VodCategory;

public class CategoryLocalRepository {
    private final CategoryDao categoryDao;
    public CategoryLocalRepository(CategoryDao categoryDao) {
        this.categoryDao = categoryDao;
    }

    public Single<List<VodCategory>> getCategories() {
        return categoryDao.getAll();
    }

    public void saveCategories(List<VodCategory> categories) {
        categoryDao.replaceAll(categories);
    }
}
