/*
 * Starts SplashScreen in a new task when a broadcast arrives and the "runOnStartUp" preference is
 * set; it reads the static preferences that QuickPlayerApp.onCreate loaded through
 * PrefsUtils.init, which Android runs before any receiver.
 */
package ps.intro.aylpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.utils.PrefsUtils;

/**
 * Starts the app when the device has booted, if "run on start" is ticked in the user settings
 * (UserSettingsFragment keeps it as "runOnStartUp"). SplashScreen then starts as from the launcher.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default is false, so nothing starts until the setting has been saved once.
        if (PrefsUtils.preferences.getBoolean("runOnStartUp", false)) {
            Intent start = new Intent(context, SplashScreen.class);
            // A receiver's context is not an activity, so Android requires this flag before
            // startActivity will launch anything from it.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(start);
        }
    }
}
