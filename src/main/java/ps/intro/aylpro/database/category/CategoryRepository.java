/*
 * Passes each call straight through to the CategoryDao it is given, adding no caching or
 * threading; reads stay lazy Singles and writes run on the caller's thread.
 */
package ps.intro.aylpro.database.category;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Category;

public class CategoryRepository {
    private final CategoryDao dao;

    public CategoryRepository(CategoryDao dao) {
        this.dao = dao;
    }

    public Single<List<Category>> getAll() {
        return dao.getAll();
    }

    public void replaceAll(List<Category> data) {
        dao.replaceAll(data);
    }

    public void insert(Category data) {
        dao.insert(data);
    }
}
