/*
 * Keeps one SharedPreferences and one shared Editor in static fields. init must run before any
 * other call, or the getters and putters throw NullPointerException. Each put uses apply, so the
 * in-memory value changes at once and the disk write happens in the background.
 */
package ps.intro.aylpro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

/**
 * The app's settings, kept in the "user_info" SharedPreferences. init opens them once for the
 * process; editor writes to them.
 */
public class PrefsUtils {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Never null: an unset key gives "".
     */
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public static int dpToPx(Context context, float dp) {
        // Converts density-independent pixels to pixels using the screen's density and rounds to
        // the nearest int: 16 dp at density 2.0 gives 32, and 10.3 dp at 1.5 gives 15.45, which
        // rounds to 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
