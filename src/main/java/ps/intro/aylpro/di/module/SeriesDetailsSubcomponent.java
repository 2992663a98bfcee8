/*
 * Injects a SeriesDetailsActivity's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.activities.SeriesDetailsActivity;

public interface SeriesDetailsSubcomponent extends dagger.android.AndroidInjector<SeriesDetailsActivity> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<SeriesDetailsActivity> { }
}
