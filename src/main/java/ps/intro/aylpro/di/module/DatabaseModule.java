/*
 * Provides the app's AppDatabase and, from it, each DAO. The database comes from
 * AppDatabase.getInstance with the Application. Every DAO method returns the matching getter of
 * the AppDatabase passed in, so the DAOs belong to whichever database instance the caller
 * supplies.
 */
package ps.intro.aylpro.di.module;

import android.app.Application;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.category.CategoryDao;
import ps.intro.aylpro.database.items.ItemListDao;
import ps.intro.aylpro.database.settings.ItemSettingDao;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDao;
import ps.intro.aylpro.database.vod.StreamDao;

public class DatabaseModule {

    // Create your database instance and provide it to Dagger
    public AppDatabase provideAppDatabase(Application application) {
        // Whether repeated calls share one database depends on getInstance; nothing here caches
        // it.
        return AppDatabase.getInstance(application);
    }

    // Providing the DAOs from AppDatabase
    ItemSettingDao provideItemSettingDao(AppDatabase appDatabase) {
        return appDatabase.getItemSettingDao();
    }

    CategoryDao provideLiveCategoryDao(AppDatabase appDatabase) {
        return appDatabase.getLiveCategoryDao();
    }

    ItemListDao provideItemListDao(AppDatabase appDatabase) {
        return appDatabase.getItemListDao();
    }

    /**
     * Fully qualified because this CategoryDao, from the category2 package, differs from the imported
     * category CategoryDao.
     */
    ps.intro.aylpro.database.category2.CategoryDao provideVodCategoryDao(AppDatabase appDatabase) {
        return appDatabase.getVodCategoryDao();
    }

    StreamDao provideVodStreamDao(AppDatabase appDatabase) {
        return appDatabase.getVodStreamDao();
    }

    SeriesCategoryDao provideSeriesCategoryDao(AppDatabase appDatabase) {
        return appDatabase.getSeriesCategoryDao();
    }

    /**
     * This is fully qualified because the series StreamDao differs from the imported vod
     * StreamDao.
     */
    ps.intro.aylpro.database.series.StreamDao provideSeriesStreamDao(AppDatabase appDatabase) {
        return appDatabase.getSeriesStreamDao();
    }
}
