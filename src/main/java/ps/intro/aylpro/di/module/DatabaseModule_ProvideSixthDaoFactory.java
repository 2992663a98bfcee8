package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDao;

/**
 * Supplies SeriesCategoryDao through provideSixthDao; get() asks appDatabaseProvider again on
 * every call and keeps no result between calls.
 */
public final class DatabaseModule_ProvideSixthDaoFactory implements dagger.internal.Factory<SeriesCategoryDao> {
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideSixthDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public SeriesCategoryDao get() {
        return provideSixthDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideSixthDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideSixthDaoFactory(module, appDatabaseProvider);
    }

    public static SeriesCategoryDao provideSixthDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideSixthDao(instance, appDatabaseProvider.get());
    }

    public static SeriesCategoryDao proxyProvideSixthDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        SeriesCategoryDao dao = instance.provideSixthDao(appDatabase);
        // Per the message given here, provideSixthDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
