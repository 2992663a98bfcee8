/*
 * Injects a MovieDetailsActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.MovieDetailsActivity;

public interface MovieDetailsSubcomponent extends dagger.android.AndroidInjector<MovieDetailsActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<MovieDetailsActivity> { }
}
