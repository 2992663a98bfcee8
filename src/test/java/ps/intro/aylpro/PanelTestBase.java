/*
 * Base of the Robolectric tests: one PanelServer is started per JVM and its base URL published as
 * the system property aylpro.panel.url. Before each test the app's Room tables are emptied; after
 * it, the main looper is drained. The helpers drive the app as the system and a user would: launch
 * grants SplashScreen's permissions, login fills the activation form, nextStarted waits for the
 * next explicit activity start, and idleUntil interleaves main-looper time with real sleeps until
 * a condition holds.
 */
package ps.intro.aylpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import panel.PanelServer;
import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.database.AppDatabase;

/** Starts the panel server of stubs/ once on 127.0.0.1 and drives the app from its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class PanelTestBase {

    protected static PanelServer server;

    @Before
    public void startPanel() throws Exception {
        // Started once; the port comes from the aylpro.panel.port property, else
        // PanelServer.DEFAULT_PORT.
        if (server == null) {
            server = PanelServer.start(Integer.getInteger("aylpro.panel.port", PanelServer.DEFAULT_PORT));
            System.setProperty("aylpro.panel.url", server.baseUrl());
        }
        // The database object outlives a test in this JVM; a fresh install has empty tables.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /** ButterKnife re-enables clicks through a posted task: run it, or later tests' clicks are ignored. */
    @After
    public void runPostedTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and waits for background work) until the condition holds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        // A 15 s real-time deadline; since the condition is checked before the deadline, one that
        // turns true in the last step still passes.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // idleFor advances the paused main looper's clock by 50 ms, running tasks due by then,
            // including delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                // The real sleep gives background threads time to progress, since idleFor runs
                // only the main thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity as the system does, the user granting its permissions. */
    protected static SplashScreen launch() {
        return launch(null);
    }

    /** Starts SplashScreen with the intent the app or the system started it with, the user granting its permissions. */
    protected static SplashScreen launch(Intent intent) {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class, intent).setup();
        SplashScreen splash = controller.get();
        // Answers with the permissions last requested; the new int array is zero-filled, and 0 is
        // PERMISSION_GRANTED, so every one is granted under request code 1.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        splash.onRequestPermissionsResult(1, asked, new int[asked.length]);
        return splash;
    }

    /** Logs in with an account through the activation form, as a user does; returns the intent of the home screen. */
    protected static Intent login(String username, String password) {
        SplashFormDriver.activate(SplashFormDriver.form(1), username, password);
        // activate returns right after the click; nextStarted then waits for the home screen's
        // intent.
        return nextStarted();
    }

    /** The next activity the app started, once it has started one (the system's permission screen left out). */
    protected static Intent nextStarted() {
        List<Intent> seen = new ArrayList<>();
        idleUntil("an activity to start", () -> {
            // Each call takes one intent off the queue; intents without a component, such as the
            // permission screen, are dropped, and any taken after the first in the same poll are
            // lost.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                seen.add(intent);
            }
            return !seen.isEmpty();
        });
        return seen.get(0);
    }

    /** The visible texts of a view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view not VISIBLE (INVISIBLE or GONE) is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
