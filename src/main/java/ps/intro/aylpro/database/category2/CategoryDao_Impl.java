/*
 * Implements the category DAO on a Room database: a prepared insert adapter writes rows into
 * vodCat_table, a shared DELETE statement empties it, and getAll reads filtered rows back through
 * a Single that runs the query when subscribed. replaceAll wraps the inherited delete-then-insert
 * in an outer transaction, and the transactions that deleteAll and insertAll open join it.
 */
package ps.intro.aylpro.database.category2;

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

import ps.intro.aylpro.models.VodCategory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl extends CategoryDao {
  private final RoomDatabase __db;

  private final androidx.room.EntityInsertionAdapter<VodCategory> __insertionAdapterOfVodCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVodCategory = new androidx.room.EntityInsertionAdapter<VodCategory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL while an id of 12 stays 12; OR REPLACE overwrites
        // a row that conflicts on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `vodCat_table` (`id`,`categoryId`,`categoryName`,`parentId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodCategory value) {
        // Parameter indexes 1 to 4 follow the column order in createQuery; each nullable field is
        // bound as SQL NULL explicitly, since unboxing a null parentId for bindLong would throw.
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
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from vodCat_table";
        return _query;
      }
    };
  }

  @Override
  void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back through release(_stmt) in finally, even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  void replaceAll(List<VodCategory> categories) {
    // super.replaceAll runs between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only if both the
    // delete and the insert finish without throwing.
    __db.beginTransaction();
    try {
      // deleteAll and insertAll each begin their own transaction, which nests inside this one; if
      // insertAll throws, the whole transaction rolls back and the deleted rows remain.
      super.replaceAll(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertAll(List<VodCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are written in one transaction, so an exception partway leaves none of them
      // stored; an empty list commits without writing anything.
      __insertionAdapterOfVodCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  Single<List<VodCategory>> getAll() {
    // Keeps categories referenced by at least one vod_table row through categoryId, plus
    // categoryId -1 or 0 regardless of that count; e.g. a category "7" with no vods is dropped.
    // Rows are ordered by id ascending.
    final String _sql = "SELECT * from vodCat_table VC_table Where (Select count(id) from vod_table where vod_table.categoryId= VC_table.categoryId)>0 or categoryId = -1 or categoryId = 0 ORDER BY id asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<VodCategory>>() {
      @Override
      public List<VodCategory> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final List<VodCategory> _result = new ArrayList<VodCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VodCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final Integer _tmpParentId;
            // Cursor.getInt can return 0 for a NULL column, so the explicit check keeps a missing
            // parentId as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
            }
            _item = new VodCategory(_tmpId,_tmpCategoryId,_tmpCategoryName,_tmpParentId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, so the same
        // statement stays usable by every subscription to the returned Single.
        _statement.release();
      }
    });
  }
}
