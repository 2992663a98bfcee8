/*
 * Static helper that assigns a ViewModelFactory to an ExternalActivity's package-visible
 * viewModelFactory field.
 */
package ps.intro.aylpro.activities;

import ps.intro.aylpro.di.ViewModelFactory;

public final class ExternalActivityInjector {
  public static void injectViewModelFactory(final ExternalActivity target,
      final ViewModelFactory factory) {
    target.viewModelFactory = factory;
  }
}
