/*
 * Dagger Android injector for SeriesFragment; its nested Builder produces the injector that fills
 * the fragment's injected members.
 */
package ps.intro.aylpro.di2;

import dagger.android.AndroidInjector;

import ps.intro.aylpro.fragment.SeriesFragment;

/**
 * Subcomponent bound to SeriesFragment; its Builder uses the same type.
 */
public interface SeriesFragmentSubcomponent extends AndroidInjector<SeriesFragment> {

    /**
     * Left abstract so Dagger can generate the concrete builder.
     */
    abstract class Builder extends AndroidInjector.Builder<SeriesFragment> { }
}
