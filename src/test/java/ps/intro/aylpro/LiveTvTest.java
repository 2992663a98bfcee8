/*
 * Drives the app from log-in through the home screen's Live entry into whichever live screen the
 * saved live player setting selects, then checks what that screen lists, requests and plays
 * against the local panel server. openLiveController logs in, optionally writes the setting,
 * clicks Live, asserts which activity the started intent names and only then builds that activity
 * with the same intent. Because channels, streams and the EPG arrive asynchronously, each test
 * polls with idleUntil before asserting. In these tests no setting leads to the ExoPlayer screen,
 * 0 to the VLC screen and 2 to the external-player screen.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import org.videolan.libvlc.MediaPlayer;

import ps.intro.aylpro.activities.ExternalActivity;
import ps.intro.aylpro.activities.LiveActivity;
import ps.intro.aylpro.activities.LiveActivityVlc;
import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.model.Category;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.utils.PrefsUtils;

/** Live TV opened from home's Live entry by the live player setting. */
public class LiveTvTest extends PanelTestBase {

    /**
     * The leading slash matches request-log paths; where the path is joined to server.baseUrl(),
     * substring(1) drops it, and appending the stream id and ".ts" (101 gives ...101.ts) yields
     * the full stream URL.
     */
    private static final String STREAM = "/live/demo/demo1234/";

    /** Logs in, sets the live player (null: the default), clicks Live on home and starts the screen it opened. */
    static <T extends Activity> T openLive(Integer player, Class<T> expected) {
        // get() hands back the activity after setup(), so the caller receives a created, started
        // and resumed screen.
        return openLiveController(player, expected).get();
    }

    /** openLive, returning the controller that drives the screen's lifecycle. */
    static <T extends Activity> ActivityController<T> openLiveController(Integer player, Class<T> expected) {
        // Log-in must come first because it returns the home intent; the preference is then
        // written before MainActivity is built and its Live entry clicked.
        Intent home = login("demo", "demo1234");
        if (player != null) {
            // Skipping the write on null leaves the app's own default choice in place.
            PrefsUtils.putInt("live_player", player);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.lil_live).performClick();
        // Polls until the click has started an activity that names an explicit component.
        Intent live = nextStarted();
        // Fails here if the setting routed to another screen, before trying to build the wrong
        // class.
        assertEquals(expected.getName(), live.getComponent().getClassName());
        // Building from the started intent gives the screen the same extras the home screen put
        // in.
        return Robolectric.buildActivity(expected, live).setup();
    }

    /**
     * Each adapter item must be a Channel or a Category; any other type fails on the Category
     * cast.
     */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            out.add(item instanceof Channel ? ((Channel) item).getName() : ((Category) item).getCategoryName());
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    static boolean served(String path) {
        // Log lines begin with the method and path, so a prefix match finds the request whatever
        // follows the path.
        return server.requestLog().stream().anyMatch(line -> line.startsWith("GET " + path));
    }

    /** The info panel shows number, name and group of the playing channel and then its EPG. */
    private static void assertInfoPanel(Activity activity, String number, String name, String group) {
        // The panel fills asynchronously, so the name is waited for first and number and group are
        // read only once it shows.
        idleUntil("the info panel of " + name, () -> text(activity, R.id.channelName).equals(name));
        assertEquals(number, text(activity, R.id.channelNumber));
        assertEquals(group, text(activity, R.id.channelGroup));
        // The EPG comes from a separate request and shows later than the name, hence a second
        // wait.
        idleUntil("the EPG", () -> !text(activity, R.id.egp_title).isEmpty());
        // news.one's day: the programme starting at the shown HH:mm, Base64-decoded
        String start = text(activity, R.id.epg_start);
        // Rather than predicting which programme is shown, the check accepts any row of this day's
        // schedule.
        String[][] day = {{"00:00", "Night News", "News and weather through the night."},
                {"06:00", "Morning Briefing", "The headlines, traffic and weather to start the day."},
                {"09:00", "Midday Report", "Politics, business and culture, live from the studio."},
                {"13:00", "Afternoon Desk", "Interviews and reports from our correspondents."},
                {"18:00", "Evening News", "The day in review."},
                {"20:00", "World Tonight", "International news and analysis."}};
        String[] shown = {start, text(activity, R.id.egp_title), text(activity, R.id.egp_description)};
        // Arrays.equals compares element by element, so start, title and description must match
        // one row together, not three rows separately.
        assertTrue("EPG " + String.join("|", shown), java.util.Arrays.stream(day).anyMatch(programme -> java.util.Arrays.equals(programme, shown)));
        // Only the format of the end time is checked, two digits, a colon and two digits.
        assertTrue(text(activity, R.id.epg_end).matches("\\d\\d:\\d\\d"));
        // stream_id=101 ties the requested EPG to News One, the first News channel.
        assertTrue(served("/player_api.php?username=demo&password=demo1234&action=get_short_epg&stream_id=101"));
    }

    @Test
    public void exoPlayerPlaysTheFirstChannelOfNewsWithItsInfoPanel() {
        LiveActivity live = openLive(null, LiveActivity.class);
        ListView categories = live.findViewById(R.id.rv_packages);
        ListView channels = live.findViewById(R.id.rv_channels);
        idleUntil("the channels", () -> channels.getAdapter().getCount() > 0);
        // The channel list already holds the News channels without a click, so News, at position
        // 1, is selected on opening.
        assertEquals(List.of("Favorite", "News", "Sports", "Kids"), names(categories));
        assertEquals(List.of("News One", "World News", "City Weather"), names(channels));
        // Playback starts on its own: the first channel's stream, id 101, is requested without any
        // click.
        idleUntil("the stream request", () -> served(STREAM + "101.ts"));
        assertInfoPanel(live, "001", "News One", "News");
    }

    @Test
    public void vlcGetsTheSameStreamAndShowsTheInfoPanel() {
        LiveActivityVlc live = openLive(0, LiveActivityVlc.class);
        ListView channels = live.findViewById(R.id.rv_channels);
        idleUntil("the channels", () -> channels.getAdapter().getCount() > 0);
        assertEquals(List.of("News One", "World News", "City Weather"), names(channels));
        // mediaPlayer is a private field read by reflection, so renaming it breaks this test.
        MediaPlayer player = ReflectionHelpers.getField(live, "mediaPlayer");
        idleUntil("playing", player::isPlaying);
        // The URI handed to libVLC is the same stream the ExoPlayer test sees requested from the
        // server.
        assertEquals(server.baseUrl() + STREAM.substring(1) + "101.ts", player.getMedia().getUri().toString());
        // the first play shows no panel; choosing the channel in the list does
        channels.performItemClick(null, 0, 0);
        assertInfoPanel(live, "001", "News One", "News");
    }

    @Test
    public void externalListsTheChannelsAndOffersMxPlayerOrItsStorePage() {
        ExternalActivity external = openLive(2, ExternalActivity.class);
        ListView categories = external.findViewById(R.id.rv_packages);
        ListView channels = external.findViewById(R.id.rv_channels);
        idleUntil("the channels", () -> channels.getAdapter().getCount() > 0);
        assertEquals(List.of("Favorite", "News", "Sports", "Kids"), names(categories));
        assertEquals(List.of("News One", "World News", "City Weather"), names(channels));
        // Position 2 is Sports: Favorite is 0 and News is 1.
        categories.performItemClick(null, 2, 0);
        idleUntil("the sports channels", () -> names(channels).equals(List.of("Sport One", "Sport Two", "Football Live")));

        // MX Player missing: the dialog offering its store page
        channels.performItemClick(null, 0, 0);
        // getLatestDialog returns the most recently shown dialog, here the one the first channel's
        // click opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("MX Player is not installed. Do you want to download it?", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.yes_button).performClick();
        // getNextStartedActivity takes the started intent off the application's queue, so each
        // start is read once.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", store.getDataString());

        // MX Player installed: the stream opens in it
        android.content.pm.PackageInfo mx = new android.content.pm.PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        // Registering the package with the shadow package manager makes the next click find the
        // player installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mx);
        // Position 1 is Sport Two, whose stream id is 202.
        channels.performItemClick(null, 1, 0);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is bound to the player's package rather than left for any app to take.
        assertEquals("com.mxtech.videoplayer.ad", play.getPackage());
        assertEquals(server.baseUrl() + STREAM.substring(1) + "202.ts", play.getDataString());
    }
}
