package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.settings.ItemSettingDao;

/**
 * Supplies ItemSettingDao through provideFirstDao; get() asks appDatabaseProvider again on every
 * call and keeps no result.
 */
public final class DatabaseModule_ProvideFirstDaoFactory implements dagger.internal.Factory<ItemSettingDao> {
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideFirstDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ItemSettingDao get() {
        return provideFirstDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideFirstDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideFirstDaoFactory(module, appDatabaseProvider);
    }

    public static ItemSettingDao provideFirstDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideFirstDao(instance, appDatabaseProvider.get());
    }

    public static ItemSettingDao proxyProvideFirstDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        ItemSettingDao dao = instance.provideFirstDao(appDatabase);
        // Per the message given here, provideFirstDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
