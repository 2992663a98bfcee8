/*
 * Injects a LiveActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.LiveActivity;

public interface LiveActivitySubcomponent extends dagger.android.AndroidInjector<LiveActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<LiveActivity> { }
}
