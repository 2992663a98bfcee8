package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.vod.StreamDao;

/**
 * Supplies the vod package's StreamDao through provideFifthDao; get() asks appDatabaseProvider
 * again on every call and caches nothing.
 */
public final class DatabaseModule_ProvideFifthDaoFactory implements dagger.internal.Factory<StreamDao> {
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideFifthDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public StreamDao get() {
        return provideFifthDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideFifthDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideFifthDaoFactory(module, appDatabaseProvider);
    }

    public static StreamDao provideFifthDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideFifthDao(instance, appDatabaseProvider.get());
    }

    public static StreamDao proxyProvideFifthDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        StreamDao dao = instance.provideFifthDao(appDatabase);
        // Per the message given here, provideFifthDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
