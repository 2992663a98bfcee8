/*
 * Static helper that assigns a ViewModelFactory to a SplashScreen's package-visible
 * viewModelFactory field.
 */
package ps.intro.aylpro.activities;

import ps.intro.aylpro.di.ViewModelFactory;

public final class SplashScreenInjector {
  public static void injectViewModelFactory(final SplashScreen target,
      final ViewModelFactory factory) {
    target.viewModelFactory = factory;
  }
}
