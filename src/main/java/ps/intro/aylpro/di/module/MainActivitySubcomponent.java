/*
 * Injects a MainActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.MainActivity;

public interface MainActivitySubcomponent extends dagger.android.AndroidInjector<MainActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<MainActivity> { }
}
