/*
 * Declares the storage contract for VOD categories, where replaceAll clears every stored category
 * and then inserts the given list.
 */
package ps.intro.aylpro.database.category2;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.models.VodCategory;

public abstract class CategoryDao {
  void replaceAll(List<VodCategory> categories) {
    deleteAll();
    insertAll(categories);
  }

  abstract Single<List<VodCategory>> getAll();

  abstract void insertAll(List<VodCategory> categories);

  abstract void deleteAll();
}
