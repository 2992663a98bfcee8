/*
 * Wraps one Context and shows each message as a long Toast; like any Toast, show must run on a
 * thread with a Looper, normally the main thread.
 */
package ps.intro.aylpro.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message to the user as a long toast.
 */
public class MessageDisplayer {

    private final Context context;

    public MessageDisplayer(Context context) {
        this.context = context;
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
