/*
 * Writes the given view model factory straight into a SeriesFragment's field from outside.
 */
package ps.intro.aylpro.fragment;

import ps.intro.aylpro.di.ViewModelFactory;

public final class SeriesFragmentSetter {

    public static void setViewModelFactory(SeriesFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
