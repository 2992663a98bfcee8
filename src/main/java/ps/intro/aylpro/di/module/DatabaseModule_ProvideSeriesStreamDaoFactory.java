/*
 * Supplies the series package's StreamDao through DatabaseModule.provideSeriesStreamDao. get()
 * hands the stored module and AppDatabase provider to the static provideSeriesStreamDao, which
 * resolves the database and passes it to proxyProvideSeriesStreamDao; there the module builds the
 * DAO and a null result is rejected. Every get() repeats the lookup, so any reuse comes from the
 * provider or module supplied.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;

/**
 * Supplies the series package's StreamDao, fully qualified to keep it apart from vod.StreamDao;
 * get() asks appDatabaseProvider again on every call.
 */
public final class DatabaseModule_ProvideSeriesStreamDaoFactory implements dagger.internal.Factory<ps.intro.aylpro.database.series.StreamDao> {
    /**
     * The module that builds the DAO from the resolved database.
     */
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideSeriesStreamDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ps.intro.aylpro.database.series.StreamDao get() {
        return provideSeriesStreamDao(module, appDatabaseProvider);
    }

    /**
     * Same as calling the constructor; neither argument is checked for null here.
     */
    public static DatabaseModule_ProvideSeriesStreamDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideSeriesStreamDaoFactory(module, appDatabaseProvider);
    }

    public static ps.intro.aylpro.database.series.StreamDao provideSeriesStreamDao(
            DatabaseModule instance, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideSeriesStreamDao(instance, appDatabaseProvider.get());
    }

    /**
     * Needs a resolved AppDatabase, so the provider step is skipped.
     */
    public static ps.intro.aylpro.database.series.StreamDao proxyProvideSeriesStreamDao(
            DatabaseModule instance, AppDatabase appDatabase) {
        ps.intro.aylpro.database.series.StreamDao dao = instance.provideSeriesStreamDao(appDatabase);
        // Per the message given here, provideSeriesStreamDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
