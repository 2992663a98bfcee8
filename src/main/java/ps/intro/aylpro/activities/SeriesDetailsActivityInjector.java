/*
 * Static helper that assigns a ViewModelFactory to a SeriesDetailsActivity's package-visible
 * viewModelFactory field.
 */
package ps.intro.aylpro.activities;

import ps.intro.aylpro.di.ViewModelFactory;

public final class SeriesDetailsActivityInjector {
  public static void injectViewModelFactory(final SeriesDetailsActivity target,
      final ViewModelFactory factory) {
    target.viewModelFactory = factory;
  }
}
