package ps.intro.aylpro.database.category2;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.models.LiveCategory;

public abstract class CategoryDao {
  /**
   * Deletes first, so the list replaces the stored rows. An empty list empties the table.
   */
  void replaceAll(List<LiveCategory> categories) {
    deleteAll();
    insertAll(categories);
  }

  abstract Single<List<LiveCategory>> getAll();

  abstract void insertAll(List<LiveCategory> categories);

  abstract void deleteAll();
}
