/*
 * Static helper that stores a dispatching fragment injector in a FragmentInjectingActivity, which
 * then returns it from supportFragmentInjector().
 */
package ps.intro.aylpro.activities;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class FragmentInjectorSetter {
  public static void setFragmentInjector(final FragmentInjectingActivity target,
      final DispatchingAndroidInjector<Fragment> fragmentInjector) {
    target.fragmentInjector = fragmentInjector;
  }
}
