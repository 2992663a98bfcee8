package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;

/**
 * Supplies the recent package's CategoryDao, fully qualified to keep it apart from
 * category.CategoryDao; get() asks appDatabaseProvider again on every call.
 */
public final class DatabaseModule_ProvideFourthDaoFactory implements f.b.c_2<ps.intro.aylpro.database.recent.CategoryDao> {
    private final DatabaseModule module;

    private final h.a.a<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideFourthDaoFactory(DatabaseModule module,
            h.a.a<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public ps.intro.aylpro.database.recent.CategoryDao get() {
        return provideFourthDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideFourthDaoFactory create(DatabaseModule module,
            h.a.a<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideFourthDaoFactory(module, appDatabaseProvider);
    }

    public static ps.intro.aylpro.database.recent.CategoryDao provideFourthDao(
            DatabaseModule instance, h.a.a<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideFourthDao(instance, appDatabaseProvider.get());
    }

    public static ps.intro.aylpro.database.recent.CategoryDao proxyProvideFourthDao(
            DatabaseModule instance, AppDatabase appDatabase) {
        ps.intro.aylpro.database.recent.CategoryDao dao = instance.provideFourthDao(appDatabase);
        // Per the message given here, provideFourthDao may not return null.
        f.b.g_2.a(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
