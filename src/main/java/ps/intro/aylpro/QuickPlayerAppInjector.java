/*
 * Gives the object graph a way to set QuickPlayerApp's activity injector from outside its class,
 * by writing the field directly.
 */
package ps.intro.aylpro;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

public final class QuickPlayerAppInjector {
  /**
   * Writes activityInjector, which must be visible within this package.
   */
  public static void injectActivityInjector(final QuickPlayerApp target,
      final DispatchingAndroidInjector<Activity> injector) {
    target.activityInjector = injector;
  }
}
