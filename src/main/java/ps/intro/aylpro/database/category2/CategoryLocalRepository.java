package ps.intro.aylpro.database.category2;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.models.LiveCategory;

public class CategoryLocalRepository {
    private final CategoryDao categoryDao;
    public CategoryLocalRepository(CategoryDao categoryDao) {
        this.categoryDao = categoryDao;
    }

    public Single<List<LiveCategory>> getCategories() {
        return categoryDao.getAll();
    }

    public void saveCategories(List<LiveCategory> categories) {
        // Runs replaceAll on the calling thread with no scheduler, so it returns only after the
        // delete and insert.
        categoryDao.replaceAll(categories);
    }
}
