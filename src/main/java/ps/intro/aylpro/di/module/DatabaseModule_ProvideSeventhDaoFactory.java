package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;

/**
 * Supplies the series package's StreamDao, fully qualified to keep it apart from vod.StreamDao;
 * get() asks appDatabaseProvider again on every call.
 */
public final class DatabaseModule_ProvideSeventhDaoFactory implements dagger.internal.Factory<ps.intro.aylpro.database.series.StreamDao> {
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideSeventhDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ps.intro.aylpro.database.series.StreamDao get() {
        return provideSeventhDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideSeventhDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideSeventhDaoFactory(module, appDatabaseProvider);
    }

    public static ps.intro.aylpro.database.series.StreamDao provideSeventhDao(
            DatabaseModule instance, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideSeventhDao(instance, appDatabaseProvider.get());
    }

    public static ps.intro.aylpro.database.series.StreamDao proxyProvideSeventhDao(
            DatabaseModule instance, AppDatabase appDatabase) {
        ps.intro.aylpro.database.series.StreamDao dao = instance.provideSeventhDao(appDatabase);
        // Per the message given here, provideSeventhDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
