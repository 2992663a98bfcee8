package ps.intro.aylpro.database.seriescategory;

import android.database.Cursor;

import androidx.room.k_2;
import androidx.room.n;
import androidx.room.o;
import androidx.room.r;

import g.a.u;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ps.intro.aylpro.entity.Category2;

public final class SeriesCategoryDaoImpl extends SeriesCategoryDao {
    private final k_2 database;

    /**
     * Writes Category2 rows through the INSERT statement built below.
     */
    private final androidx.room.d_2<Category2> insertionAdapter;

    private final r deleteAllStatement;

    public SeriesCategoryDaoImpl(k_2 database) {
        this.database = database;
        this.insertionAdapter = new androidx.room.d_2<Category2>(database) {
            @Override
            public String c() {
                // nullif(?, 0) stores an id of 0 as NULL. INSERT OR REPLACE overwrites a row whose
                // key clashes instead of failing the insert.
                return "INSERT OR REPLACE INTO `seriesCat_table` (`id`,`categoryId`,`categoryName`,`parentId`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void a(d.o.a.f_2 stmt, Category2 value) {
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
        this.deleteAllStatement = new androidx.room.r(database) {
            @Override
            public String c() {
                return "DELETE from seriesCat_table";
            }
        };
    }

    /**
     * The finally block runs f() and hands stmt back to deleteAllStatement.a even when the delete
     * throws.
     */
    @Override
    void deleteAll() {
        database.b();
        final d.o.a.f_2 stmt = deleteAllStatement.a();
        database.c();
        try {
            stmt.executeUpdateDelete();
            database.l();
        } finally {
            database.f();
            deleteAllStatement.a(stmt);
        }
    }

    /**
     * Runs the base delete-then-insert between database.c() and database.l(). f() runs in finally
     * even if either step throws.
     */
    @Override
    void replaceAll(List<Category2> categories) {
        database.c();
        try {
            super.replaceAll(categories);
            database.l();
        } finally {
            database.f();
        }
    }

    @Override
    u<List<Category2>> getAll() {
        // Keeps only categories with at least one matching row in series_table, plus the
        // categoryId -1 row whether or not it has series. For example, a category "7" with no
        // series is dropped. Rows come back ordered by id.
        final String _sql = "SELECT * from seriesCat_table SC_table Where (Select count(id) from series_table where series_table.categoryId= SC_table.categoryId)>0  or categoryId = -1 ORDER BY id asc";
        final n _statement = n.b(_sql, 0);
        return o.a(new Callable<List<Category2>>() {
            @Override
            public List<Category2> call() throws Exception {
                // The cursor is closed in the finally block, even when reading a row throws.
                final Cursor _cursor = androidx.room.u.c_2.a(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.u.b.a(_cursor, "id");
                    final int _cursorIndexOfCategoryId = androidx.room.u.b.a(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = androidx.room.u.b.a(_cursor, "categoryName");
                    final int _cursorIndexOfParentId = androidx.room.u.b.a(_cursor, "parentId");
                    final List<Category2> _result = new ArrayList<Category2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Category2 _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final String _tmpCategoryName;
                        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        // parentId stays a boxed Integer, so a NULL column comes back as null
                        // rather than 0.
                        final Integer _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        }
                        _item = new Category2(_tmpId, _tmpCategoryId, _tmpCategoryName, _tmpParentId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Calls _statement.g() only when this Callable is finalized, not after each call().
            @Override
            protected void finalize() {
                _statement.g();
            }
        });
    }

    /**
     * Every element of categories goes through insertionAdapter between c() and l(); f() runs in
     * finally.
     */
    @Override
    void insertAll(List<Category2> categories) {
        database.b();
        database.c();
        try {
            insertionAdapter.a(categories);
            database.l();
        } finally {
            database.f();
        }
    }
}
