/*
 * Supplies the category2 package's CategoryDao through DatabaseModule.provideVodCategoryDao. get()
 * forwards the stored module and AppDatabase provider to the static provideVodCategoryDao, which
 * resolves the database and calls proxyProvideVodCategoryDao, where the module builds the DAO and
 * a null result throws. Each get() runs that chain again; reuse of the database or DAO rests on
 * the provider and module.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;

/**
 * Supplies the category2 package's CategoryDao, fully qualified to keep it apart from
 * category.CategoryDao; get() asks appDatabaseProvider again on every call.
 */
public final class DatabaseModule_ProvideVodCategoryDaoFactory implements dagger.internal.Factory<ps.intro.aylpro.database.category2.CategoryDao> {
    /**
     * Builds the DAO; it is called once per get().
     */
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideVodCategoryDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ps.intro.aylpro.database.category2.CategoryDao get() {
        return provideVodCategoryDao(module, appDatabaseProvider);
    }

    /**
     * Stores the arguments and calls neither, so nothing is resolved at creation.
     */
    public static DatabaseModule_ProvideVodCategoryDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideVodCategoryDaoFactory(module, appDatabaseProvider);
    }

    public static ps.intro.aylpro.database.category2.CategoryDao provideVodCategoryDao(
            DatabaseModule instance, javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideVodCategoryDao(instance, appDatabaseProvider.get());
    }

    public static ps.intro.aylpro.database.category2.CategoryDao proxyProvideVodCategoryDao(
            DatabaseModule instance, AppDatabase appDatabase) {
        // The module is given the database instance, not its provider.
        ps.intro.aylpro.database.category2.CategoryDao dao = instance.provideVodCategoryDao(appDatabase);
        // Per the message given here, provideVodCategoryDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
