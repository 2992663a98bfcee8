/*
 * Static helpers for the start and log-in tests: they launch SplashScreen and wait for its
 * activation form, pick the code or account option, type into the fields and click Activate.
 * refused waits for the form to come back with a given message, and noOtherStart gives the app a
 * second to prove it starts nothing more. rows runs a raw SQL query through Room's open helper and
 * returns the first column of each row as text, so tests can inspect saved tables directly.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.database.AppDatabase;

/** Steps on the activation form and reads of the app's database (helpers of the start / log-in tests). */
final class SplashFormDriver {

    /**
     * Private so the class is never instantiated.
     */
    private SplashFormDriver() {
    }

    /** The launched SplashScreen once its form shows, with the spinner on option (0 code, 1 account). */
    static SplashScreen form(int option) {
        SplashScreen splash = PanelTestBase.launch();
        // The form shows only after launch's asynchronous steps, hence the wait.
        PanelTestBase.idleUntil("the form", () -> formShown(splash));
        ((Spinner) splash.findViewById(R.id.spinner_activation)).setSelection(option);
        // Idling lets the spinner's selection listener run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /** Fills the fields as a user types them and clicks Activate. */
    static void activate(SplashScreen splash, String username, String password) {
        ((EditText) splash.findViewById(R.id.username_editText)).setText(username);
        ((EditText) splash.findViewById(R.id.password_editText)).setText(password);
        // Returns at once after the click; callers wait for the result themselves.
        splash.findViewById(R.id.activate_btn).performClick();
    }

    static boolean formShown(SplashScreen splash) {
        return splash.findViewById(R.id.activation_layout).getVisibility() == View.VISIBLE;
    }

    static String message(SplashScreen splash) {
        return ((TextView) splash.findViewById(R.id.activation_message)).getText().toString();
    }

    /** Clicks Activate and waits until the form shows again with this message. */
    static void refused(SplashScreen splash, String username, String password, String expected) {
        activate(splash, username, password);
        // Both the form and the exact message must show; the form alone is not enough.
        PanelTestBase.idleUntil("the message " + expected, () -> formShown(splash) && message(splash).equals(expected));
    }

    /** Idles a second more and checks that the app started no other activity meanwhile. */
    static void noOtherStart() {
        // The deadline is real time; idleUntil keeps running the looper meanwhile, so a start
        // posted in that second gets recorded.
        long end = System.currentTimeMillis() + 1000;
        PanelTestBase.idleUntil("a second", () -> System.currentTimeMillis() > end);
        // Any queued intent fails here, with or without a component.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The first column of each row of a query on the app's database. */
    static List<String> rows(String sql, Object... args) {
        List<String> out = new ArrayList<>();
        // args bind to ? placeholders; getString returns column 0 as text, so numbers come back as
        // strings.
        try (Cursor cursor = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper()
                .getReadableDatabase().query(sql, args)) {
            while (cursor.moveToNext()) {
                out.add(cursor.getString(0));
            }
        }
        return out;
    }
}
