/*
 * Implements the item settings DAO on a Room database, storing each ItemSetting as a row of
 * item_settings_table that the queries find by the pair (entityId, origin). Writes go through a
 * reusable insert adapter or one of two precompiled UPDATE statements. Each of these is acquired,
 * bound by 1-based position and released around its own transaction. The counting queries run
 * synchronously inside a transaction, while observeItems returns a Single that only queries when
 * subscribed. The upsert methods wrap the base-class logic in an outer transaction, so the count,
 * update and insert calls it makes nest inside it and commit or roll back together.
 */
package ps.intro.aylpro.database.settings;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ps.intro.aylpro.model.ItemSetting;

public final class ItemSettingDaoImpl extends ItemSettingDao {
  private final RoomDatabase database;
  /**
   * Builds and binds the INSERT OR REPLACE statement for whole ItemSetting rows; only insert uses
   * it.
   */
  private final androidx.room.EntityInsertionAdapter<ItemSetting> insertAdapter;
  /**
   * Compiled once and reused, so each caller must acquire it and release it afterwards, which
   * updateFlags does in its finally block.
   */
  private final SharedSQLiteStatement updateFlagsStatement;
  /**
   * Like updateFlagsStatement but leaves isFavorite untouched, which lets upsertAll change order
   * and lock state while keeping existing favorites.
   */
  private final SharedSQLiteStatement updateOrderAndLockStatement;
  public ItemSettingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<ItemSetting>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and passes any other id through: getId() 0 binds
        // NULL, 7 binds 7. OR REPLACE makes a conflicting row get replaced instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `item_settings_table` (`id`,`entityId`,`itemOrder`,`isFavorite`,`isLocked`,`origin`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemSetting entity) {
        // Positions 1 to 6 follow the column list in the query; booleans are stored as 1 or 0 and
        // read back in observeItems as non-zero.
        stmt.bindLong(1, entity.getId());
        if (entity.getEntityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getEntityId());
        }
        stmt.bindLong(3, entity.getItemOrder());
        stmt.bindLong(4, entity.isFavorite() ? 1L : 0L);
        stmt.bindLong(5, entity.isLocked() ? 1L : 0L);
        stmt.bindLong(6, entity.getOrigin());
      }
    };
    this.updateFlagsStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE item_settings_table SET itemOrder=?, isFavorite =?, isLocked=? where origin = ? AND EntityId =?";
        return _query;
      }
    };
    this.updateOrderAndLockStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE item_settings_table SET itemOrder=?, isLocked=? where origin = ? AND EntityId =?";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from item_settings_table where origin = ? AND EntityId =?";
        return _query;
      }
    };
  }

  @Override
  int countItems(String entityId, int origin) {
    // Matches on both entityId and origin. A null entityId binds NULL, and since entityId = NULL
    // is never true in SQL the count is then 0, so upsert always inserts such items.
    final String _sql = "SELECT COUNT(*) from item_settings_table WHERE entityId = ? AND origin=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, origin);
    database.assertNotSuspendingTransaction();
    // The read runs inside a transaction. Success is marked before returning, so endTransaction in
    // the outer finally commits it.
    database.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) yields one row, so the 0 fallback only covers an empty cursor.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and pooled query are released before the transaction ends, even when reading
        // throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  Single<List<ItemSetting>> observeItems(int origin) {
    // The argument is bound now, but the query only executes when the Single is subscribed, on the
    // subscriber's thread.
    final String _sql = "SELECT * from item_settings_table where origin = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, origin);
    return RxRoom.createSingle(new Callable<List<ItemSetting>>() {
      @Override
      public List<ItemSetting> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up once by name, so the loop does not depend on the column
          // order of SELECT *; a missing column throws.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEntityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
          final int _cursorIndexOfItemOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemOrder");
          final int _cursorIndexOfIsFavorite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfIsLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isLocked");
          final int _cursorIndexOfOrigin = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          // Sized from the row count; an origin with no rows gives an empty list, not an error.
          final List<ItemSetting> _result = new ArrayList<ItemSetting>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ItemSetting _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEntityId;
            _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
            final int _tmpItemOrder;
            _tmpItemOrder = _cursor.getInt(_cursorIndexOfItemOrder);
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final boolean _tmpIsLocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_1 != 0;
            final int _tmpOrigin;
            _tmpOrigin = _cursor.getInt(_cursorIndexOfOrigin);
            // Constructor arguments follow the table's column order: id, entityId, itemOrder,
            // isFavorite, isLocked, origin.
            _item = new ItemSetting(_tmpId,_tmpEntityId,_tmpItemOrder,_tmpIsFavorite,_tmpIsLocked,_tmpOrigin);
            _result.add(_item);
          }
          return _result;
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
  void updateOrderAndLock(int itemOrder, boolean isLocked, String entityId, int origin) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateOrderAndLockStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, itemOrder);
    _argIndex = 2;
    final int _tmp;
    _tmp = isLocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // The WHERE clause lists origin before EntityId, so origin goes to position 3 and entityId to
    // 4, the reverse of the parameter order.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, origin);
    _argIndex = 4;
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    database.beginTransaction();
    try {
      // The affected row count is discarded. A missing (entityId, origin) pair changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Releasing in finally returns the shared statement even if the update throws.
      updateOrderAndLockStatement.release(_stmt);
    }
  }

  @Override
  void updateFlags(int itemOrder, boolean isFavorite, boolean isLocked, String entityId,
      int origin) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFlagsStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, itemOrder);
    _argIndex = 2;
    final int _tmp;
    _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1;
    _tmp_1 = isLocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    // This uses the same swap as updateOrderAndLock: origin binds at 4 and entityId at 5.
    _argIndex = 4;
    _stmt.bindLong(_argIndex, origin);
    _argIndex = 5;
    if (entityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entityId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFlagsStatement.release(_stmt);
    }
  }

  @Override
  void upsertAll(List<ItemSetting> list) {
    // One outer transaction wraps the whole loop. The nested begin/end pairs in countItems, insert
    // and updateOrderAndLock only commit when this one does, so a failure partway through rolls
    // back every item in the list.
    database.beginTransaction();
    try {
      super.upsertAll(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  void insert(ItemSetting item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and runs the INSERT OR REPLACE statement defined in the constructor.
      insertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  int countFavorites(String entityId, int origin) {
    // This is the countItems lookup with isFavorite == 1 added. The result is the number of
    // matching rows marked favorite, and 0 when there are none or when entityId is null.
    final String _sql = "SELECT COUNT(*) from item_settings_table WHERE entityId = ? AND origin=? AND isFavorite == 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (entityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, origin);
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  void upsert(ItemSetting item) {
    // Keeps the existence count and the update or insert that follows it in one transaction, so
    // the check and the write are applied together.
    database.beginTransaction();
    try {
      super.upsert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
