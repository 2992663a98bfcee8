/*
 * Supplies the vod package's StreamDao through DatabaseModule.provideVodStreamDao. get() passes
 * the stored module and AppDatabase provider to the static provideVodStreamDao, which resolves the
 * database and calls proxyProvideVodStreamDao; the module builds the DAO there and a null result
 * is rejected. Nothing is cached, so each get() repeats the chain.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.vod.StreamDao;

/**
 * Supplies the vod package's StreamDao through provideVodStreamDao; get() asks appDatabaseProvider
 * again on every call and caches nothing.
 */
public final class DatabaseModule_ProvideVodStreamDaoFactory implements dagger.internal.Factory<StreamDao> {
    /**
     * Holds the module for the factory's life; only proxyProvideVodStreamDao calls it.
     */
    private final DatabaseModule module;

    /**
     * Asked once per get() for the database the DAO is built from.
     */
    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideVodStreamDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public StreamDao get() {
        return provideVodStreamDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideVodStreamDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideVodStreamDaoFactory(module, appDatabaseProvider);
    }

    public static StreamDao provideVodStreamDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideVodStreamDao(instance, appDatabaseProvider.get());
    }

    /**
     * Usable directly when an AppDatabase is already in hand.
     */
    public static StreamDao proxyProvideVodStreamDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        StreamDao dao = instance.provideVodStreamDao(appDatabase);
        // Per the message given here, provideVodStreamDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
