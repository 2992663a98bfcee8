/*
 * Opens one shared Room database stored in the file "aylpro.db" and exposes seven DAOs through
 * abstract getters. getInstance builds it lazily using double-checked locking on the class
 * monitor. After that, every caller gets the same instance.
 */
package ps.intro.aylpro.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import ps.intro.aylpro.database.items.ItemListDao;
import ps.intro.aylpro.database.settings.ItemSettingDao;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDao;
import ps.intro.aylpro.database.vod.StreamDao;

public abstract class AppDatabase extends RoomDatabase {

    public abstract ItemListDao getItemListDao();

    public abstract StreamDao getVodStreamDao();

    /**
     * There are two CategoryDao types, so the live and VOD getters use fully qualified names. The
     * series StreamDao below is qualified for the same reason.
     */
    public abstract ps.intro.aylpro.database.category.CategoryDao getLiveCategoryDao();

    public abstract ps.intro.aylpro.database.category2.CategoryDao getVodCategoryDao();

    public abstract ps.intro.aylpro.database.series.StreamDao getSeriesStreamDao();

    public abstract SeriesCategoryDao getSeriesCategoryDao();

    public abstract ItemSettingDao getItemSettingDao();

    /**
     * Because the field is volatile, a thread that sees it as non-null also sees a fully built
     * database.
     */
    private static volatile AppDatabase INSTANCE;

    private static AppDatabase buildDatabase(final Context context) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "aylpro.db");
        // Room normally throws when a query runs on the main thread. This switches that check off,
        // so DAO calls from UI code block the UI thread instead of failing.
        builder.allowMainThreadQueries();
        return builder.build();
    }

    public static AppDatabase getInstance(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // The second null check stops two threads that both passed the first check from
                // building two databases. Only the first caller's context is used.
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase(context);
                }
            }
        }
        return INSTANCE;
    }
}
