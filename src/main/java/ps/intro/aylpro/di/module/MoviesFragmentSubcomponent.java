/*
 * Injects a MoviesFragment's dependencies; its Builder is how Dagger creates the injector.
 */
package ps.intro.aylpro.di.module;

import ps.intro.aylpro.fragment.MoviesFragment;

public interface MoviesFragmentSubcomponent extends dagger.android.AndroidInjector<MoviesFragment> {

    abstract class Builder extends dagger.android.AndroidInjector.Builder<MoviesFragment> { }
}
