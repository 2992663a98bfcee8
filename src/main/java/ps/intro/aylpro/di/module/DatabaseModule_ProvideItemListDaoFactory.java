/*
 * Supplies an ItemListDao to the dependency graph through a DatabaseModule. get() passes the
 * stored module and AppDatabase provider to the static provideItemListDao, which resolves the
 * database and hands it to proxyProvideItemListDao, where the module builds the DAO and a null
 * result is rejected. The static methods take everything as arguments, so they can be used without
 * a factory object.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.items.ItemListDao;

/**
 * Supplies ItemListDao through provideItemListDao; get() asks appDatabaseProvider again on every call
 * and caches nothing.
 */
public final class DatabaseModule_ProvideItemListDaoFactory implements dagger.internal.Factory<ItemListDao> {
    /**
     * The module whose provideItemListDao method builds the DAO; this class only calls it.
     */
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideItemListDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ItemListDao get() {
        return provideItemListDao(module, appDatabaseProvider);
    }

    /**
     * Static counterpart of the constructor; it stores the arguments without calling either.
     */
    public static DatabaseModule_ProvideItemListDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideItemListDaoFactory(module, appDatabaseProvider);
    }

    public static ItemListDao provideItemListDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideItemListDao(instance, appDatabaseProvider.get());
    }

    public static ItemListDao proxyProvideItemListDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        ItemListDao dao = instance.provideItemListDao(appDatabase);
        // Per the message given here, provideItemListDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
