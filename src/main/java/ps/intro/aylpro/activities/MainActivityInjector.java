/*
 * Static helper that assigns a ViewModelFactory to a MainActivity's package-visible
 * viewModelFactory field.
 */
package ps.intro.aylpro.activities;

import ps.intro.aylpro.di.ViewModelFactory;

public final class MainActivityInjector {
  public static void injectViewModelFactory(final MainActivity target,
      final ViewModelFactory factory) {
    target.viewModelFactory = factory;
  }
}
