/*
 * Drives MainActivity through Robolectric after a panel login with the accounts "demo", "forever"
 * and "trial", whose panel answers differ. The tests cover the latest rows, expiry label, message
 * banner, posters, backdrop, side menu, the screens each menu entry starts, and the exit dialog.
 * home() is the entry point of every test: it waits until both rows have child views, so later
 * getChildAt(0) calls find a card. Navigation is read from nextStarted, which gives the intent of
 * the next started screen. The main looper is idled before clicks so that earlier posted work runs
 * first.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import ps.intro.aylpro.activities.ExternalActivity;
import ps.intro.aylpro.activities.LiveActivity;
import ps.intro.aylpro.activities.LiveActivityVlc;
import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.MovieDetailsActivity;
import ps.intro.aylpro.activities.SeriesDetailsActivity;
import ps.intro.aylpro.activities.SettingsActivity;
import ps.intro.aylpro.activities.StreamsActivity;
import ps.intro.aylpro.fragment.MoviesFragment;
import ps.intro.aylpro.fragment.OnDemandFragment;
import ps.intro.aylpro.fragment.SeriesFragment;
import ps.intro.aylpro.utils.PrefsUtils;

/** The home screen (MainActivity) after logging in. */
public class HomeTest extends PanelTestBase {

    private static MainActivity home(String user) {
        Intent intent = login(user, user + "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView movies = main.findViewById(R.id.rv_latest_movies);
        RecyclerView series = main.findViewById(R.id.rv_latest_series);
        // Waits for laid-out child views, not only adapter items. The click and poster checks need
        // a real card at position 0.
        idleUntil("both rows", () -> movies.getChildCount() > 0 && series.getChildCount() > 0);
        return main;
    }

    private static String label(MainActivity main) {
        return ((TextView) main.findViewById(R.id.account_valid)).getText().toString();
    }

    /** Clicks a home menu entry and returns the class name of the screen it started. */
    private static String open(MainActivity main, int entry) {
        // Runs pending main-looper work so the click acts on a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        return nextStarted().getComponent().getClassName();
    }

    /** Waits until the side menu has slid open (logo and expiry label hidden) or closed (both shown again);
     *  Robolectric draws no frames, so the slide is stepped here as drawing would. */
    private static void menuSlides(MainActivity main, boolean open) {
        SlidingPaneLayout pane = main.findViewById(R.id.sliding_pane);
        View label = main.findViewById(R.id.account_valid);
        idleUntil(open ? "the menu to open" : "the menu to close", () -> {
            // Each check advances the slide by one step, so the condition can only become true
            // through these calls. The state counts as reached only when both the pane and the
            // label's visibility agree.
            pane.computeScroll();
            return pane.isOpen() == open && label.getVisibility() == (open ? View.GONE : View.VISIBLE);
        });
    }

    @Test
    public void homeShowsRowsExpiryBannerOnDemandAndBackdrop() {
        int before = server.requestLog().size();
        MainActivity main = home("demo");
        RecyclerView movies = main.findViewById(R.id.rv_latest_movies);
        RecyclerView series = main.findViewById(R.id.rv_latest_series);
        // The panel's demo account fills six latest movies and three latest series.
        assertEquals(6, movies.getAdapter().getItemCount());
        assertEquals(3, series.getAdapter().getItemCount());
        List<String> shown = texts(main.getWindow().getDecorView());
        // The expiry text has a space before the date. The "forever" account shows "Unlimited"
        // with no space.
        assertTrue(shown.toString(), shown.containsAll(List.of("Expire in:\n 2100/01/01", "Welcome to the test panel",
                "On demand", "Ocean Deep", "Wild Planet")));
        for (RecyclerView row : new RecyclerView[] {movies, series}) {
            ImageView poster = row.getChildAt(0).findViewById(R.id.iv_poster);
            // Waits until each row's first poster drawable is a BitmapDrawable.
            idleUntil("a poster", () -> poster.getDrawable() instanceof BitmapDrawable);
        }
        ImageView backdrop = main.findViewById(R.id.background_image);
        idleUntil("the backdrop of the latest movie", () -> backdrop.getDrawable() != null);
        assertTrue(server.requestLog().subList(before, server.requestLog().size())
                .contains("GET /player_api.php?username=demo&password=demo1234&action=get_vod_info&vod_id=1005"));
    }

    @Test
    public void foreverAccountReadsUnlimitedWithoutBanner() {
        MainActivity main = home("forever");
        assertEquals("Expire in:\nUnlimited", label(main));
        // For the account without expiry, the message banner is hidden entirely.
        assertEquals(View.GONE, main.findViewById(R.id.messages_layout).getVisibility());
    }

    @Test
    public void accountNearExpiryShowsDaysLeft() {
        MainActivity main = home("trial");
        // A near expiry shows the remaining days with the same leading space as a date, and the
        // banner carries the panel's message.
        assertEquals("Expire in:\n 4 days", label(main));
        assertEquals("Your trial ends soon", ((TextView) main.findViewById(R.id.messages_txt_view)).getText().toString());
    }

    @Test
    public void menuSlidesWithFocusAndEachEntryOpensItsScreen() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV remote, not a touch screen
        MainActivity main = home("demo");
        View card = ((RecyclerView) main.findViewById(R.id.rv_latest_movies)).getChildAt(0);
        // Focus drives the menu: focus on a card closes it, focus on a menu entry opens it, and
        // the logo is hidden while it is open.
        assertTrue(card.requestFocus());
        menuSlides(main, false);
        assertTrue(main.findViewById(R.id.lil_movies).requestFocus());
        menuSlides(main, true);
        assertEquals(View.GONE, main.findViewById(R.id.logo_imageView).getVisibility());
        assertTrue(card.requestFocus());
        menuSlides(main, false);

        // With live_player not yet set, Live opens LiveActivity. Setting it to 0 opens
        // LiveActivityVlc, and 2 opens ExternalActivity. The value stays set across the following
        // clicks.
        assertEquals(LiveActivity.class.getName(), open(main, R.id.lil_live));
        PrefsUtils.putInt("live_player", 0);
        assertEquals(LiveActivityVlc.class.getName(), open(main, R.id.lil_live));
        PrefsUtils.putInt("live_player", 2);
        assertEquals(ExternalActivity.class.getName(), open(main, R.id.lil_live));
        assertEquals(SettingsActivity.class.getName(), open(main, R.id.lil_settings));

        // Three parallel arrays indexed together: the menu entry, the "id" extra it must send, and
        // the fragment StreamsActivity must show.
        int[] entries = {R.id.lil_movies, R.id.lil_series, R.id.lil_ondemand};
        String[] ids = {"movie", "series", "onDemand"};
        Class<?>[] pages = {MoviesFragment.class, SeriesFragment.class, OnDemandFragment.class};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent next = nextStarted();
            assertEquals(StreamsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(ids[i], next.getStringExtra("id"));
            // Builds the started StreamsActivity and idles so its fragment is committed before
            // findFragmentById looks it up.
            StreamsActivity streams = Robolectric.buildActivity(StreamsActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = streams.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(pages[i], page.getClass());
        }
    }

    @Test
    public void movieAndSeriesClicksOpenTheirDetails() {
        MainActivity main = home("demo");
        ((RecyclerView) main.findViewById(R.id.rv_latest_movies)).getChildAt(0).performClick();
        Intent movie = nextStarted();
        assertEquals(MovieDetailsActivity.class.getName(), movie.getComponent().getClassName());
        // The id is passed as the string "1005", not as an int extra.
        assertEquals("1005", movie.getStringExtra("id"));
        // Idles so the work from the movie click finishes before the series click.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.rv_latest_series)).getChildAt(0).performClick();
        Intent series = nextStarted();
        assertEquals(SeriesDetailsActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("2003", series.getStringExtra("id"));
    }

    @Test
    public void exitDialogCancelStaysAndCloseFinishes() {
        MainActivity main = home("demo");
        // Back is sent as a full down and up pair.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Do you want to close the app?"));
        dialog.findViewById(R.id.cancel_button).performClick();
        // Cancel only dismisses the dialog; the activity keeps running.
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lil_exit).performClick();
        // getLatestDialog now returns the dialog opened by the exit entry, not the cancelled one.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.yes_button).performClick();
        // Yes on the exit dialog finishes MainActivity.
        assertTrue(main.isFinishing());
    }
}
