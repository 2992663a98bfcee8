/*
 * Exercises the live TV rules on LiveActivity and, in the tests named vlc, on LiveActivityVlc,
 * reusing LiveTvTest's helpers to open the screen, send keys, read texts and list names, and check
 * which stream paths were served. Most steps go through the two ListViews, rv_channels and
 * rv_packages, the settings popup a long press opens, and the password dialogs. Results are read
 * from views, toasts and PrefsUtils. The private fields "handler", "commitDigitTask", "player" and
 * "mediaPlayer" are read by reflection, so renaming any of them breaks these tests. lockAfterMove
 * and typedNumbers run the same steps against both activities.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ps.intro.aylpro.LiveTvTest.key;
import static ps.intro.aylpro.LiveTvTest.names;
import static ps.intro.aylpro.LiveTvTest.openLive;
import static ps.intro.aylpro.LiveTvTest.openLiveController;
import static ps.intro.aylpro.LiveTvTest.served;
import static ps.intro.aylpro.LiveTvTest.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.videolan.libvlc.MediaPlayer;

import ps.intro.aylpro.activities.LiveActivity;
import ps.intro.aylpro.activities.LiveActivityVlc;
import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.utils.PrefsUtils;

/** The rules live TV rests on: keys, menu and search, aspect, track dialog, password checks, locks, favourites, category order and lock after a move (LiveActivity; the tests named vlc LiveActivityVlc). */
public class LiveTvRulesTest extends PanelTestBase {

    /**
     * Waits until "News One" is shown, so later keys and clicks act on a screen whose first
     * channel is playing.
     */
    private static LiveActivity open() {
        LiveActivity live = openLive(null, LiveActivity.class);
        idleUntil("the first channel", () -> text(live, R.id.channelName).equals("News One"));
        return live;
    }

    private static ListView channels(Activity activity) {
        return activity.findViewById(R.id.rv_channels);
    }

    private static ListView categories(Activity activity) {
        return activity.findViewById(R.id.rv_packages);
    }

    /** Long-presses a row and clicks buttons of the settings popup that opens, in turn; returns the last one's label. */
    private static String longPress(ListView list, int position, int... buttons) {
        // Calls the long-click listener directly with a null view. The listener therefore has to
        // work from the position alone.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        // The popup is taken as the application's latest PopupWindow. Every button below is looked
        // up inside it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String label = null;
        for (int button : buttons) {
            TextView clicked = popup.getContentView().findViewById(button);
            label = clicked.getText().toString();
            clicked.performClick();
            // The condition is already true. It only gives pending work the idle that idleUntil
            // provides before the next button is pressed, as a move must be saved before the
            // following lock.
            idleUntil("the save", () -> true);
        }
        return label;
    }

    private static View row(Activity activity, int position) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so the
        // lock and favourite icons reflect the adapter's current data.
        return channels(activity).getAdapter().getView(position, null, channels(activity));
    }

    private static void enterPassword(String password) {
        // The password prompt must be the latest dialog, and it must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.findViewById(R.id.enter_password).performClick();
    }

    private static String createPassword(Dialog dialog, String password, String confirm) {
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        ((EditText) dialog.findViewById(R.id.confirm_password)).setText(confirm);
        dialog.findViewById(R.id.save_password).performClick();
        // Returns the latest toast, which carries the validation message or "Password saved.".
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void zappingWrapsNumbersSettleOrShowNoDataAspectCyclesBackClosesSearchMenuScreen() {
        LiveActivity live = open();
        // Down from the first channel wraps around to the last one. Its number is shown padded to
        // three digits, "003", and stream 103 is requested.
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        idleUntil("the last channel", () -> text(live, R.id.channelName).equals("City Weather"));
        assertEquals("003", text(live, R.id.channelNumber));
        idleUntil("103 was requested", () -> served("/live/demo/demo1234/103.ts"));
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        idleUntil("back to the first", () -> text(live, R.id.channelName).equals("News One"));

        TextView typed = live.findViewById(R.id.input_key);
        // The typed digit appears in input_key at once. "2" then commits to World News, and the
        // overlay is hidden again.
        key(live, KeyEvent.KEYCODE_2);
        assertEquals("2", typed.getText().toString());
        idleUntil("the typed channel", () -> text(live, R.id.channelName).equals("World News"));
        assertEquals(View.GONE, typed.getVisibility());
        // "4" is past the three channels, so it shows "No exist data" instead of switching.
        key(live, KeyEvent.KEYCODE_4);
        assertEquals("No exist data", typed.getText().toString());

        com.google.android.exoplayer2.ui.PlayerView video = live.findViewById(R.id.player_view);
        // The resize mode starts at 3. One click gives 4, and the next wraps to 0.
        assertEquals(3, video.getResizeMode());
        live.findViewById(R.id.aspect_ratio).performClick();
        idleUntil("the next mode", () -> video.getResizeMode() == 4);
        live.findViewById(R.id.aspect_ratio).performClick();
        idleUntil("the mode to wrap", () -> video.getResizeMode() == 0);

        View menu = live.findViewById(R.id.menu_layout);
        // Enter opens the menu, and the search button shows the search view. The query "Sport"
        // filters the channel list to the two Sport channels.
        key(live, KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, menu.getVisibility());
        live.findViewById(R.id.btn_search).performClick();
        SearchView search = live.findViewById(R.id.channel_search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setQuery("Sport", false);
        idleUntil("the search results", () -> names(channels(live)).equals(List.of("Sport One", "Sport Two")));
        // Back closes one layer per press: first the search, then the menu, and only the third
        // press finishes the activity.
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(live.isFinishing());
        key(live, KeyEvent.KEYCODE_BACK);
        assertTrue(live.isFinishing());
    }

    /** Once the player has mapped the stream's track (the panel's silent AAC audio), the track button opens the track dialog. */
    @Test
    public void theTrackButtonOpensTheTrackDialogWhenThereAreTracks() {
        LiveActivity live = open();
        View button = live.findViewById(R.id.track_selector);
        // The button is enabled only once tracks exist, so the test waits for it before clicking.
        idleUntil("the track button", button::isEnabled);
        button.performClick();
        // The track dialog is found as a showing DialogFragment among the activity's fragments.
        idleUntil("the track dialog", () -> live.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog().isShowing()));
    }

    @Test
    public void lockingFirstAsksToCreateAPasswordWithItsChecks() {
        LiveActivity live = open();
        // No password is stored yet, so the lock button first opens the create-password dialog.
        longPress(channels(live), 0, R.id.btn_lock);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Create a parental password", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The checks run in a fixed order: empty, shorter than five characters, mismatch. The
        // dialog stays open after each failure.
        assertEquals("The password must not be empty.", createPassword(dialog, "", "12345"));
        assertEquals("The password must be at least 5 characters long.", createPassword(dialog, "1234", "1234"));
        assertEquals("The two passwords must be the same.", createPassword(dialog, "12345", "12346"));
        assertTrue(dialog.isShowing());
        // Nothing is stored until a valid pair is saved.
        assertEquals("", PrefsUtils.getString("user_password"));
        assertEquals("Password saved.", createPassword(dialog, "12345", "12345"));
        assertFalse(dialog.isShowing());
        assertEquals("12345", PrefsUtils.getString("user_password"));
    }

    @Test
    public void aLockedChannelOrCategoryAsksForThePasswordFirst() {
        // A stored password makes the lock act at once, without the create dialog.
        PrefsUtils.putString("user_password", "12345");
        LiveActivity live = open();
        // The popup reads "Lock" because the channel is not locked yet.
        assertEquals("Lock", longPress(channels(live), 1, R.id.btn_lock));
        channels(live).performItemClick(null, 1, 0);
        // A wrong password shows a toast and leaves News One on screen.
        enterPassword("54321");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        idleUntil("a while", () -> true);
        assertEquals("News One", text(live, R.id.channelName));
        channels(live).performItemClick(null, 1, 0);
        enterPassword("12345");
        idleUntil("the locked channel", () -> text(live, R.id.channelName).equals("World News"));
        // Playing a locked channel with its password does not unlock it; the lock icon stays
        // visible.
        assertEquals(View.VISIBLE, row(live, 1).findViewById(R.id.iv_channel_lock).getVisibility());
        // Unlocking also asks for the password. Afterwards the icon is gone, and a click opens no
        // prompt.
        assertEquals("Unlock", longPress(channels(live), 1, R.id.btn_lock));
        enterPassword("12345");
        assertEquals(View.GONE, row(live, 1).findViewById(R.id.iv_channel_lock).getVisibility());
        channels(live).performItemClick(null, 1, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Locks the category at position 2, Sports. An empty password is rejected like a wrong
        // one, and the correct password lists its three channels.
        longPress(categories(live), 2, R.id.btn_lock);
        categories(live).performItemClick(null, 2, 0);
        enterPassword("");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        categories(live).performItemClick(null, 2, 0);
        enterPassword("12345");
        idleUntil("the locked category", () -> names(channels(live)).equals(List.of("Sport One", "Sport Two", "Football Live")));
    }

    @Test
    public void aFavouriteChannelShowsInFavoriteAndLeavesIt() {
        LiveActivity live = open();
        // Position 2 is City Weather. Category 0, Favorite, then lists only that channel, and
        // removing it leaves the list empty.
        assertEquals("Add to favorites", longPress(channels(live), 2, R.id.btn_favorite));
        assertEquals(View.VISIBLE, row(live, 2).findViewById(R.id.iv_channel_fav).getVisibility());
        categories(live).performItemClick(null, 0, 0);
        idleUntil("the favourite", () -> names(channels(live)).equals(List.of("City Weather")));
        assertEquals("Remove from favorites", longPress(channels(live), 0, R.id.btn_favorite));
        categories(live).performItemClick(null, 0, 0);
        idleUntil("no favourite", () -> channels(live).getAdapter().getCount() == 0);
    }

    @Test
    public void aMovedCategoryKeepsItsPlaceOnTheNextStart() {
        LiveActivity live = open();
        // Move up on Sports at position 2 swaps it with News above it.
        longPress(categories(live), 2, R.id.button_up);
        idleUntil("the new order", () -> names(categories(live)).equals(List.of("Favorite", "Sports", "News", "Kids")));
        live.finish();

        // Starts the app again from launch and opens Live from a new home screen. The order must
        // therefore come from storage, not from the finished activity.
        launch();
        Intent home = nextStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.lil_live).performClick();
        LiveActivity again = Robolectric.buildActivity(LiveActivity.class, nextStarted()).setup().get();
        idleUntil("the categories", () -> categories(again).getAdapter().getCount() > 0);
        assertEquals(List.of("Favorite", "Sports", "News", "Kids"), names(categories(again)));
    }

    /** Lock pressed after Move down in the same popup locks the moved Sports, not Kids now at its old place. */
    private static void lockAfterMove(Activity live) {
        PrefsUtils.putString("user_password", "12345");
        idleUntil("the categories", () -> categories(live).getAdapter().getCount() == 4);
        // Move down and Lock are pressed in one popup; the returned label is the lock button's.
        // Sports ends at position 3, and Kids takes its old place at 2.
        assertEquals("Lock", longPress(categories(live), 2, R.id.button_down, R.id.btn_lock));
        assertEquals(List.of("Favorite", "News", "Kids", "Sports"), names(categories(live)));
        // Kids at position 2 opens without a password. Sports at 3 asks for one.
        categories(live).performItemClick(null, 2, 0);
        idleUntil("Kids without a password", () -> names(channels(live)).equals(List.of("Kids TV", "Cartoon Time")));
        categories(live).performItemClick(null, 3, 0);
        enterPassword("12345");
        idleUntil("Sports after the password", () -> names(channels(live)).equals(List.of("Sport One", "Sport Two", "Football Live")));
    }

    @Test
    public void lockAfterMoveLocksTheMovedCategory() {
        lockAfterMove(open());
    }

    @Test
    public void vlcLockAfterMoveLocksTheMovedCategory() {
        lockAfterMove(openLive(0, LiveActivityVlc.class));
    }

    /** "0" then "2" cancels the first digit's commit chain (two chains made "02" commit early); a number outside the list ("5" of three, "0") is dropped with its overlay, and the next digit starts afresh. */
    private static void typedNumbers(Activity live, String commitTask) {
        TextView typed = live.findViewById(R.id.input_key);
        // The handler and the commit task are read from private fields by name.
        Handler handler = ReflectionHelpers.getField(live, "handler");
        key(live, KeyEvent.KEYCODE_0);
        // Captures the Runnable stored after the first digit, so the check after "2" can show it
        // was removed from the handler.
        Runnable firstChain = ReflectionHelpers.getField(live, commitTask);
        key(live, KeyEvent.KEYCODE_2);
        assertFalse(handler.hasCallbacks(firstChain));
        idleUntil("02 committed", () -> text(live, R.id.channelName).equals("World News"));
        assertEquals(View.GONE, typed.getVisibility());
        // "5" is past the three channels. The message shows, then the overlay hides itself.
        key(live, KeyEvent.KEYCODE_5);
        assertEquals("No exist data", typed.getText().toString());
        idleUntil("5 dropped", () -> typed.getVisibility() == View.GONE);
        // "0" on its own matches no channel and is dropped the same way.
        key(live, KeyEvent.KEYCODE_0);
        idleUntil("0 dropped", () -> typed.getVisibility() == View.GONE);
        // The next digit starts a new number, so the overlay shows "3", not "03".
        key(live, KeyEvent.KEYCODE_3);
        assertEquals("3", typed.getText().toString());
        idleUntil("3 committed", () -> text(live, R.id.channelName).equals("City Weather"));
    }

    @Test
    public void typedNumbersCommitFromTheLastDigitOrAreDropped() {
        typedNumbers(open(), "commitDigitTask");
    }

    @Test
    public void vlcTypedNumbersCommitFromTheLastDigitOrAreDropped() {
        LiveActivityVlc live = openLive(0, LiveActivityVlc.class);
        // Back closes the menu that the first play keeps open, as vlcKeepsTheSameRules checks,
        // before digits are typed.
        idleUntil("playing", ReflectionHelpers.<MediaPlayer>getField(live, "mediaPlayer")::isPlaying);
        key(live, KeyEvent.KEYCODE_BACK);
        typedNumbers(live, "commitDigitTask");
    }

    /** Leaving the app and coming back plays the channel again; ExoPlayer's player was released in onStop. */
    @Test
    public void returningToTheScreenPlaysTheChannelAgain() {
        // The controller is kept so the test can drive the pause, stop, restart and resume steps
        // itself.
        ActivityController<LiveActivity> screen = openLiveController(null, LiveActivity.class);
        idleUntil("the first channel", () -> text(screen.get(), R.id.channelName).equals("News One"));
        screen.pause().stop();
        // After stop, the player field is null.
        assertNull(ReflectionHelpers.getField(screen.get(), "player"));
        screen.restart().resume();
        Object player = ReflectionHelpers.getField(screen.get(), "player");
        assertNotNull(player);
        // Resume creates a player again and attaches it to the PlayerView; it must be the same
        // object as the field.
        assertEquals(player, ((com.google.android.exoplayer2.ui.PlayerView) screen.get().findViewById(R.id.player_view)).getPlayer());
    }

    /** VLC's playback, paused or stopped with its views detached when the screen is left, starts again on return. */
    @Test
    public void vlcReturningToTheScreenPlaysAgain() {
        ActivityController<LiveActivityVlc> screen = openLiveController(0, LiveActivityVlc.class);
        // The same MediaPlayer object is checked across every step below, so VLC reuses one player
        // instead of creating a new one.
        MediaPlayer player = ReflectionHelpers.getField(screen.get(), "mediaPlayer");
        idleUntil("playing", player::isPlaying);
        screen.pause();
        assertFalse(player.isPlaying());
        screen.resume();
        // On resume, playback restarts and the video views are attached again.
        assertTrue(player.isPlaying() && player.getVLCVout().areViewsAttached());
        screen.pause().stop();
        assertFalse(player.isPlaying());
        screen.restart().resume();
        assertTrue(player.isPlaying() && player.getVLCVout().areViewsAttached());
        // Returning plays the same channel, stream 101.
        assertTrue(player.getMedia().getUri().toString().endsWith("/live/demo/demo1234/101.ts"));
    }

    /** LiveActivityVlc's own copies of the rules: wrap-around, number past the end, password checks, lock prompt, favourites. */
    @Test
    public void vlcKeepsTheSameRules() {
        LiveActivityVlc live = openLive(0, LiveActivityVlc.class);
        MediaPlayer player = ReflectionHelpers.getField(live, "mediaPlayer");
        idleUntil("playing", player::isPlaying);
        // the first play keeps the menu open; Back closes it
        assertEquals(View.VISIBLE, live.findViewById(R.id.menu_layout).getVisibility());
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.findViewById(R.id.menu_layout).getVisibility());
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        idleUntil("the last channel", () -> text(live, R.id.channelName).equals("City Weather"));
        // Down wraps to the last channel here too, and VLC's media switches to stream 103.
        assertTrue(player.getMedia().getUri().toString().endsWith("/live/demo/demo1234/103.ts"));
        key(live, KeyEvent.KEYCODE_5);
        assertEquals("No exist data", text(live, R.id.input_key));

        longPress(channels(live), 1, R.id.btn_lock);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty confirmation counts as empty, and a four-character confirmation counts as too
        // short. Both checks apply to either field.
        assertEquals("The password must not be empty.", createPassword(dialog, "12345", ""));
        assertEquals("The password must be at least 5 characters long.", createPassword(dialog, "12345", "1234"));
        assertEquals("The two passwords must be the same.", createPassword(dialog, "abcde", "abcdf"));
        assertEquals("Password saved.", createPassword(dialog, "abcde", "abcde"));
        // Saving the password does not lock the channel. A second press of Lock does.
        assertEquals("Lock", longPress(channels(live), 1, R.id.btn_lock));
        channels(live).performItemClick(null, 1, 0);
        enterPassword("abcdf");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps stream 103 playing.
        assertTrue(player.getMedia().getUri().toString().endsWith("/103.ts"));
        channels(live).performItemClick(null, 1, 0);
        enterPassword("abcde");
        idleUntil("the locked channel", () -> text(live, R.id.channelName).equals("World News"));
        // The correct password switches VOD's media to stream 102, World News.
        assertTrue(player.getMedia().getUri().toString().endsWith("/102.ts"));

        // Marks World News, at position 1, as a favourite. The Favorite category then lists only
        // that channel.
        longPress(channels(live), 1, R.id.btn_favorite);
        categories(live).performItemClick(null, 0, 0);
        idleUntil("the favourite", () -> names(channels(live)).equals(List.of("World News")));
    }
}
