package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.items.ItemListDao;

/**
 * Supplies ItemListDao through provideThirdDao; get() asks appDatabaseProvider again on every call
 * and caches nothing.
 */
public final class DatabaseModule_ProvideThirdDaoFactory implements dagger.internal.Factory<ItemListDao> {
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideThirdDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ItemListDao get() {
        return provideThirdDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideThirdDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideThirdDaoFactory(module, appDatabaseProvider);
    }

    public static ItemListDao provideThirdDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideThirdDao(instance, appDatabaseProvider.get());
    }

    public static ItemListDao proxyProvideThirdDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        ItemListDao dao = instance.provideThirdDao(appDatabase);
        // Per the message given here, provideThirdDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
