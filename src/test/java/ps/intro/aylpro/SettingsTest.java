/*
 * Exercises the settings screen reached from home: user info, the player spinners, password
 * change, the run-on-start box and the boot broadcast, the update button and the reset. settings()
 * walks the whole path from log-in and keeps the home activity in a field, so a test can go back
 * and open Live with a new setting. page() moves between menu entries by their shown title, which
 * also rebuilds the page, so values read after a round trip come from what was saved. save()
 * reports the latest toast, and rows() counts the rows of every app table to prove the reset
 * empties them.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ps.intro.aylpro.SplashFormDriver.formShown;
import static ps.intro.aylpro.SplashFormDriver.noOtherStart;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ps.intro.aylpro.activities.LiveActivityVlc;
import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.SettingsActivity;
import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.utils.PrefsUtils;

/** The settings screen opened from the home screen's Settings entry. */
public class SettingsTest extends PanelTestBase {

    /**
     * Set by settings(); the player test clicks Live on it after changing the setting.
     */
    private MainActivity main;

    /** Logs in as demo, opens home and its Settings entry; returns the settings screen on its first page. */
    private SettingsActivity settings() {
        main = Robolectric.buildActivity(MainActivity.class, login("demo", "demo1234")).setup().get();
        // Flushes tasks posted during setup before the Settings entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lil_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Clicks the entry of the settings menu that shows this title, as the user does. */
    private static void page(SettingsActivity settings, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        // The title must appear in the menu: find returns null otherwise and the loop below fails.
        View view = find(settings.findViewById(R.id.settings_navigation), title);
        // The matched text may sit inside its clickable row, so the search climbs to the first
        // clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, String text) {
        // Full-text equality in depth-first order; the first match wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> spinners(SettingsActivity settings) {
        List<String> shown = new ArrayList<>();
        // The order live, movies, series, on demand fixes the order of the returned labels.
        for (int id : new int[] {R.id.spinner_live, R.id.spinner_movies, R.id.spinner_series, R.id.spinner_ondemand}) {
            shown.add(((Spinner) settings.findViewById(id)).getSelectedItem().toString());
        }
        return shown;
    }

    /** Fills the three password fields and clicks Save; returns the toast it showed. */
    private static String save(SettingsActivity settings, String old, String pass, String confirm) {
        ((EditText) settings.findViewById(R.id.old_password)).setText(old);
        ((EditText) settings.findViewById(R.id.password)).setText(pass);
        ((EditText) settings.findViewById(R.id.confirm_password)).setText(confirm);
        settings.findViewById(R.id.save_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the latest toast of the whole test, so a save that showed none would return an
        // earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void userInfoShowsTheAccountSavedAtLogin() {
        SettingsActivity settings = settings();
        // Read straight after setup with no further waiting, so these values must be on screen
        // once the page opens.
        assertEquals(List.of("demo", "2100/01/01", "2020/01/01", "no", "1.1.1"), List.of(text(settings, R.id.tv_userCode),
                text(settings, R.id.tv_expireDate), text(settings, R.id.tv_createDate), text(settings, R.id.tv_isTrial),
                text(settings, R.id.tv_version)));
    }

    @Test
    public void playerChoiceIsShownSavedAndUsedByTheNextPlay() {
        SettingsActivity settings = settings();
        page(settings, "Player");
        // All four spinners start on EXOPlayer before any choice.
        assertEquals(List.of("EXOPlayer", "EXOPlayer", "EXOPlayer", "EXOPlayer"), spinners(settings));
        ((Spinner) settings.findViewById(R.id.spinner_live)).setSelection(0);
        ((Spinner) settings.findViewById(R.id.spinner_series)).setSelection(2);
        // The spinners' selection listeners run during this idle and write the choices: 0 under
        // live_player, 2 under series_player.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PrefsUtils.preferences.getInt("live_player", -1));
        assertEquals(2, PrefsUtils.preferences.getInt("series_player", -1));

        // Leaving and coming back rebuilds the page, so the spinners show what was saved.
        page(settings, "User info");
        page(settings, "Player");
        assertEquals(List.of("VLC Player", "EXOPlayer", "MX Player", "EXOPlayer"), spinners(settings));
        // The home activity from settings() is still alive; live_player 0 now routes Live to the
        // VLC screen.
        main.findViewById(R.id.lil_live).performClick();
        assertEquals(LiveActivityVlc.class.getName(), nextStarted().getComponent().getClassName());
    }

    // The player page's view built anew (as coming back from the back stack) lists each player once
    @Test
    public void playerPageBuiltAnewListsEachPlayerOnce() {
        SettingsActivity settings = settings();
        page(settings, "Player");
        FragmentManager manager = settings.getSupportFragmentManager();
        Fragment player = manager.findFragmentById(R.id.fragment_container);
        // Detach and attach destroy and recreate the fragment's view while keeping the fragment;
        // commitNow applies each step at once.
        manager.beginTransaction().detach(player).commitNow();
        manager.beginTransaction().attach(player).commitNow();
        Spinner onDemand = settings.findViewById(R.id.spinner_ondemand);
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < onDemand.getAdapter().getCount(); i++) {
            entries.add(onDemand.getAdapter().getItem(i));
        }
        // Exactly three entries, each label once, in this order.
        assertEquals(List.of("VLC Player", "EXOPlayer", "MX Player"), entries);
    }

    @Test
    public void userSettingsChangePasswordKeepRunOnStartAndIgnoreFailedUpdate() {
        SettingsActivity settings = settings();
        page(settings, "Settings");
        // An empty old password is accepted here because none is saved yet, as the empty
        // user_password later in the file shows.
        assertEquals(settings.getString(R.string.password_saved), save(settings, "", "abcde", "abcde"));
        assertEquals("abcde", PrefsUtils.getString("user_password"));
        // All three fields cleared after success; the joined string is empty only if each one is.
        assertEquals("", text(settings, R.id.old_password) + text(settings, R.id.password) + text(settings, R.id.confirm_password));

        CheckBox runOnStart = settings.findViewById(R.id.runOnStart);
        assertFalse(runOnStart.isChecked());
        // Ticked, then the page is left and rebuilt, so a checked box afterwards means the state
        // was saved.
        runOnStart.performClick();
        page(settings, "Player");
        page(settings, "Settings");
        assertTrue(((CheckBox) settings.findViewById(R.id.runOnStart)).isChecked());

        // Clears earlier toasts so the null check below concerns only the update click.
        ShadowToast.reset();
        settings.findViewById(R.id.update_btn).performClick();
        // The update request goes through Volley, which logs "Bad URL" for the empty address; the
        // test waits for that log rather than a fixed time.
        idleUntil("the update request (empty URL) to fail", () -> ShadowLog.getLogsForTag("Volley").stream()
                .anyMatch(log -> String.valueOf(log.msg).contains("Bad URL")));
        shadowOf(Looper.getMainLooper()).idle();
        // The failure ends silently, with neither toast nor dialog.
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Ticked, the boot broadcast starts SplashScreen, which logs in with the saved account and opens home; unticked, it starts nothing. */
    @Test
    public void runOnStartStartsTheAppAtBootOnlyWhenTicked() {
        SettingsActivity settings = settings();
        page(settings, "Settings");
        CheckBox runOnStart = settings.findViewById(R.id.runOnStart);
        runOnStart.performClick();
        // With the box ticked, this broadcast leads to SplashScreen being started.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = nextStarted();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
        // The start comes from outside any activity, so it carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Launched with the broadcast's intent and permissions granted, SplashScreen logs in with
        // the saved account.
        SplashScreen splash = launch(started);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(formShown(splash));

        // Unticked again; noOtherStart then waits a second to show the second broadcast starts
        // nothing.
        runOnStart.performClick();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        noOtherStart();
    }

    @Test
    public void passwordChangeRefusesEachBadEntryWithItsMessage() {
        SettingsActivity settings = settings();
        page(settings, "Settings");
        // The old password is checked first, even when the new pair is valid.
        assertEquals(settings.getString(R.string.wrong_old_password), save(settings, "nope", "abcde", "abcde"));
        // An empty confirmation gets its own message.
        assertEquals(settings.getString(R.string.pass_not_empty), save(settings, "", "abcde", ""));
        // Four characters are refused with the five-character message.
        assertEquals(settings.getString(R.string.pass_only_5_digits), save(settings, "", "abcd", "abcd"));
        assertEquals(settings.getString(R.string.pass_must_be_same), save(settings, "", "abcde", "abcdf"));
        // A refused entry leaves the fields as typed, unlike a successful save.
        assertEquals("abcdf", text(settings, R.id.confirm_password));
        // None of the refused saves stored anything.
        assertEquals("", PrefsUtils.getString("user_password"));
        PrefsUtils.putString("user_password", "abcde");
        // Once a password is saved, an empty old password no longer matches.
        assertEquals(settings.getString(R.string.wrong_old_password), save(settings, "", "fghij", "fghij"));
        assertEquals(settings.getString(R.string.password_saved), save(settings, "abcde", "fghij", "fghij"));
    }

    @Test
    public void resetAsksThePasswordThenClearsEverythingAndShowsTheForm() {
        SettingsActivity settings = settings();
        page(settings, "Settings");
        settings.findViewById(R.id.reset_btn).performClick();
        // With no password saved, Reset opens a confirmation showing the reset_app text;
        // cancelling keeps the account.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains(settings.getString(R.string.reset_app)));
        confirm.findViewById(R.id.cancel_button).performClick();
        assertEquals("demo", PrefsUtils.getString("username"));

        // With a password saved, Reset first asks for it: the loop tries a wrong one, then the
        // right one, and each dialog closes after Enter.
        PrefsUtils.putString("user_password", "abcde");
        for (String entered : new String[] {"wrong", "abcde"}) {
            shadowOf(Looper.getMainLooper()).idle();
            settings.findViewById(R.id.reset_btn).performClick();
            Dialog ask = ShadowDialog.getLatestDialog();
            ((EditText) ask.findViewById(R.id.password)).setText(entered);
            ask.findViewById(R.id.enter_password).performClick();
            assertFalse(ask.isShowing());
        }
        // The wrong try left this toast; the right one opened the reset dialog.
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        Dialog reset = ShadowDialog.getLatestDialog();
        assertTrue(reset.isShowing());
        // Some rows must exist before the reset for the later zero count to mean anything.
        assertTrue(rows() > 0);
        reset.findViewById(R.id.yes_button).performClick();

        // Joined, the four values give "" only if each key is empty.
        assertEquals("", PrefsUtils.getString("username") + PrefsUtils.getString("password")
                + PrefsUtils.getString("Active code") + PrefsUtils.getString("user_password"));
        assertEquals(0, rows());
        Intent next = nextStarted();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, next).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        splash.onRequestPermissionsResult(1, asked, new int[asked.length]);
        // With nothing saved, the relaunched SplashScreen shows the activation form.
        idleUntil("the form", () -> splash.findViewById(R.id.activation_layout).getVisibility() == View.VISIBLE);
    }

    /** Rows in all the app's tables together. */
    private static int rows() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        List<String> tables = new ArrayList<>();
        // Android's, Room's and SQLite's own bookkeeping tables are excluded so only app data is
        // counted.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN"
                + " ('android_metadata', 'room_master_table', 'sqlite_sequence')", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        int rows = 0;
        for (String table : tables) {
            // Each table's count(*) is added, so the result is 0 only if every table is empty.
            try (Cursor cursor = db.query("SELECT count(*) FROM " + table, null)) {
                cursor.moveToFirst();
                rows += cursor.getInt(0);
            }
        }
        return rows;
    }
}
