/*
 * Writes the given view model factory straight into an OnDemandFragment's field from outside.
 */
package ps.intro.aylpro.fragment;

import ps.intro.aylpro.di.ViewModelFactory;

public final class OnDemandFragmentSetter {

    public static void setViewModelFactory(OnDemandFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
