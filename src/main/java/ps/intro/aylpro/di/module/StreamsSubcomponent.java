/*
 * Injects a StreamsActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.StreamsActivity;

public interface StreamsSubcomponent extends dagger.android.AndroidInjector<StreamsActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<StreamsActivity> { }
}
