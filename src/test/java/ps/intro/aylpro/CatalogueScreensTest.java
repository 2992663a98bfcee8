/*
 * Drives the Movies, Series and On demand screens against the local panel, from login to the
 * Intent that starts a player. Each test logs in as demo, clicks a home menu entry and builds the
 * StreamsActivity by hand with Robolectric from the Intent that the click started. Grid and list
 * contents are read by binding every adapter position into a fresh view and collecting its texts.
 * Started activities are taken one at a time from the application's queue after the main looper
 * idles. The choice of player follows integer preferences and packages installed through the
 * shadow package manager.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.MovieDetailsActivity;
import ps.intro.aylpro.activities.SeriesDetailsActivity;
import ps.intro.aylpro.activities.StreamsActivity;
import ps.intro.aylpro.activities.VodActivity;
import ps.intro.aylpro.activities.VodVlcActivity;
import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.utils.PrefsUtils;

/** Movies, movie details, Series, series details and On demand, from the home screen. */
public class CatalogueScreensTest extends PanelTestBase {

    /**
     * Package names used three ways: to fake an installation, to check an external Intent's target
     * package, and to build the market link.
     */
    private static final String MX = "com.mxtech.videoplayer.ad";
    private static final String VLC = "org.videolan.vlc";

    @Test
    public void moviesShowTheSecondCategorySearchAndOpenDetails() {
        StreamsActivity movies = open(R.id.lil_movies);
        RadioGroup group = movies.findViewById(R.id.pac_content);
        RecyclerView grid = movies.findViewById(R.id.rv_movies);
        // Movies opens on its second category, Action, rather than on Favorite, so the grid starts
        // with Action's two titles.
        await(grid, "Iron Harbor", "Night Chase");
        assertEquals(Arrays.asList("Favorite", "Action", "Comedy", "Documentary", "UNCATEGORIZED"), texts(group));
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());

        SearchView search = movies.findViewById(R.id.search_view);
        // With submit false, the search filters as the text changes; "ocean" narrows the grid to
        // one title.
        search.setQuery("ocean", false);
        await(grid, "Ocean Deep");
        // An empty query restores the checked category's list.
        search.setQuery("", false);
        await(grid, "Iron Harbor", "Night Chase");

        // Position 0 is Iron Harbor, whose stream id 1002 travels to the details screen as the
        // "id" extra.
        Intent details = click(grid, 0);
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1002", details.getStringExtra("id"));
    }

    @Test
    public void movieDetailsShowTheInfoAndPlayInTheChosenPlayer() {
        MovieDetailsActivity details = movieDetails(open(R.id.lil_movies));
        // The hidden progress bar marks the end of the info request.
        assertEquals(View.GONE, details.findViewById(R.id.progressBar).getVisibility());
        // Texts come in decor-view order: name, age rating, year, genres, director, cast, plot,
        // then the two buttons' labels.
        assertEquals(Arrays.asList("Iron Harbor", "18+", "2017", "Action, Crime", "Fay Black", "Dan Brown, Eve Green",
                "A dock worker stands up to the gang that runs the port.", "Play", "Add to favorites"),
                texts(details.getWindow().getDecorView()));
        assertEquals(3.4f, ((RatingBar) details.findViewById(R.id.md_movie_rating)).getRating(), 0.01f);
        ImageView poster = details.findViewById(R.id.iv_poster);
        ImageView backdrop = details.findViewById(R.id.background_image);
        // The poster must be a decoded BitmapDrawable, while the backdrop only needs some
        // drawable.
        idleUntil("poster and backdrop", () -> poster.getDrawable() instanceof BitmapDrawable && backdrop.getDrawable() != null);

        details.findViewById(R.id.md_play_btn).performClick();
        Intent play = nextIntent();
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("movie", play.getStringExtra("movie"));
        assertEquals("Iron Harbor", play.getStringExtra("name"));
        assertEquals(server.baseUrl() + "images/movie/1002.png", play.getStringExtra("image"));
        // The link is built as base URL, movie, user, password and stream id, with the mkv
        // extension that the panel gave for this movie.
        assertEquals(server.baseUrl() + "movie/demo/demo1234/1002.mkv", play.getStringExtra("link"));
    }

    // A failed info request; Play then starts no player (MX Player installed) and shows the toast again
    @Test
    public void movieDetailsOfAnUnknownMovieShowTheFailureToastAndPlayNothing() {
        // Home is set up first so that the logged-in account is stored before the details screen
        // asks for movie 9999, which the panel does not know.
        Robolectric.buildActivity(MainActivity.class, login("demo", "demo1234")).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("id", "9999");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup().get();
        idleUntil("the toast", () -> "Failed to load the movie information.".equals(ShadowToast.getTextOfLatestToast()));

        // MX Player is installed so that value 2 cannot fall through to the store dialog. Neither
        // 2 nor 0 may start anything, and each click adds exactly one toast.
        PackageInfo installed = new PackageInfo();
        installed.packageName = MX;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        for (int player : new int[] {2, 0}) {
            PrefsUtils.putInt("movies_player", player);
            int shown = ShadowToast.shownToastCount();
            details.findViewById(R.id.md_play_btn).performClick();
            assertEquals(null, nextIntent());
            assertEquals(shown + 1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void seriesShowCategoriesSearchAndOpenDetails() {
        StreamsActivity series = open(R.id.lil_series);
        RadioGroup group = series.findViewById(R.id.pac_content);
        RecyclerView grid = series.findViewById(R.id.rv_movies);
        // Series also opens on its second category, Drama, whose only title is Harbor Lights.
        await(grid, "Harbor Lights");
        assertEquals(Arrays.asList("Favorite", "Drama", "Comedy", "Documentary"), texts(group));

        SearchView search = series.findViewById(R.id.search_view);
        search.setQuery("planet", false);
        await(grid, "Wild Planet");
        search.setQuery("", false);
        // Clearing the search here shows all three series. That puts Harbor Lights at position 2,
        // which sends id 2001.
        await(grid, "Wild Planet", "Office Hours", "Harbor Lights");

        Intent details = click(grid, 2);
        assertEquals(SeriesDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2001", details.getStringExtra("id"));
    }

    @Test
    public void seriesDetailsShowSeasonsAndPlayAnEpisode() {
        SeriesDetailsActivity details = seriesDetails(open(R.id.lil_series));
        // The info request names the series by the id it was opened with.
        assertTrue(server.requestLog().contains(
                "GET /player_api.php?username=demo&password=demo1234&action=get_series_info&series_id=2001"));
        assertEquals(Arrays.asList("Harbor Lights", "2018", "Drama", "Quinn Hart", "Olga King, Paul Lane",
                "A fishing town keeps its secrets."), texts(details.getWindow().getDecorView()).subList(0, 6));
        assertEquals(3.95f, ((RatingBar) details.findViewById(R.id.md_movie_rating)).getRating(), 0.06f);
        ListView seasons = details.findViewById(R.id.seasons_list);
        ListView episodes = details.findViewById(R.id.episodes_list);
        // Each row yields two texts: seasons give number and label, and episodes give number and
        // title with that number appended.
        assertEquals(Arrays.asList("1", "Season 1", "2", "Season 2"), rows(seasons));
        assertEquals(Arrays.asList("1", "Arrival 1", "2", "Storm 2", "3", "Lighthouse 3"), rows(episodes));

        // Clicking position 1 selects Season 2 and refills the episode list with its episodes.
        seasons.performItemClick(null, 1, 0);
        assertEquals(Arrays.asList("1", "Return 1", "2", "Tides 2"), rows(episodes));
        // The second episode of Season 2 is stream 5005. Its name is the series name, three spaces
        // and the episode number.
        episodes.performItemClick(null, 1, 0);
        Intent play = nextIntent();
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("series", play.getStringExtra("movie"));
        assertEquals("Harbor Lights   2", play.getStringExtra("name"));
        assertEquals(server.baseUrl() + "images/series/2001.png", play.getStringExtra("image"));
        assertEquals(server.baseUrl() + "series/demo/demo1234/5005.mkv", play.getStringExtra("link"));
    }

    @Test
    public void onDemandListsCatchUpChannelsAndPlaysTheLast23Hours() {
        StreamsActivity onDemand = open(R.id.lil_ondemand);
        RecyclerView grid = onDemand.findViewById(R.id.movies_list_recycler);
        await(grid, "News One", "Sport One", "Sport Two");

        // Taken before the click, so it bounds the start time that the app computes.
        long before = System.currentTimeMillis();
        Intent play = click(grid, 1);
        assertEquals(VodActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("onDemand", play.getStringExtra("movie"));
        assertEquals("Sport One", play.getStringExtra("name"));
        String link = play.getStringExtra("link");
        String prefix = server.baseUrl() + "timeshift/demo/demo1234/1380/";
        assertTrue(link, link.startsWith(prefix) && link.endsWith("/201.m3u8"));
        String start = link.substring(prefix.length(), link.length() - "/201.m3u8".length());
        long dayAgo = before - 23 * 3600_000L;
        assertTrue(start, start.equals(startOf(dayAgo)) || start.equals(startOf(dayAgo + 60_000)));
    }

    // Rules: "-1" (favourites), "0" (uncategorized) and a category; the movie favourite toggle both ways
    @Test
    public void movieFavouriteToggleAndTheFavoriteAndUncategorizedLists() {
        StreamsActivity movies = open(R.id.lil_movies);
        RadioGroup group = movies.findViewById(R.id.pac_content);
        RecyclerView grid = movies.findViewById(R.id.rv_movies);
        TextView fav = movieDetails(movies).findViewById(R.id.md_fav_btn);
        // Child 4 (UNCATEGORIZED) holds only Old Reel, and child 0 (Favorite) is empty before any
        // toggle.
        group.getChildAt(4).performClick();
        await(grid, "Old Reel");
        group.getChildAt(0).performClick();
        await(grid);

        // Marking Iron Harbor flips the label. Comedy is checked first so that Favorite is
        // reloaded when it is clicked again.
        fav.performClick();
        assertEquals("Remove from favorites", fav.getText().toString());
        group.getChildAt(2).performClick();
        await(grid, "Wedding Mix-Up", "Laugh Factory");
        group.getChildAt(0).performClick();
        await(grid, "Iron Harbor");

        // Unmarking leaves Action unchanged and Favorite empty once more.
        fav.performClick();
        assertEquals("Add to favorites", fav.getText().toString());
        group.getChildAt(1).performClick();
        await(grid, "Iron Harbor", "Night Chase");
        group.getChildAt(0).performClick();
        await(grid);
    }

    // Rules: the series favourite toggle both ways, shown in the series' "Favorite"
    @Test
    public void seriesFavouriteToggleShowsInFavorite() {
        StreamsActivity series = open(R.id.lil_series);
        RadioGroup group = series.findViewById(R.id.pac_content);
        RecyclerView grid = series.findViewById(R.id.rv_movies);
        SeriesDetailsActivity details = seriesDetails(series);
        TextView fav = details.findViewById(R.id.md_fav_btn);
        assertEquals("Add to favorites", fav.getText().toString());
        fav.performClick();
        assertEquals("Remove from favorites", fav.getText().toString());
        group.getChildAt(0).performClick();
        await(grid, "Harbor Lights");

        fav.performClick();
        assertEquals("Add to favorites", fav.getText().toString());
        // Child 2 is Comedy, showing Office Hours, before going back to the now empty Favorite.
        group.getChildAt(2).performClick();
        await(grid, "Office Hours");
        group.getChildAt(0).performClick();
        await(grid);
    }

    // Rules: movies_player 0 / 2 / other, an external app installed or missing (the store dialog)
    @Test
    public void moviePlayerFollowsTheSetting() {
        MovieDetailsActivity details = movieDetails(open(R.id.lil_movies));
        View play = details.findViewById(R.id.md_play_btn);
        // The supplier clicks Play once and returns whatever was started, or null.
        checkPlayers("movies_player", () -> {
            play.performClick();
            return nextIntent();
        }, server.baseUrl() + "movie/demo/demo1234/1002.mkv", "Iron Harbor");
    }

    // Rules: series_player 0 / 2 / other
    @Test
    public void seriesPlayerFollowsTheSetting() {
        ListView episodes = seriesDetails(open(R.id.lil_series)).findViewById(R.id.episodes_list);
        checkPlayers("series_player", () -> {
            // Position 0 is the first episode of Season 1, stream 5001 with an mp4 container.
            episodes.performItemClick(null, 0, 0);
            return nextIntent();
        }, server.baseUrl() + "series/demo/demo1234/5001.mp4", "Harbor Lights   1");
    }

    // Rules: ondemand_player 0 / 2 / other (read when the screen opens)
    @Test
    public void onDemandPlayerFollowsTheSetting() {
        StreamsActivity onDemand = open(R.id.lil_ondemand);
        checkPlayers("ondemand_player", () -> {
            // The setting is read when the screen is created, so each attempt builds a new
            // StreamsActivity from the same Intent.
            StreamsActivity screen = Robolectric.buildActivity(StreamsActivity.class, onDemand.getIntent()).setup().get();
            RecyclerView grid = screen.findViewById(R.id.movies_list_recycler);
            await(grid, "News One", "Sport One", "Sport Two");
            return click(grid, 0);
        }, server.baseUrl() + "timeshift/demo/demo1234/1380/", "News One");
    }

    // A view built anew shows each category once; each search leaves one observer behind
    @Test
    public void moviesViewBuiltAnewAndRepeatedSearchesShowEachThingOnce() {
        StreamsActivity movies = open(R.id.lil_movies);
        await(movies.findViewById(R.id.rv_movies), "Iron Harbor", "Night Chase");
        // Rebuilt after the first loads have finished, so old and new observers of the same data
        // could both fire.
        rebuildView(movies);
        RadioGroup group = movies.findViewById(R.id.pac_content);
        RecyclerView grid = movies.findViewById(R.id.rv_movies);
        assertEquals(Arrays.asList("Favorite", "Action", "Comedy", "Documentary", "UNCATEGORIZED"), texts(group));
        assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
        await(grid, "Iron Harbor", "Night Chase");

        SearchView search = movies.findViewById(R.id.search_view);
        // Four searches in a row; the count at the end checks that earlier searches do not refresh
        // the adapter again.
        String[][] searches = {{"ocean", "Ocean Deep"}, {"night", "Night Chase"}, {"reel", "Old Reel"}, {"iron", "Iron Harbor"}};
        for (String[] query : searches) {
            search.setQuery(query[0], false);
            await(grid, query[1]);
        }
        // A one-element array lets the anonymous observer increment a count that the test can
        // read.
        int[] refreshes = {0};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        search.setQuery("factory", false);
        await(grid, "Laugh Factory");
        // one refresh with the list shown so far as the observer starts, one with the result
        assertEquals(2, refreshes[0]);
    }

    // Series with no category of their own ("Favorite" alone), also on a view built anew
    @Test
    public void seriesWithFavoriteAloneCheckItOnce() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, login("demo", "demo1234")).setup().get();
        // Deleting every series category except "-1" leaves the Favorite row as the only category.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM seriesCat_table WHERE categoryId <> ?", new Object[] {"-1"});
        home.findViewById(R.id.lil_series).performClick();
        StreamsActivity series = Robolectric.buildActivity(StreamsActivity.class, nextIntent()).setup().get();
        // Checks the freshly built view, rebuilds it, then checks once more. Favorite must be
        // checked exactly once, with no duplicate button.
        for (int built = 0; built < 2; built++) {
            RadioGroup group = series.findViewById(R.id.pac_content);
            idleUntil("the categories", () -> group.getChildCount() > 0);
            assertEquals(Arrays.asList("Favorite"), texts(group));
            assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
            rebuildView(series);
        }
    }

    /** Value 0 opens VodVlcActivity; 2 and any other value open MX Player / VLC, or offer the store page. */
    private void checkPlayers(String key, Supplier<Intent> play, String link, String name) {
        // Value 0 plays in-app; the extras carry the link and the title.
        PrefsUtils.putInt(key, 0);
        Intent vlc = play.get();
        assertEquals(VodVlcActivity.class.getName(), vlc.getComponent().getClassName());
        // startsWith because the On demand link continues past the given prefix with its start
        // time and stream.
        assertTrue(vlc.getStringExtra("link"), vlc.getStringExtra("link").startsWith(link));
        assertEquals(name, vlc.getStringExtra("name"));

        // Value 7 stands for any value other than 0 and 2, which selects VLC.
        String[][] apps = {{"2", MX, "MX Player"}, {"7", VLC, "VLC Player"}};
        for (String[] app : apps) {
            PrefsUtils.putInt(key, Integer.parseInt(app[0]));
            // Without the package installed, nothing starts and a dialog offers the store page
            // instead.
            assertEquals(null, play.get());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app[2] + " is not installed. Do you want to download it?",
                    ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
            // "Yes" starts a market Intent for that package's details page.
            dialog.findViewById(R.id.yes_button).performClick();
            assertEquals(Uri.parse("market://details?id=" + app[1]), nextIntent().getData());
            dialog.dismiss();

            PackageInfo installed = new PackageInfo();
            installed.packageName = app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
            // Once installed, the player is opened with an ACTION_VIEW Intent bound to its
            // package.
            Intent external = play.get();
            assertEquals(Intent.ACTION_VIEW, external.getAction());
            assertEquals(app[1], external.getPackage());
            assertTrue(external.getDataString(), external.getDataString().startsWith(link));
            // Only VLC's Intent names an explicit player component; the MX Intent has no
            // component.
            assertEquals(app[1].equals(VLC) ? "org.videolan.vlc.gui.video.VideoPlayerActivity" : null,
                    external.getComponent() == null ? null : external.getComponent().getClassName());
        }
    }

    /** The catch-up start as the panel reads it: wall time in GMT+1, whatever the device's zone. */
    private static String startOf(long millis) {
        // The kk pattern gives hours 01 to 24, so midnight prints as 24. For example, 23:05 UTC is
        // 00:05 in GMT+1 and formats as "…:24-05".
        return Instant.ofEpochMilli(millis).atZone(ZoneOffset.ofHours(1)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd:kk-mm"));
    }

    /** Builds the screen's fragment view anew, as coming back to it from the back stack does, and lets its loads end. */
    private static void rebuildView(StreamsActivity screen) {
        FragmentManager manager = screen.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.content);
        // Detaching and attaching with commitNow destroys and recreates the fragment's view at
        // once, keeping the same fragment instance.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // Waits a fixed two seconds of wall time because no single view state marks the end of the
        // new view's loads.
        long settled = System.currentTimeMillis() + 2000;
        idleUntil("the loads of the new view", () -> System.currentTimeMillis() > settled);
    }

    /** Logs in, opens home and starts the menu entry's screen as the app does. */
    private static StreamsActivity open(int menuEntry) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, login("demo", "demo1234")).setup().get();
        home.findViewById(menuEntry).performClick();
        // The Intent started by the menu click decides which screen and content this
        // StreamsActivity shows.
        return Robolectric.buildActivity(StreamsActivity.class, nextIntent()).setup().get();
    }

    /** Clicks the first movie of Movies' second category (Iron Harbor, 1002) and waits for its info. */
    private static MovieDetailsActivity movieDetails(StreamsActivity movies) {
        RecyclerView grid = movies.findViewById(R.id.rv_movies);
        // Waiting for Action's titles guarantees that position 0 is Iron Harbor before it is
        // clicked.
        await(grid, "Iron Harbor", "Night Chase");
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, click(grid, 0)).setup().get();
        idleUntil("the movie info", () -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return details;
    }

    /** Clicks the series of Series' second category (Harbor Lights, 2001) and waits for its episodes. */
    private static SeriesDetailsActivity seriesDetails(StreamsActivity series) {
        RecyclerView grid = series.findViewById(R.id.rv_movies);
        await(grid, "Harbor Lights");
        SeriesDetailsActivity details = Robolectric.buildActivity(SeriesDetailsActivity.class, click(grid, 0)).setup().get();
        ListView episodes = details.findViewById(R.id.episodes_list);
        // A non-null episode adapter shows that the series info has arrived.
        idleUntil("the episodes", () -> episodes.getAdapter() != null);
        return details;
    }

    /** Waits until the grid shows exactly these titles, in order. */
    private static void await(RecyclerView grid, String... titles) {
        List<String> expected = Arrays.asList(titles);
        // If waiting gives up with an AssertionError, the comparison is repeated with
        // assertEquals, so the failure shows expected and actual titles.
        try {
            idleUntil("the titles " + expected, () -> expected.equals(titles(grid)));
        } catch (AssertionError e) {
            assertEquals(expected, titles(grid));
        }
    }

    /** The titles the grid's adapter binds, one item after the other. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView grid) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is bound for each position, so items outside the laid-out area are
            // counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    /** The texts of a ListView's rows, as its adapter makes them. */
    private static List<String> rows(ListView list) {
        Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build every row anew.
            out.addAll(texts(adapter.getView(i, null, list)));
        }
        return out;
    }

    /** Clicks the grid's item at this position as the user does and returns what it started. */
    private static Intent click(RecyclerView grid, int position) {
        // A measured and laid-out grid is needed, or findViewHolderForAdapterPosition returns null
        // for every position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1920, 1080);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextIntent();
    }

    /** What the app started after idling the main looper, or null (implicit intents included). */
    private static Intent nextIntent() {
        idleUntil("the app to settle", () -> true);
        // Each call takes one started Intent from the queue, so consecutive calls see consecutive
        // starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
