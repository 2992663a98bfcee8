/*
 * Injects a SplashScreen's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.SplashScreen;

public interface SplashScreenSubcomponent extends dagger.android.AndroidInjector<SplashScreen> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<SplashScreen> { }
}
