/*
 * Supplies an ItemSettingDao through a DatabaseModule. get() forwards the stored module and
 * AppDatabase provider to the static provideItemSettingDao, which resolves the database and passes
 * it to proxyProvideItemSettingDao; there the module builds the DAO and a null result stops with
 * an exception. Each call repeats the whole chain, so reuse of the database or DAO depends on the
 * provider and module given.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.settings.ItemSettingDao;

/**
 * Supplies ItemSettingDao through provideItemSettingDao; get() asks appDatabaseProvider again on every
 * call and keeps no result.
 */
public final class DatabaseModule_ProvideItemSettingDaoFactory implements dagger.internal.Factory<ItemSettingDao> {
    /**
     * Builds the DAO in proxyProvideItemSettingDao; never replaced after construction.
     */
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideItemSettingDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ItemSettingDao get() {
        return provideItemSettingDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideItemSettingDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideItemSettingDaoFactory(module, appDatabaseProvider);
    }

    public static ItemSettingDao provideItemSettingDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideItemSettingDao(instance, appDatabaseProvider.get());
    }

    public static ItemSettingDao proxyProvideItemSettingDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        // The module receives the already resolved database, not the provider, so it cannot defer
        // that lookup.
        ItemSettingDao dao = instance.provideItemSettingDao(appDatabase);
        // Per the message given here, provideItemSettingDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
