/*
 * Dagger Android injector for OnDemandFragment; its nested Builder produces the injector that
 * fills the fragment's injected members.
 */
package ps.intro.aylpro.di2;

import dagger.android.AndroidInjector;

import ps.intro.aylpro.fragment.OnDemandFragment;

/**
 * Subcomponent bound to OnDemandFragment; its Builder uses the same type.
 */
public interface OnDemandFragmentSubcomponent extends AndroidInjector<OnDemandFragment> {

    /**
     * Left abstract so Dagger can generate the concrete builder.
     */
    abstract class Builder extends AndroidInjector.Builder<OnDemandFragment> { }
}
