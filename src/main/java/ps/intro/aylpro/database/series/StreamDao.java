package ps.intro.aylpro.database.series;

import g.a.u;

import java.util.List;

import ps.intro.aylpro.models.Series;

public abstract class StreamDao {
  /**
   * Deletes before inserting, so the given series replace the stored ones rather than merge with
   * them. An empty list leaves none.
   */
  void replaceAll(List<Series> streams) {
    deleteAll();
    insertAll(streams);
  }

  abstract u<List<Series>> getAll();

  abstract u<List<Series>> getNewStreams();

  abstract u<List<Series>> getTopStreams();

  abstract u<List<Series>> getStreamsByCategory(String categoryId);

  abstract u<List<Series>> getStreamsByKeyword(String keyword);

  abstract void insertAll(List<Series> streams);

  abstract void deleteAll();
}
