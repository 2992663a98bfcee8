package ps.intro.aylpro.di.module;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.stream.StreamDao;

/**
 * Supplies the stream package's StreamDao through provideFifthDao; get() asks appDatabaseProvider
 * again on every call and caches nothing.
 */
public final class DatabaseModule_ProvideFifthDaoFactory implements f.b.c_2<StreamDao> {
    private final DatabaseModule module;

    private final h.a.a<AppDatabase> appDatabaseProvider;

    public DatabaseModule_ProvideFifthDaoFactory(DatabaseModule module,
            h.a.a<AppDatabase> appDatabaseProvider) {
        this.module = module;
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public StreamDao get() {
        return provideFifthDao(module, appDatabaseProvider);
    }

    public static DatabaseModule_ProvideFifthDaoFactory create(DatabaseModule module,
            h.a.a<AppDatabase> appDatabaseProvider) {
        return new DatabaseModule_ProvideFifthDaoFactory(module, appDatabaseProvider);
    }

    public static StreamDao provideFifthDao(DatabaseModule instance,
            h.a.a<AppDatabase> appDatabaseProvider) {
        // The AppDatabase is resolved at call time, not when the factory is created.
        return proxyProvideFifthDao(instance, appDatabaseProvider.get());
    }

    public static StreamDao proxyProvideFifthDao(DatabaseModule instance,
            AppDatabase appDatabase) {
        StreamDao dao = instance.provideFifthDao(appDatabase);
        // Per the message given here, provideFifthDao may not return null.
        f.b.g_2.a(dao, "Cannot return null from a non-@Nullable @Provides method");
        return dao;
    }
}
