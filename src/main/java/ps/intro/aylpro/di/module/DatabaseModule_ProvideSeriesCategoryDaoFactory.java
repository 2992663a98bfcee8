/*
 * Supplies a SeriesCategoryDao through DatabaseModule.provideSeriesCategoryDao. get() passes the
 * stored module and AppDatabase provider to the static provideSeriesCategoryDao, which resolves
 * the database and calls proxyProvideSeriesCategoryDao to have the module build the DAO and to
 * reject a null one. The chain runs in full on every call, and the two static methods can be used
 * on their own with explicit arguments.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryDao;

/**
 * Supplies SeriesCategoryDao through provideSeriesCategoryDao; get() asks appDatabaseProvider again on
 * every call and keeps no result between calls.
 */
public final class DatabaseModule_ProvideSeriesCategoryDaoFactory implements dagger.internal.Factory<SeriesCategoryDao> {
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    /**
     * Stores both arguments as given; neither is called until get().
     */
    public DatabaseModule_ProvideSeriesCategoryDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public SeriesCategoryDao get() {
        return provideSeriesCategoryDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideSeriesCategoryDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideSeriesCategoryDaoFactory(module, appDatabaseProvider);
    }

    public static SeriesCategoryDao provideSeriesCategoryDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideSeriesCategoryDao(instance, appDatabaseProvider.get());
    }

    /**
     * Takes a resolved AppDatabase, so a caller that already holds one can skip the provider step.
     */
    public static SeriesCategoryDao proxyProvideSeriesCategoryDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        SeriesCategoryDao dao = instance.provideSeriesCategoryDao(appDatabase);
        // Per the message given here, provideSeriesCategoryDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
