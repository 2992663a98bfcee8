/*
 * Static helper that assigns a ViewModelFactory to a LiveActivity's package-visible
 * viewModelFactory field.
 */
package ps.intro.aylpro.activities;

import ps.intro.aylpro.di.ViewModelFactory;

public final class LiveActivityInjector {
  public static void injectViewModelFactory(final LiveActivity target,
      final ViewModelFactory factory) {
    target.viewModelFactory = factory;
  }
}
