/*
 * Declares the storage contract for Series streams with several filtered queries returning
 * Singles; replaceAll deletes every stored stream, then inserts the given list, in that order.
 */
package ps.intro.aylpro.database.series;

import io.reactivex.Single;

import java.util.List;

import ps.intro.aylpro.model.Series;

public abstract class StreamDao {
  void replaceAll(List<Series> streams) {
    deleteAll();
    insertAll(streams);
  }

  abstract Single<List<Series>> getAll();

  abstract Single<List<Series>> getNewStreams();

  abstract Single<List<Series>> getFavoriteStreams();

  abstract Single<List<Series>> getStreamsByCategory(String categoryId);

  abstract Single<List<Series>> getStreamsByKeyword(String keyword);

  abstract void insertAll(List<Series> streams);

  abstract void deleteAll();
}
