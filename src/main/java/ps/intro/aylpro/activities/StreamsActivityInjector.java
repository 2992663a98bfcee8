package ps.intro.aylpro.activities;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class StreamsActivityInjector {
  /**
   * Writes fragmentInjector, which must be visible within this package.
   */
  public static void injectFragmentInjector(final StreamsActivity target,
      final DispatchingAndroidInjector<Fragment> injector) {
    target.fragmentInjector = injector;
  }
}
