package ps.intro.aylpro.database.series;

import android.database.Cursor;

import androidx.room.d_2;
import androidx.room.k_2;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;
import androidx.room.u.b;
import androidx.room.u.c_2;

import d.o.a.f_2;

import g.a.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ps.intro.aylpro.model.Series;

/**
 * Reads and writes Series rows in series_table. Each read method builds and binds its statement
 * when it is called, and the Callable it hands to o.a keeps that statement for its whole lifetime.
 */
public final class SeriesDaoImpl extends StreamDao {
  private final k_2 __db;

  private final d_2<Series> __insertionAdapterOfSeries;

  private final r __preparedStmtOfDeleteAll;

  public SeriesDaoImpl(final k_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeries = new d_2<Series>(__db) {
      @Override
      public String c() {
        // nullif stores an id of 0 as NULL; any other id is written as given. With OR REPLACE, a
        // row that clashes with an existing one on a unique constraint replaces it instead of
        // failing the batch.
        return "INSERT OR REPLACE INTO `series_table` (`id`,`num`,`name`,`seriesId`,`cover`,`plot`,`cast`,`director`,`genre`,`releaseDate`,`lastModified`,`rating`,`rating5based`,`youtubeTrailer`,`episodeRunTime`,`categoryId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(final f_2 stmt, final Series value) {
        // Placeholder numbers follow the column list above, 1 for id through 16 for categoryId.
        // Adding or moving a column means changing the SQL text, these indexes and the read side
        // together.
        stmt.bindLong(1, value.getId());
        // Boxed fields are checked for null and bound as NULL so that nothing is unboxed. id alone
        // is bound with no check.
        if (value.getNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getNum());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getSeriesId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSeriesId());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        if (value.getPlot() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlot());
        }
        if (value.getCast() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCast());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDirector());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGenre());
        }
        if (value.getReleaseDate() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getReleaseDate());
        }
        if (value.getLastModified() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastModified());
        }
        if (value.getRating() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRating());
        }
        if (value.getRating5based() == null) {
          stmt.bindNull(13);
        } else {
          // rating5based is the only column bound as a double. rating itself is bound as a string.
          stmt.bindDouble(13, value.getRating5based());
        }
        if (value.getYoutubeTrailer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getYoutubeTrailer());
        }
        if (value.getEpisodeRunTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEpisodeRunTime());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCategoryId());
        }
      }
    };
    // One shared statement for deleting every row. It takes no arguments, so it can be reused
    // across calls unchanged.
    this.__preparedStmtOfDeleteAll = new r(__db) {
      @Override
      public String c() {
        final String _query = "DELETE from series_table";
        return _query;
      }
    };
  }

  @Override
  void insertAll(final List<Series> series) {
    // Nothing here depends on the list size. An empty list still runs the same calls in the same
    // order.
    __db.b();
    __db.c();
    try {
      // l() runs only if this returns without throwing, while f() runs in every case. A failure
      // partway through the list therefore skips l().
      __insertionAdapterOfSeries.a(series);
      __db.l();
    } finally {
      __db.f();
    }
  }

  @Override
  void replaceAll(final List<Series> series) {
    // The superclass step runs between c() and f(), and l() is reached only if it returns
    // normally.
    __db.c();
    try {
      super.replaceAll(series);
      __db.l();
    } finally {
      __db.f();
    }
  }

  @Override
  void deleteAll() {
    __db.b();
    // The statement is taken before c() and handed back only in the finally block, after f(). It
    // is returned even when the delete throws.
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.executeUpdateDelete();
      __db.l();
    } finally {
      __db.f();
      __preparedStmtOfDeleteAll.a(_stmt);
    }
  }

  @Override
  u<List<Series>> getAll() {
    // Newest lastModified first. Every row is returned and no limit applies.
    final String _sql = "SELECT * from series_table ORDER BY lastModified desc";
    final n _statement = n.b(_sql, 0);
    return o.a(new Callable<List<Series>>() {
      @Override
      protected void finalize() {
        _statement.g();
      }

      @Override
      public List<Series> call() throws Exception {
        // The cursor is closed in the finally block, so a failure while building any Series still
        // releases it.
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.a(_cursor, "id");
          final int _cursorIndexOfNum = b.a(_cursor, "num");
          final int _cursorIndexOfName = b.a(_cursor, "name");
          final int _cursorIndexOfSeriesId = b.a(_cursor, "seriesId");
          final int _cursorIndexOfCover = b.a(_cursor, "cover");
          final int _cursorIndexOfPlot = b.a(_cursor, "plot");
          final int _cursorIndexOfCast = b.a(_cursor, "cast");
          final int _cursorIndexOfDirector = b.a(_cursor, "director");
          final int _cursorIndexOfGenre = b.a(_cursor, "genre");
          final int _cursorIndexOfReleaseDate = b.a(_cursor, "releaseDate");
          final int _cursorIndexOfLastModified = b.a(_cursor, "lastModified");
          final int _cursorIndexOfRating = b.a(_cursor, "rating");
          final int _cursorIndexOfRating5based = b.a(_cursor, "rating5based");
          final int _cursorIndexOfYoutubeTrailer = b.a(_cursor, "youtubeTrailer");
          final int _cursorIndexOfEpisodeRunTime = b.a(_cursor, "episodeRunTime");
          final int _cursorIndexOfCategoryId = b.a(_cursor, "categoryId");
          // Sized from the row count, so an empty table yields an empty list, never null.
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Series _item;
            final int _tmpId;
            // id is read with no null check, as a plain int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpNum;
            // Integer and Double columns are checked with isNull first. Without the check, a NULL
            // would come back as a number rather than as null.
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _tmpNum = null;
            } else {
              _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            }
            final String _tmpName;
            // String columns are read directly, because getString gives null for a NULL column.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            final String _tmpPlot;
            _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final Double _tmpRating5based;
            if (_cursor.isNull(_cursorIndexOfRating5based)) {
              _tmpRating5based = null;
            } else {
              // Read back as a double, matching bindDouble on the write side.
              _tmpRating5based = _cursor.getDouble(_cursorIndexOfRating5based);
            }
            final String _tmpYoutubeTrailer;
            _tmpYoutubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
            final String _tmpEpisodeRunTime;
            _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            // Arguments must stay in the constructor's parameter order. Swapping two String
            // columns would compile and silently mix up fields.
            _item = new Series(_tmpId,_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpRating5based,_tmpYoutubeTrailer,_tmpEpisodeRunTime,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  u<List<Series>> getNewStreams() {
    // Same order as getAll, but returns at most 10 rows. With fewer rows stored, it returns all of
    // them.
    final String _sql = "SELECT * from series_table ORDER BY lastModified desc limit 10";
    final n _statement = n.b(_sql, 0);
    return o.a(new Callable<List<Series>>() {
      @Override
      protected void finalize() {
        _statement.g();
      }

      @Override
      public List<Series> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.a(_cursor, "id");
          final int _cursorIndexOfNum = b.a(_cursor, "num");
          final int _cursorIndexOfName = b.a(_cursor, "name");
          final int _cursorIndexOfSeriesId = b.a(_cursor, "seriesId");
          final int _cursorIndexOfCover = b.a(_cursor, "cover");
          final int _cursorIndexOfPlot = b.a(_cursor, "plot");
          final int _cursorIndexOfCast = b.a(_cursor, "cast");
          final int _cursorIndexOfDirector = b.a(_cursor, "director");
          final int _cursorIndexOfGenre = b.a(_cursor, "genre");
          final int _cursorIndexOfReleaseDate = b.a(_cursor, "releaseDate");
          final int _cursorIndexOfLastModified = b.a(_cursor, "lastModified");
          final int _cursorIndexOfRating = b.a(_cursor, "rating");
          final int _cursorIndexOfRating5based = b.a(_cursor, "rating5based");
          final int _cursorIndexOfYoutubeTrailer = b.a(_cursor, "youtubeTrailer");
          final int _cursorIndexOfEpisodeRunTime = b.a(_cursor, "episodeRunTime");
          final int _cursorIndexOfCategoryId = b.a(_cursor, "categoryId");
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Series _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpNum;
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _tmpNum = null;
            } else {
              _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            final String _tmpPlot;
            _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final Double _tmpRating5based;
            if (_cursor.isNull(_cursorIndexOfRating5based)) {
              _tmpRating5based = null;
            } else {
              _tmpRating5based = _cursor.getDouble(_cursorIndexOfRating5based);
            }
            final String _tmpYoutubeTrailer;
            _tmpYoutubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
            final String _tmpEpisodeRunTime;
            _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item = new Series(_tmpId,_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpRating5based,_tmpYoutubeTrailer,_tmpEpisodeRunTime,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  u<List<Series>> getTopStreams() {
    // Keeps a series only if at least one item_settings_table row has entityId equal to its
    // seriesId and isFavorite equal to 1. Because the match is a count inside WHERE rather than a
    // join, several matching settings rows still give one result row. A NULL seriesId never
    // matches, and results are ordered by id, not by lastModified.
    final String _sql = "SELECT * from series_table LC_table Where (Select count(id) from item_settings_table where item_settings_table.entityId= LC_table.seriesId AND item_settings_table.isFavorite==1)>0  ORDER BY id";
    final n _statement = n.b(_sql, 0);
    return o.a(new Callable<List<Series>>() {
      @Override
      protected void finalize() {
        _statement.g();
      }

      @Override
      public List<Series> call() throws Exception {
        // Same row mapping as getAll. Only the WHERE and ORDER BY clauses differ.
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.a(_cursor, "id");
          final int _cursorIndexOfNum = b.a(_cursor, "num");
          final int _cursorIndexOfName = b.a(_cursor, "name");
          final int _cursorIndexOfSeriesId = b.a(_cursor, "seriesId");
          final int _cursorIndexOfCover = b.a(_cursor, "cover");
          final int _cursorIndexOfPlot = b.a(_cursor, "plot");
          final int _cursorIndexOfCast = b.a(_cursor, "cast");
          final int _cursorIndexOfDirector = b.a(_cursor, "director");
          final int _cursorIndexOfGenre = b.a(_cursor, "genre");
          final int _cursorIndexOfReleaseDate = b.a(_cursor, "releaseDate");
          final int _cursorIndexOfLastModified = b.a(_cursor, "lastModified");
          final int _cursorIndexOfRating = b.a(_cursor, "rating");
          final int _cursorIndexOfRating5based = b.a(_cursor, "rating5based");
          final int _cursorIndexOfYoutubeTrailer = b.a(_cursor, "youtubeTrailer");
          final int _cursorIndexOfEpisodeRunTime = b.a(_cursor, "episodeRunTime");
          final int _cursorIndexOfCategoryId = b.a(_cursor, "categoryId");
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Series _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpNum;
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _tmpNum = null;
            } else {
              _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            final String _tmpPlot;
            _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final Double _tmpRating5based;
            if (_cursor.isNull(_cursorIndexOfRating5based)) {
              _tmpRating5based = null;
            } else {
              _tmpRating5based = _cursor.getDouble(_cursorIndexOfRating5based);
            }
            final String _tmpYoutubeTrailer;
            _tmpYoutubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
            final String _tmpEpisodeRunTime;
            _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item = new Series(_tmpId,_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpRating5based,_tmpYoutubeTrailer,_tmpEpisodeRunTime,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  u<List<Series>> getStreamsByKeyword(final String name) {
    // The keyword is wrapped in % on both sides, so it matches anywhere in name. An empty keyword
    // matches every non-null name. % and _ typed in the keyword act as wildcards, because nothing
    // escapes them.
    final String _sql = "SELECT * from series_table where name LIKE '%'|| ? || '%'";
    final n _statement = n.b(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the concatenation NULL. LIKE then never holds, so a null keyword returns
    // an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The value is captured here, at call time. Changing the caller's variable afterwards does
      // not affect this query.
      _statement.bindString(_argIndex, name);
    }
    return o.a(new Callable<List<Series>>() {
      @Override
      protected void finalize() {
        _statement.g();
      }

      @Override
      public List<Series> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.a(_cursor, "id");
          final int _cursorIndexOfNum = b.a(_cursor, "num");
          final int _cursorIndexOfName = b.a(_cursor, "name");
          final int _cursorIndexOfSeriesId = b.a(_cursor, "seriesId");
          final int _cursorIndexOfCover = b.a(_cursor, "cover");
          final int _cursorIndexOfPlot = b.a(_cursor, "plot");
          final int _cursorIndexOfCast = b.a(_cursor, "cast");
          final int _cursorIndexOfDirector = b.a(_cursor, "director");
          final int _cursorIndexOfGenre = b.a(_cursor, "genre");
          final int _cursorIndexOfReleaseDate = b.a(_cursor, "releaseDate");
          final int _cursorIndexOfLastModified = b.a(_cursor, "lastModified");
          final int _cursorIndexOfRating = b.a(_cursor, "rating");
          final int _cursorIndexOfRating5based = b.a(_cursor, "rating5based");
          final int _cursorIndexOfYoutubeTrailer = b.a(_cursor, "youtubeTrailer");
          final int _cursorIndexOfEpisodeRunTime = b.a(_cursor, "episodeRunTime");
          final int _cursorIndexOfCategoryId = b.a(_cursor, "categoryId");
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Series _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpNum;
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _tmpNum = null;
            } else {
              _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            final String _tmpPlot;
            _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final Double _tmpRating5based;
            if (_cursor.isNull(_cursorIndexOfRating5based)) {
              _tmpRating5based = null;
            } else {
              _tmpRating5based = _cursor.getDouble(_cursorIndexOfRating5based);
            }
            final String _tmpYoutubeTrailer;
            _tmpYoutubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
            final String _tmpEpisodeRunTime;
            _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item = new Series(_tmpId,_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpRating5based,_tmpYoutubeTrailer,_tmpEpisodeRunTime,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  u<List<Series>> getStreamsByCategory(final String categoryId) {
    // Exact match on categoryId, newest lastModified first.
    final String _sql = "SELECT * from series_table where categoryId=? ORDER BY lastModified desc";
    final n _statement = n.b(_sql, 1);
    int _argIndex = 1;
    // "= NULL" is never true in SQL, so a null categoryId returns an empty list, even for rows
    // whose categoryId is NULL.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    return o.a(new Callable<List<Series>>() {
      @Override
      protected void finalize() {
        _statement.g();
      }

      @Override
      public List<Series> call() throws Exception {
        final Cursor _cursor = c_2.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b.a(_cursor, "id");
          final int _cursorIndexOfNum = b.a(_cursor, "num");
          final int _cursorIndexOfName = b.a(_cursor, "name");
          final int _cursorIndexOfSeriesId = b.a(_cursor, "seriesId");
          final int _cursorIndexOfCover = b.a(_cursor, "cover");
          final int _cursorIndexOfPlot = b.a(_cursor, "plot");
          final int _cursorIndexOfCast = b.a(_cursor, "cast");
          final int _cursorIndexOfDirector = b.a(_cursor, "director");
          final int _cursorIndexOfGenre = b.a(_cursor, "genre");
          final int _cursorIndexOfReleaseDate = b.a(_cursor, "releaseDate");
          final int _cursorIndexOfLastModified = b.a(_cursor, "lastModified");
          final int _cursorIndexOfRating = b.a(_cursor, "rating");
          final int _cursorIndexOfRating5based = b.a(_cursor, "rating5based");
          final int _cursorIndexOfYoutubeTrailer = b.a(_cursor, "youtubeTrailer");
          final int _cursorIndexOfEpisodeRunTime = b.a(_cursor, "episodeRunTime");
          final int _cursorIndexOfCategoryId = b.a(_cursor, "categoryId");
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Series _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpNum;
            if (_cursor.isNull(_cursorIndexOfNum)) {
              _tmpNum = null;
            } else {
              _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Integer _tmpSeriesId;
            if (_cursor.isNull(_cursorIndexOfSeriesId)) {
              _tmpSeriesId = null;
            } else {
              _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            }
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            final String _tmpPlot;
            _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpReleaseDate;
            _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
            final String _tmpLastModified;
            _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            final String _tmpRating;
            _tmpRating = _cursor.getString(_cursorIndexOfRating);
            final Double _tmpRating5based;
            if (_cursor.isNull(_cursorIndexOfRating5based)) {
              _tmpRating5based = null;
            } else {
              _tmpRating5based = _cursor.getDouble(_cursorIndexOfRating5based);
            }
            final String _tmpYoutubeTrailer;
            _tmpYoutubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
            final String _tmpEpisodeRunTime;
            _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item = new Series(_tmpId,_tmpNum,_tmpName,_tmpSeriesId,_tmpCover,_tmpPlot,_tmpCast,_tmpDirector,_tmpGenre,_tmpReleaseDate,_tmpLastModified,_tmpRating,_tmpRating5based,_tmpYoutubeTrailer,_tmpEpisodeRunTime,_tmpCategoryId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
