/*
 * Static helper that assigns a ViewModelFactory to a LiveActivityVlc's package-visible
 * viewModelFactory field.
 */
package ps.intro.aylpro.activities;

import ps.intro.aylpro.di.ViewModelFactory;

public final class LiveActivityVlcInjector {
  public static void injectViewModelFactory(final LiveActivityVlc target,
      final ViewModelFactory factory) {
    target.viewModelFactory = factory;
  }
}
