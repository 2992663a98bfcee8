/*
 * STAND-IN for common.android.Logger, an outside logging helper that LiveActivityVlc attaches to
 * itself (Logger.attach(this)). The library is not served by any registry; this plain stand-in has
 * only the member the app calls and records nothing.
 */
package common.android;

import android.content.Context;

public final class Logger {

    private Logger() {
    }

    /** Attaches the logger to a screen; the stand-in does nothing with it. */
    public static void attach(Context context) {
    }
}
