/*
 * Injects a LiveActivityVlc's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.LiveActivityVlc;

public interface LiveVlcActivitySubcomponent extends dagger.android.AndroidInjector<LiveActivityVlc> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<LiveActivityVlc> { }
}
