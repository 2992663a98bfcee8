/*
 * Feeds DatabaseModule's AppDatabase to Dagger: get resolves the Application from its provider at
 * call time, hands it to the module, and rejects a null result. The static methods run the same
 * steps without an instance.
 */
package ps.intro.aylpro.di.module;

import android.app.Application;

import ps.intro.aylpro.database.AppDatabase;

public final class DatabaseModule_ProvideAppDatabaseFactory implements dagger.internal.Factory<AppDatabase> {
    private final DatabaseModule module;

    private final javax.inject.Provider<Application> applicationProvider;

    public DatabaseModule_ProvideAppDatabaseFactory(DatabaseModule module,
            javax.inject.Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabase(module, applicationProvider);
    }

    public static DatabaseModule_ProvideAppDatabaseFactory create(DatabaseModule module,
            javax.inject.Provider<Application> applicationProvider) {
        return new DatabaseModule_ProvideAppDatabaseFactory(module, applicationProvider);
    }

    public static AppDatabase provideAppDatabase(DatabaseModule instance,
            javax.inject.Provider<Application> applicationProvider) {
        // The Application is fetched anew on each call, and this class keeps no database of its
        // own.
        return proxyProvideAppDatabase(instance, applicationProvider.get());
    }

    public static AppDatabase proxyProvideAppDatabase(DatabaseModule instance,
            Application application) {
        AppDatabase appDatabase = instance.provideAppDatabase(application);
        // A null database from the module fails here with a NullPointerException carrying this
        // message.
        dagger.internal.Preconditions.checkNotNull(appDatabase, "Cannot return null from a non-@Nullable @Provides method");
        return appDatabase;
    }
}
