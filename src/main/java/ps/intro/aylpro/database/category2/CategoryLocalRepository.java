package ps.intro.aylpro.database.category2;

import g.a.u;

import java.util.List;

import ps.intro.aylpro.models.LiveCategory;

public class CategoryLocalRepository {
    private final CategoryDao categoryDao;
    public CategoryLocalRepository(CategoryDao categoryDao) {
        this.categoryDao = categoryDao;
    }

    public u<List<LiveCategory>> getCategories() {
        return categoryDao.getAll();
    }

    public void saveCategories(List<LiveCategory> categories) {
        // Runs replaceAll on the calling thread with no scheduler, so it returns only after the
        // delete and insert.
        categoryDao.replaceAll(categories);
    }
}
