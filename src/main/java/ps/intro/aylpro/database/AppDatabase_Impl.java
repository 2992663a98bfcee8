/*
 * Builds the SQLite open helper for the app database and hands out one lazily created DAO per data
 * kind, each bound to this same database instance. createOpenHelper gives Room a delegate that
 * creates, drops and checks the seven tables. On open, the delegate stores the connection and
 * starts the invalidation tracker over the same seven table names. createAllTables, dropAllTables,
 * clearAllTables and createInvalidationTracker must all list the same tables: a table added to
 * only one of them would not be created, emptied or watched consistently.
 */
package ps.intro.aylpro.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ps.intro.aylpro.database.category.CategoryDao;
import ps.intro.aylpro.database.category.CategoryDaoImpl;
import ps.intro.aylpro.database.category2.CategoryDao_Impl;
import ps.intro.aylpro.database.items.ItemListDao;
import ps.intro.aylpro.database.items.ItemListDao_Impl;
import ps.intro.aylpro.database.series.SeriesDaoImpl;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDao;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDaoImpl;
import ps.intro.aylpro.database.settings.ItemSettingDao;
import ps.intro.aylpro.database.settings.ItemSettingDaoImpl;
import ps.intro.aylpro.database.vod.StreamDao;
import ps.intro.aylpro.database.vod.VodDaoImpl;

/**
 * The implementation Room.databaseBuilder(...).build() loads by name (AppDatabase + "_Impl") through
 * its public no-argument constructor. Version 1 holds the seven tables the DAO implementations use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a getter's unlocked first read sees an instance fully built
  // by another thread. The field stays null until its getter is first called.
  private volatile ItemListDao _itemListDao;

  private volatile StreamDao _streamDao;

  private volatile CategoryDao _categoryDao;

  // The _1 suffix separates two DAO types that share a simple name but live in different packages.
  // This one backs getVodCategoryDao.
  private volatile ps.intro.aylpro.database.category2.CategoryDao _categoryDao_1;

  private volatile ps.intro.aylpro.database.series.StreamDao _streamDao_1;

  private volatile SeriesCategoryDao _seriesCategoryDao;

  private volatile ItemSettingDao _itemSettingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 becomes the SQLite user version, so a file with another version goes through
    // RoomOpenHelper's migration path. On open, the two hash arguments are compared with the row
    // that createAllTables writes into room_master_table. A schema change must update all three
    // together, or opening the database fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names here must match the names ItemListDao_Impl binds and reads. Reads go
        // through getColumnIndexOrThrow, so a renamed column fails at read time rather than at
        // compile time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `epgChannelId` TEXT, `added` TEXT, `categoryId` TEXT, `customSid` TEXT, `tvArchive` INTEGER, `directSource` TEXT, `tvArchiveDuration` INTEGER, `favorite` INTEGER NOT NULL, `locked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vod_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `rating` TEXT, `rating5based` TEXT, `added` TEXT, `categoryId` TEXT, `containerExtension` TEXT, `customSid` TEXT, `directSource` TEXT, `favorite` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `series_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `seriesId` INTEGER, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `releaseDate` TEXT, `lastModified` TEXT, `rating` TEXT, `rating5based` REAL, `youtubeTrailer` TEXT, `episodeRunTime` TEXT, `categoryId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liveCat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `parentId` INTEGER, `locked` INTEGER NOT NULL, `orderId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vodCat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `parentId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `seriesCat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `parentId` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_settings_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityId` TEXT, `itemOrder` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isLocked` INTEGER NOT NULL, `origin` INTEGER NOT NULL)");
        // room_master_table keeps a single row under a fixed id. INSERT OR REPLACE keeps it at one
        // row even if this method runs again after dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be63ad1c0d79eb4fc6404134691f2e18')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven entity tables are dropped, not room_master_table. createAllTables, which
        // follows a destructive migration, overwrites the master row.
        _db.execSQL("DROP TABLE IF EXISTS `live_table`");
        _db.execSQL("DROP TABLE IF EXISTS `vod_table`");
        _db.execSQL("DROP TABLE IF EXISTS `series_table`");
        _db.execSQL("DROP TABLE IF EXISTS `liveCat_table`");
        _db.execSQL("DROP TABLE IF EXISTS `vodCat_table`");
        _db.execSQL("DROP TABLE IF EXISTS `seriesCat_table`");
        _db.execSQL("DROP TABLE IF EXISTS `item_settings_table`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is kept in mDatabase before the tracker is initialized on it, so the base
        // class and the tracker work on the same open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "be63ad1c0d79eb4fc6404134691f2e18", "be63ad1c0d79eb4fc6404134691f2e18");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the SQLite implementation. The callback above only
    // runs when a readable or writable database is first requested, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to these named tables notify observers. The list must stay in step with
    // createAllTables.
    return new InvalidationTracker(this, "live_table","vod_table","series_table","liveCat_table","vodCat_table","seriesCat_table","item_settings_table");
  }

  /**
   * Empties all seven tables in one transaction; the schema stays.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven DELETEs commit or roll back together, so an exception in one leaves every table
      // as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `live_table`");
      _db.execSQL("DELETE FROM `vod_table`");
      _db.execSQL("DELETE FROM `series_table`");
      _db.execSQL("DELETE FROM `liveCat_table`");
      _db.execSQL("DELETE FROM `vodCat_table`");
      _db.execSQL("DELETE FROM `seriesCat_table`");
      _db.execSQL("DELETE FROM `item_settings_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies pending WAL pages into the main file, then VACUUM shrinks it.
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ItemListDao getItemListDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The
    // synchronized recheck means two threads racing on first use build only one DAO. Every getter
    // below repeats this pattern on its own field.
    if (_itemListDao != null) {
      return _itemListDao;
    } else {
      synchronized(this) {
        if(_itemListDao == null) {
          _itemListDao = new ItemListDao_Impl(this);
        }
        return _itemListDao;
      }
    }
  }

  @Override
  public StreamDao getVodStreamDao() {
    if (_streamDao != null) {
      return _streamDao;
    } else {
      synchronized(this) {
        if(_streamDao == null) {
          // VodDaoImpl is returned as the vod package's StreamDao. getSeriesStreamDao returns a
          // different StreamDao type from the series package.
          _streamDao = new VodDaoImpl(this);
        }
        return _streamDao;
      }
    }
  }

  @Override
  public CategoryDao getLiveCategoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ps.intro.aylpro.database.category2.CategoryDao getVodCategoryDao() {
    if (_categoryDao_1 != null) {
      return _categoryDao_1;
    } else {
      synchronized(this) {
        if(_categoryDao_1 == null) {
          // CategoryDao_Impl here comes from the category2 package, while getLiveCategoryDao
          // builds CategoryDaoImpl, a separate class.
          _categoryDao_1 = new CategoryDao_Impl(this);
        }
        return _categoryDao_1;
      }
    }
  }

  @Override
  public ps.intro.aylpro.database.series.StreamDao getSeriesStreamDao() {
    if (_streamDao_1 != null) {
      return _streamDao_1;
    } else {
      synchronized(this) {
        if(_streamDao_1 == null) {
          _streamDao_1 = new SeriesDaoImpl(this);
        }
        return _streamDao_1;
      }
    }
  }

  @Override
  public SeriesCategoryDao getSeriesCategoryDao() {
    if (_seriesCategoryDao != null) {
      return _seriesCategoryDao;
    } else {
      synchronized(this) {
        if(_seriesCategoryDao == null) {
          _seriesCategoryDao = new SeriesCategoryDaoImpl(this);
        }
        return _seriesCategoryDao;
      }
    }
  }

  @Override
  public ItemSettingDao getItemSettingDao() {
    if (_itemSettingDao != null) {
      return _itemSettingDao;
    } else {
      synchronized(this) {
        if(_itemSettingDao == null) {
          _itemSettingDao = new ItemSettingDaoImpl(this);
        }
        return _itemSettingDao;
      }
    }
  }
}
