/*
 * Persists Category rows in liveCat_table through Room: writes bind a Category's getters into
 * prepared statements, and reads map each cursor row back into a new Category. All four write
 * methods open a database transaction and commit only after their statement succeeds, and
 * replaceAll wraps the base class's clear and insertAll in one outer transaction. getAll returns a
 * Single whose query runs only when it is subscribed.
 */
package ps.intro.aylpro.database.category;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ps.intro.aylpro.model.Category;

public final class CategoryDaoImpl extends CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  private final EntityDeletionOrUpdateAdapter<Category> __updateAdapterOfCategory;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a unique key is replaced instead of failing the
        // batch; nullif turns a bound id of 0 into NULL, so a Category with id 0 is never written
        // with key 0.
        return "INSERT OR REPLACE INTO `liveCat_table` (`id`,`categoryId`,`categoryName`,`parentId`,`locked`,`orderId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
        // Nullable String and Integer fields are bound as SQL NULL explicitly, since bindString
        // and bindLong take non-null values and unboxing a null parentId would throw.
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getParentId());
        }
        final int _tmp;
        // SQLite has no boolean type, so locked is stored as 1 or 0; getAll reads any non-zero
        // value back as true.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getOrderId());
      }
    };
    this.__updateAdapterOfCategory = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // Rewrites the row whose id equals the Category's id; OR REPLACE lets the new values
        // overwrite another row they would collide with on a unique column.
        return "UPDATE OR REPLACE `liveCat_table` SET `id` = ?,`categoryId` = ?,`categoryName` = ?,`parentId` = ?,`locked` = ?,`orderId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        stmt.bindLong(1, value.getId());
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getParentId());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getOrderId());
        // Position 7 feeds the WHERE clause and repeats the id bound at position 1, so the row
        // keeps its key while its other columns change.
        stmt.bindLong(7, value.getId());
      }
    };
    // The DELETE is compiled once and shared; clear acquires it for each call and must release it
    // afterwards.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from liveCat_table";
        return _query;
      }
    };
  }

  /**
   * The adapter call sits between beginTransaction() and setTransactionSuccessful(); endTransaction() runs in finally even when the insert throws.
   */
  @Override
  void insertAll(List<Category> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each list element goes through the same compiled statement; an empty list writes nothing
      // but still commits.
      __insertionAdapterOfCategory.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insert(Category data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCategory.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally after endTransaction(), so it is returned even when the
    // delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  Single<List<Category>> getAll() {
    // A category is kept only when live_table holds at least one row with the same categoryId, or
    // when its own categoryId is -1, which needs no such rows; results are sorted by orderId
    // ascending. Example: A with two live rows, B with none and -1 with none return A and -1.
    final String _sql = "SELECT * from liveCat_table LC_table Where (Select count(id) from live_table where live_table.categoryId= LC_table.categoryId)>0 or categoryId = -1 ORDER BY orderId";
    // The query has no bind arguments, hence the count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription, and each subscription calls call() again, so every
    // subscriber reads the table as it is at that moment.
    return RxRoom.createSingle(new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once before the loop; getColumnIndexOrThrow
          // throws if a column is absent instead of reading a wrong one.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLocked = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfOrderId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          // Sized to the row count; an empty result yields an empty list, never null.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Category _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final Integer _tmpParentId;
            // parentId is nullable in the model, so a NULL column stays null instead of being read
            // by getInt as a number.
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final int _tmpOrderId;
            _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
            _item = new Category(_tmpId,_tmpCategoryId,_tmpCategoryName,_tmpParentId,_tmpLocked,_tmpOrderId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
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
  void replaceAll(List<Category> data) {
    __db.beginTransaction();
    try {
      // Running clear and insertAll inside this outer transaction makes them one unit: their own
      // begin and end calls nest inside it, and nothing commits until this level ends, so if
      // insertAll throws the deleted rows remain.
      super.replaceAll(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
