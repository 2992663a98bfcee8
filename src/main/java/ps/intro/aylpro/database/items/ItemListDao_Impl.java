/*
 * Turns Channel objects into live_table rows and back. One insertion adapter binds all fifteen
 * columns for every write, and a shared DELETE statement empties the table. Each of the four
 * queries prepares a RoomSQLiteQuery and hands a Callable to RxRoom, which runs it when the
 * returned Single is subscribed. All reads pass their cursor to __readChannels, so the
 * column-to-field mapping for reads lives there and the one for writes lives in bind. Writes run
 * inside a transaction on the caller's thread; reads run on whatever thread the subscriber
 * chooses.
 */
package ps.intro.aylpro.database.items;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ps.intro.aylpro.model.Channel;

/**
 * Reads and writes live_table. observeByCategory lists one category, observeByName searches by
 * name, observeFavorites lists the channels marked favorite (category "-1") and observeCatchUp lists
 * the channels with catch-up (tvArchive = 1).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemListDao_Impl extends ItemListDao {
  // Supplies the transactions, the compiled statements behind the adapter and the DELETE, and the
  // connection that the queries run on.
  private final RoomDatabase __db;

  // The adapter compiles its INSERT once per call and reuses it for every row of a list, binding
  // each Channel afresh.
  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  // Hands out one compiled DELETE statement. Each acquire must be paired with a release, which the
  // finally block in deleteAll guarantees.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ItemListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      public String createQuery() {
        // nullif stores an id of 0 as NULL, so a channel read from JSON gets a new key; a channel
        // read from the table keeps its id and OR REPLACE overwrites its row.
        return "INSERT OR REPLACE INTO `live_table` (`id`,`num`,`name`,`streamType`,`streamId`,`streamIcon`,`epgChannelId`,`added`,`categoryId`,`customSid`,`tvArchive`,`directSource`,`tvArchiveDuration`,`favorite`,`locked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // The id is a primitive int, so it is always bound. An id of 0 becomes NULL in the SQL and
        // SQLite assigns a key: if ids up to 5 have ever been used, the new row gets 6.
        stmt.bindLong(1, value.getId());
        // Boxed fields are bound as NULL when absent. Passing a null Integer straight to bindLong
        // would throw NullPointerException on unboxing.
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
        if (value.getStreamType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamType());
        }
        if (value.getStreamId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStreamId());
        }
        if (value.getStreamIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamIcon());
        }
        if (value.getEpgChannelId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEpgChannelId());
        }
        if (value.getAdded() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdded());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryId());
        }
        if (value.getCustomSid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomSid());
        }
        if (value.getTvArchive() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTvArchive());
        }
        if (value.getDirectSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDirectSource());
        }
        if (value.getTvArchiveDuration() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTvArchiveDuration());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0 to fit the NOT NULL INTEGER columns and the favorite = 1
        // filter in observeFavorites.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLocked() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row is removed. The AUTOINCREMENT counter is not reset, so
        // new ids continue above the highest id ever used.
        final String _query = "DELETE from live_table";
        return _query;
      }
    };
  }

  @Override
  void insertAll(List<Channel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so an exception on any channel leaves none
      // of them stored. An empty list commits without changes.
      __insertionAdapterOfChannel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(Channel item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. The release in finally returns it
    // for reuse even when the DELETE throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  void replaceAll(List<Channel> list) {
    // Everything the base replaceAll does shares this transaction. Writes it makes through the
    // nested write methods commit only when this outer transaction succeeds.
    __db.beginTransaction();
    try {
      super.replaceAll(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  Single<List<Channel>> observeByCategory(String categoryId) {
    // Ids are assigned in increasing order, so new rows come back in insertion order. A row
    // written again with its own id keeps its old place.
    final String _sql = "SELECT * from live_table where categoryId=? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId binds NULL, and categoryId = NULL is never true in SQL. The result is then
    // empty rather than the channels that have no category.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // call runs on each subscription. An empty table yields an empty list rather than an error,
    // because the list returned is never null.
    return RxRoom.createSingle(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        // The cursor is closed in finally even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readChannels(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room's shared pool only when this Callable is
      // garbage-collected. Until then it stays bound for any resubscription of the Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  Single<List<Channel>> observeByName(String name) {
    // The keyword is wrapped in two % wildcards, so "news" matches "World News HD"; SQLite LIKE
    // ignores case for ASCII letters. A % or _ inside the keyword also acts as a wildcard. A null
    // keyword makes the pattern NULL and matches nothing, while an empty one matches every
    // non-null name.
    final String _sql = "SELECT * from live_table where name LIKE '%'|| ? || '%' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createSingle(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readChannels(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  Single<List<Channel>> observeCatchUp() {
    // Rows whose tvArchive is NULL or any value other than 1 are left out.
    final String _sql = "SELECT * from live_table where tvArchive = 1 ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readChannels(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  Single<List<Channel>> observeFavorites() {
    // Filters on the favorite column only, so a channel is listed whatever its categoryId.
    final String _sql = "SELECT * from live_table where favorite = 1 ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Channel>>() {
      @Override
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readChannels(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Column indexes are looked up by name once before the loop. A column missing from the result
  // makes getColumnIndexOrThrow throw IllegalArgumentException before any row is read.
  private List<Channel> __readChannels(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
    final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
    final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
    final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
    final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
    final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
    final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
    final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
    final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
    final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
    // getCount sizes the list so that adding every row never reallocates it.
    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final Channel _item;
      final int _tmpId;
      // id is read as a primitive int. This cannot meet a NULL, because the primary key is NOT
      // NULL.
      _tmpId = _cursor.getInt(_cursorIndexOfId);
      final Integer _tmpNum;
      // num, streamId, tvArchive and tvArchiveDuration are read as boxed values, so a stored NULL
      // comes back as null instead of 0.
      if (_cursor.isNull(_cursorIndexOfNum)) {
        _tmpNum = null;
      } else {
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
      }
      final String _tmpName;
      // getString returns null for a NULL column, so text fields need no isNull check.
      _tmpName = _cursor.getString(_cursorIndexOfName);
      final String _tmpStreamType;
      _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
      final Integer _tmpStreamId;
      if (_cursor.isNull(_cursorIndexOfStreamId)) {
        _tmpStreamId = null;
      } else {
        _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
      }
      final String _tmpStreamIcon;
      _tmpStreamIcon = _cursor.getString(_cursorIndexOfStreamIcon);
      final String _tmpEpgChannelId;
      _tmpEpgChannelId = _cursor.getString(_cursorIndexOfEpgChannelId);
      final String _tmpAdded;
      _tmpAdded = _cursor.getString(_cursorIndexOfAdded);
      final String _tmpCategoryId;
      _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
      final String _tmpCustomSid;
      _tmpCustomSid = _cursor.getString(_cursorIndexOfCustomSid);
      final Integer _tmpTvArchive;
      if (_cursor.isNull(_cursorIndexOfTvArchive)) {
        _tmpTvArchive = null;
      } else {
        _tmpTvArchive = _cursor.getInt(_cursorIndexOfTvArchive);
      }
      final String _tmpDirectSource;
      _tmpDirectSource = _cursor.getString(_cursorIndexOfDirectSource);
      final Integer _tmpTvArchiveDuration;
      if (_cursor.isNull(_cursorIndexOfTvArchiveDuration)) {
        _tmpTvArchiveDuration = null;
      } else {
        _tmpTvArchiveDuration = _cursor.getInt(_cursorIndexOfTvArchiveDuration);
      }
      final boolean _tmpFavorite;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfFavorite);
      // Any non-zero value reads as true.
      _tmpFavorite = _tmp != 0;
      final boolean _tmpLocked;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
      _tmpLocked = _tmp_1 != 0;
      // Arguments are positional, so they must follow the Channel constructor's order. Swapping
      // two adjacent String arguments would still compile but mix up the fields.
      _item = new Channel(_tmpId,_tmpNum,_tmpName,_tmpStreamType,_tmpStreamId,_tmpStreamIcon,_tmpEpgChannelId,_tmpAdded,_tmpCategoryId,_tmpCustomSid,_tmpTvArchive,_tmpDirectSource,_tmpTvArchiveDuration,_tmpFavorite,_tmpLocked);
      _result.add(_item);
    }
    return _result;
  }
}
