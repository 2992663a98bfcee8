/*
 * Supplies the category package's CategoryDao through DatabaseModule.provideLiveCategoryDao. get()
 * hands the stored module and AppDatabase provider to the static provideLiveCategoryDao, which
 * resolves the database and calls proxyProvideLiveCategoryDao; that method asks the module for the
 * DAO and rejects null. No step caches, so every get() runs the full chain.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.category.CategoryDao;

/**
 * Supplies the category package's CategoryDao through provideLiveCategoryDao; get() asks
 * appDatabaseProvider again on every call and caches nothing.
 */
public final class DatabaseModule_ProvideLiveCategoryDaoFactory implements dagger.internal.Factory<CategoryDao> {
    /**
     * Receives the AppDatabase in proxyProvideLiveCategoryDao and builds the DAO from it.
     */
    private final DatabaseModule module;

    /**
     * Asked once per get(); a provider that caches, such as a DoubleCheck wrapper, makes repeated
     * calls return one database.
     */
    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideLiveCategoryDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public CategoryDao get() {
        return provideLiveCategoryDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideLiveCategoryDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideLiveCategoryDaoFactory(module, appDatabaseProvider);
    }

    public static CategoryDao provideLiveCategoryDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideLiveCategoryDao(instance, appDatabaseProvider.get());
    }

    public static CategoryDao proxyProvideLiveCategoryDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        CategoryDao dao = instance.provideLiveCategoryDao(appDatabase);
        // Per the message given here, provideLiveCategoryDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
