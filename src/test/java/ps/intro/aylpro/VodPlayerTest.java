/*
 * Drives the movie path end to end. It logs in, stores the player choice under "movies_player",
 * opens the first latest-movies item on the home screen, presses Play on the details screen and
 * checks the intent that starts. Choice 1 must start VodActivity, which the test follows to the
 * movie request in the server's request log. Choice 0 must start VodVlcActivity, whose libVLC
 * MediaPlayer is read through reflection to test pause, play and seeking.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.videolan.libvlc.MediaPlayer;

import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.MovieDetailsActivity;
import ps.intro.aylpro.activities.VodActivity;
import ps.intro.aylpro.activities.VodVlcActivity;
import ps.intro.aylpro.utils.PrefsUtils;

/** The movie player opened from movie details by the "movies_player" setting. */
public class VodPlayerTest extends PanelTestBase {

    /**
     * Matched with endsWith, so the scheme, host and port in front of the path are not pinned.
     */
    private static final String LINK = "/movie/demo/demo1234/1005.mp4";

    /** Logs in, sets the movies player, opens the newest movie from home and presses Play. */
    private static Intent playNewestMovie(int moviesPlayer) {
        Intent home = login("demo", "demo1234");
        // Stored before any screen is built, so it is in place whenever the details screen reads
        // it.
        PrefsUtils.putInt("movies_player", moviesPlayer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        RecyclerView latest = main.findViewById(R.id.rv_latest_movies);
        idleUntil("the latest movies", () -> latest.getChildCount() > 0);
        latest.getChildAt(0).performClick();
        // Robolectric only records the activity a click starts, so the test builds
        // MovieDetailsActivity itself from that intent.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, nextStarted()).setup().get();
        // Play is pressed only once the progress bar is GONE, taken here as the sign that the
        // movie info has arrived.
        idleUntil("the movie info", () -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        details.findViewById(R.id.md_play_btn).performClick();
        Intent player = nextStarted();
        assertEquals("Ocean Deep", player.getStringExtra("name"));
        assertEquals("movie", player.getStringExtra("movie"));
        assertTrue(player.getStringExtra("link").endsWith(LINK));
        return player;
    }

    /**
     * The string must match VodVlcActivity's field name; if that field is renamed, this throws
     * NoSuchFieldException.
     */
    private static MediaPlayer vlc(VodVlcActivity activity) throws Exception {
        java.lang.reflect.Field field = VodVlcActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    /** Clicks a control and lets its handler and the player's events run (the click debouncer resets on the looper). */
    private static String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The position label is read after the looper ran, so it already reflects the seek the
        // click caused.
        return ((TextView) activity.findViewById(R.id.exo_position)).getText().toString();
    }

    @Test
    public void exoPlayerFetchesTheMovieLink() {
        Intent player = playNewestMovie(1);
        assertEquals(VodActivity.class.getName(), player.getComponent().getClassName());
        // The wait below skips this many entries, so only requests made after the player screen is
        // built can satisfy it.
        int served = server.requestLog().size();
        ActivityController<VodActivity> controller = Robolectric.buildActivity(VodActivity.class, player).setup();
        assertTrue(texts(controller.get().getWindow().getDecorView()).contains("Ocean Deep"));
        idleUntil("the player to request " + LINK, () -> server.requestLog().stream().skip(served)
                .anyMatch(line -> line.startsWith("GET " + LINK)));
        PlayerView view = controller.get().findViewById(R.id.player_view);
        assertTrue(view.getPlayer() != null);
        // The player is non-null before and null after, which shows the activity gives it up in
        // its pause or stop callbacks.
        controller.pause().stop();
        assertNull(view.getPlayer());
    }

    @Test
    public void vlcHoldsTheLinkAndItsControlsPausePlaySeek() throws Exception {
        Intent player = playNewestMovie(0);
        assertEquals(VodVlcActivity.class.getName(), player.getComponent().getClassName());
        VodVlcActivity vod = Robolectric.buildActivity(VodVlcActivity.class, player).setup().get();
        MediaPlayer vlc = vlc(vod);
        // The Media keeps the Uri it was given, so this shows the intent's link reached the player
        // unchanged.
        assertEquals(player.getStringExtra("link"), vlc.getMedia().getUri().toString());
        // Playing right after setup means the activity starts playback without any click.
        assertTrue(vlc.isPlaying());
        View pause = vod.findViewById(R.id.exo_pause);
        View play = vod.findViewById(R.id.exo_play);
        assertEquals(View.GONE, play.getVisibility());

        click(vod, R.id.exo_pause);
        assertFalse(vlc.isPlaying());
        assertEquals(View.GONE, pause.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        long at = vlc.getTime();
        // While paused, the time stays at at, so fast-forward must land exactly 10000 ms later and
        // the label must show it: at = 2500 gives 12500 / 1000 = 12 s, "00:12".
        assertEquals(DateUtils.formatElapsedTime((at + 10000) / 1000), click(vod, R.id.exo_ffwd));
        assertEquals(at + 10000, vlc.getTime());
        click(vod, R.id.exo_rew);
        // The first rewind's label is not checked; "00:00" after the second, and a time of exactly
        // 0, rely on setTime clamping a negative time to 0.
        assertEquals("00:00", click(vod, R.id.exo_rew));
        assertEquals(0, vlc.getTime());

        click(vod, R.id.exo_play);
        assertTrue(vlc.isPlaying());
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.GONE, play.getVisibility());

        vod.onBackPressed();
        assertTrue(vod.isFinishing());
        // Null media shows the activity released the player or cleared its media when back
        // finished it.
        assertNull(vlc.getMedia());
    }
}
