/*
 * Declares Category storage operations: getAll yields a Single, and replaceAll deletes everything
 * through clear before adding the new list through insertAll.
 */
package ps.intro.aylpro.database.category;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Category;

public abstract class CategoryDao {

    abstract void insertAll(List<Category> data);

    abstract void insert(Category data);


    abstract void clear();

    abstract Single<List<Category>> getAll();

    void replaceAll(List<Category> data) {
        clear();
        insertAll(data);
    }
}
