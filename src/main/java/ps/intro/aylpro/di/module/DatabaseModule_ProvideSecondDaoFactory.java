package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.category.CategoryDao;

/**
 * Supplies the category package's CategoryDao through provideSecondDao; get() asks
 * appDatabaseProvider again on every call and caches nothing.
 */
public final class DatabaseModule_ProvideSecondDaoFactory implements dagger.internal.Factory<CategoryDao> {
    private final DatabaseModule module;

    private final javax.inject.Provider<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideSecondDaoFactory(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public CategoryDao get() {
        return provideSecondDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideSecondDaoFactory create(DatabaseModule module,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideSecondDaoFactory(module, appDatabaseProvider);
    }

    public static CategoryDao provideSecondDao(DatabaseModule instance,
            javax.inject.Provider<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideSecondDao(instance, appDatabaseProvider.get());
    }

    public static CategoryDao proxyProvideSecondDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        CategoryDao dao = instance.provideSecondDao(appDatabase);
        // Per the message given here, provideSecondDao may not return null.
        dagger.internal.Preconditions.checkNotNull(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
