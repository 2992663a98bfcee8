package ps.intro.aylpro.di2;

import android.app.Application;

import ps.intro.aylpro.QuickPlayerApp;
import ps.intro.aylpro.di.module.DatabaseModule;

public interface AppComponent {

    /**
     * QuickPlayerApp receives its dependencies through this call; the builder below creates the
     * component from an Application and a DatabaseModule.
     */
    void inject(QuickPlayerApp app);

    interface Builder {

        /**
         * Binds the given application instance to the built {@link AppComponent}.
         *
         * @param application the application to add to the graph
         * @return this for the builder pattern
         */
        Builder application(Application application);

        /**
         * Adds the given module to the AppComponent.
         *
         * @param module the module that provides the database bindings
         * @return this for the builder pattern
         */
        Builder module(DatabaseModule module);

        /**
         * Builds the AppComponent.
         *
         * @return the built AppComponent
         */
        AppComponent build();
    }
}
