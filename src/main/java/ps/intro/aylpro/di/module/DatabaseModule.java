package ps.intro.aylpro.di.module;

import android.app.Application;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.category.CategoryDao;
import ps.intro.aylpro.database.items.ItemListDao;
import ps.intro.aylpro.database.settings.ItemSettingDao;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDao;
import ps.intro.aylpro.database.vod.StreamDao;

/**
 * Each DAO provider reads one DAO from the given AppDatabase; the generated factories call these
 * methods by name, so renaming one breaks its factory.
 */
public class DatabaseModule {

    // Create your database instance and provide it to Dagger
    public AppDatabase provideAppDatabase(Application application) {
        return AppDatabase.getInstance(application);
    }

    // Providing the DAOs from AppDatabase
    ItemSettingDao provideFirstDao(AppDatabase appDatabase) {
        return appDatabase.getFavoritesDao();
    }

    /**
     * Package-private like the other DAO providers; callers in this package, such as the
     * factories, can still reach them.
     */
    CategoryDao provideSecondDao(AppDatabase appDatabase) {
        return appDatabase.getHistoryDao();
    }

    ItemListDao provideThirdDao(AppDatabase appDatabase) {
        return appDatabase.getSettingsDao();
    }

    /**
     * Fully qualified because this CategoryDao, from the category2 package, differs from the imported
     * category CategoryDao.
     */
    ps.intro.aylpro.database.category2.CategoryDao provideFourthDao(AppDatabase appDatabase) {
        return appDatabase.getRecentDao();
    }

    StreamDao provideFifthDao(AppDatabase appDatabase) {
        return appDatabase.getBookmarkDao();
    }

    SeriesCategoryDao provideSixthDao(AppDatabase appDatabase) {
        return appDatabase.getProgressDao();
    }

    ps.intro.aylpro.database.series.StreamDao provideSeventhDao(AppDatabase appDatabase) {
        return appDatabase.getPlaylistDao();
    }
}
