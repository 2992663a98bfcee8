/*
 * Stores SettingsActivity's navigation view from the root view and clears it on unbind. A second
 * unbind throws because the activity reference is already null.
 */
package ps.intro.aylpro.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import ps.intro.aylpro.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity activity;

  public SettingsActivity_ViewBinding(SettingsActivity activity, View view) {
    this.activity = activity;
    activity.settingsNavigation = Utils.findRequiredViewAsType(view, R.id.settings_navigation, "field 'settingsNavigation'", NavigationView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated call fails at the check above.
    activity = null;

    target.settingsNavigation = null;
  }
}
