/*
 * Implements the series category storage on a Room database. Writes go through an INSERT OR
 * REPLACE adapter and a shared DELETE statement, and each runs inside its own transaction.
 * replaceAll wraps both in one outer transaction, so the delete and the insert commit together.
 * getAll returns an RxJava Single whose Callable runs a filtering SELECT and maps each cursor row
 * to a SeriesCategory. The adapter and the statement are built once in the constructor and reused
 * on every call.
 */
package ps.intro.aylpro.database.seriescategory;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ps.intro.aylpro.entity.SeriesCategory;

public final class SeriesCategoryDaoImpl extends SeriesCategoryDao {
    private final RoomDatabase database;

    /**
     * Writes SeriesCategory rows through the INSERT statement built below.
     */
    private final androidx.room.EntityInsertionAdapter<SeriesCategory> insertionAdapter;

    /**
     * Reusable DELETE statement: acquire() hands out the cached compiled statement, and release()
     * returns it for the next call.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public SeriesCategoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<SeriesCategory>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, and any other id is inserted as
                // given. OR REPLACE makes a row that collides on a unique key replace the stored
                // row instead of failing. The four placeholders match bind positions 1 to 4.
                return "INSERT OR REPLACE INTO `seriesCat_table` (`id`,`categoryId`,`categoryName`,`parentId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, SeriesCategory value) {
                // The id is a primitive and always bound as a number; 0 reaches the nullif above.
                stmt.bindLong(1, value.getId());
                // Null fields are bound with bindNull rather than the typed binder, so absent
                // values are stored as SQL NULL.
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
                    // parentId is unboxed only after the null check, so a null parent never
                    // reaches bindLong.
                    stmt.bindLong(4, value.getParentId());
                }
            }
        };
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from seriesCat_table";
            }
        };
    }

    /**
     * The finally block runs endTransaction() and hands stmt back to deleteAllStatement.release even when the delete
     * throws.
     */
    @Override
    void deleteAll() {
        // Room's guard against running this blocking write from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally, so the
        // cached statement is always handed back.
        final androidx.sqlite.db.SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * Runs the base delete-then-insert between database.beginTransaction() and database.setTransactionSuccessful(). endTransaction() runs in finally
     * even if either step throws.
     */
    @Override
    void replaceAll(List<SeriesCategory> categories) {
        // The transactions that deleteAll and insertAll open are nested inside this one. The table
        // is therefore either fully replaced or, if either step throws, left as it was, and
        // readers never see it empty between the two steps.
        database.beginTransaction();
        try {
            // Runs the base class sequence, deleteAll then insertAll, through this class's
            // overrides.
            super.replaceAll(categories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    Single<List<SeriesCategory>> getAll() {
        // Keeps only categories that have at least one row in series_table with the same
        // categoryId, plus the category whose categoryId is -1 whatever its count, sorted by id.
        // Example: a category with three series is returned, one with none is dropped.
        final String _sql = "SELECT * from seriesCat_table SC_table Where (Select count(id) from series_table where series_table.categoryId= SC_table.categoryId)>0  or categoryId = -1 ORDER BY id asc";
        // Zero arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Callable runs each time the Single is subscribed, so every subscriber gets a fresh
        // read of the table.
        return RxRoom.createSingle(new Callable<List<SeriesCategory>>() {
            @Override
            public List<SeriesCategory> call() throws Exception {
                // false means the cursor is not copied into memory first, and null means no
                // cancellation signal.
                final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, before the loop, and a missing
                    // column throws instead of reading a wrong index.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCategoryId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not null.
                    final List<SeriesCategory> _result = new ArrayList<SeriesCategory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SeriesCategory _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        final Integer _tmpParentId;
                        // The null check keeps a NULL parentId as null instead of the 0 that
                        // getInt would return.
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        }
                        _item = new SeriesCategory(_tmpId, _tmpCategoryId, _tmpCategoryName, _tmpParentId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws.
                    _cursor.close();
                }
            }

            // Calls _statement.release() only when this Callable is finalized, not after each call().
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Every element of categories goes through insertionAdapter between beginTransaction() and setTransactionSuccessful(); endTransaction() runs in
     * finally.
     */
    @Override
    void insertAll(List<SeriesCategory> categories) {
        // Same guard as in deleteAll.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds and executes the INSERT once for each element, all within this one
            // transaction, so a failure part-way leaves none of the list written.
            insertionAdapter.insert(categories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
