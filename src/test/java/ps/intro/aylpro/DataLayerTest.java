/*
 * Checks the Room data layer against the database a panel login fills. Each test builds
 * repositories and view models over DAOs from the shared AppDatabase, writes through them, and
 * compares the read-back lists as strings of their ids. Every test logs in first, so the tables
 * hold the panel's rows before anything is replaced. RxJava reads are taken with blockingGet;
 * LiveData-backed reads are waited for with idleUntil. Each id list is compared in order, so every
 * assertion also pins the order the query returns.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.category.CategoryRepository;
import ps.intro.aylpro.database.category2.CategoryLocalRepository;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.database.series.SeriesRepository;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryRepository;
import ps.intro.aylpro.database.settings.ItemSettingRepository;
import ps.intro.aylpro.database.vod.VodViewModel;
import ps.intro.aylpro.database.vod.VodRepository;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.model.ItemSetting;
import ps.intro.aylpro.model.Movie;
import ps.intro.aylpro.model.Series;

/** The data layer's rules through the real AppDatabase_Impl, filled by a login from the panel. */
public class DataLayerTest extends PanelTestBase {

    /**
     * Fetches the instance through AppDatabase.getInstance with the Robolectric application on
     * each call. Every repository in a test therefore reads whatever database that method hands
     * back, including the rows stored by the login.
     */
    private static AppDatabase db() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Maps each row to its id and passes it through String.valueOf, so int stream ids and String
     * category ids compare alike against string lists. Row order is kept: streams 7002 then 7001
     * give ["7002", "7001"].
     */
    private static <T> List<String> ids(List<T> rows, Function<T, Object> id) {
        return rows.stream().map(id).map(String::valueOf).collect(Collectors.toList());
    }

    /**
     * The name is "M" plus the stream id, so 7001 gives "M7001", which the search "M70" in the
     * last test matches. Only the stream id and the category vary; the other arguments are fixed.
     */
    private static Movie movie(int streamId, String categoryId) {
        return new Movie(0, 1, "M" + streamId, "movie", streamId, "", "5", "2.5", String.valueOf(streamId), categoryId, "mp4", "", "", false);
    }

    /**
     * The name is "Ch" plus the stream id; the category, archive flag and favourite flag come from
     * the caller.
     */
    private static Channel channel(int streamId, String categoryId, int tvArchive, boolean favorite) {
        return new Channel(0, 1, "Ch" + streamId, "live", streamId, "", "", "1", categoryId, "", tvArchive, "", 3, favorite, false);
    }

    @Test
    public void replaceAllLeavesExactlyTheNewRowsAndCategoryListsKeepFavoriteAndUncategorized() {
        login("demo", "demo1234");
        VodRepository vod = new VodRepository(db().getVodStreamDao());
        CategoryLocalRepository vodCats = new CategoryLocalRepository(db().getVodCategoryDao());
        // Before any replace, the login's VOD categories come back as "-1", then 10, 11 and 12,
        // then "0", in exactly that order.
        assertEquals(Arrays.asList("-1", "10", "11", "12", "0"), ids(vodCats.getCategories().blockingGet(), category -> category.getCategoryId()));
        // Stream 1006 is the login's only movie without a category.
        assertEquals(Arrays.asList("1006"), ids(vod.getVodsWithoutCategory().blockingGet(), Movie::getStreamId));

        // One movie goes into category "10" and one gets an empty category. The next assertions
        // show that only these two rows remain afterwards.
        vod.replaceAll(Arrays.asList(movie(7001, "10"), movie(7002, "")));
        // getRecentVods lists 7002 before 7001, which is the reverse of the order they were passed
        // in.
        assertEquals(Arrays.asList("7002", "7001"), ids(vod.getRecentVods().blockingGet(), Movie::getStreamId));
        assertEquals(Arrays.asList("7002"), ids(vod.getVodsWithoutCategory().blockingGet(), Movie::getStreamId));
        // Categories 11 and 12 disappear because no remaining movie uses them. "-1" and "0" stay
        // at the ends as before.
        assertEquals(Arrays.asList("-1", "10", "0"), ids(vodCats.getCategories().blockingGet(), category -> category.getCategoryId()));

        SeriesRepository series = new SeriesRepository(db().getSeriesStreamDao());
        // The last constructor argument, "21", is what shows up as this series' category below.
        series.replaceAll(Arrays.asList(new Series(0, 1, "S", 7101, "", "", "", "", "", "", "1", "5", 2.5, "", "30", "21")));
        assertEquals(Arrays.asList("7101"), ids(series.getAll().blockingGet(), Series::getSeriesId));
        // After the replace, the series category list is "-1" followed by the one category still
        // in use.
        assertEquals(Arrays.asList("-1", "21"), ids(new SeriesCategoryRepository(db().getSeriesCategoryDao()).getAll().blockingGet(), category -> category.getCategoryId()));

        ChannelViewModel channels = new ChannelViewModel(db().getItemListDao());
        // 7201 is in category "2" with archive and favourite set; 7202 is in "3" with neither.
        // Only 7201 should therefore appear in both lists checked below.
        channels.replaceAll(Arrays.asList(channel(7201, "2", 1, true), channel(7202, "3", 0, false)));
        assertEquals(Arrays.asList("-1", "2", "3"), ids(new CategoryRepository(db().getLiveCategoryDao()).getAll().blockingGet(), category -> category.getCategoryId()));
        // These loads publish into LiveData instead of returning a value, which is why the next
        // line waits for both values to be set.
        channels.loadCategoryChannels("2");
        channels.loadFavoriteChannels();
        idleUntil("the channel lists", () -> channels.getChannels().getValue() != null && channels.getFavoriteChannels().getValue() != null);
        assertEquals(Arrays.asList("7201"), ids(channels.getChannels().getValue(), Channel::getStreamId));
        assertEquals(Arrays.asList("7201"), ids(channels.getFavoriteChannels().getValue(), Channel::getStreamId));
    }

    @Test
    public void favouriteQueriesFollowItemSettingsAndUpsertChangesWhatTheDaoSays() {
        login("demo", "demo1234");
        ItemSettingRepository settings = new ItemSettingRepository(db().getItemSettingDao());
        VodRepository vod = new VodRepository(db().getVodStreamDao());
        SeriesRepository series = new SeriesRepository(db().getSeriesStreamDao());
        settings.upsert(new ItemSetting("1002", 0, true, true, 3));
        settings.upsert(new ItemSetting("2003", 0, true, true, 4));
        assertEquals(Arrays.asList("1002"), ids(vod.getFavorites().blockingGet(), Movie::getStreamId));
        assertEquals(Arrays.asList("2003"), ids(series.getFavorites().blockingGet(), Series::getSeriesId));
        assertEquals(1, settings.countFavorites("1002", 3));
        // The same entity id under another kind counts 0, so favourites are counted per kind.
        assertEquals(0, settings.countFavorites("1002", 4));

        // upsert rewrites order, favourite and lock of the existing row
        settings.upsert(new ItemSetting("1002", 5, false, false, 3));
        assertEquals(0, vod.getFavorites().blockingGet().size());
        assertEquals(0, settings.countFavorites("1002", 3));
        // observeItems(3) still holds a single row, which shows that upsert updated the existing
        // row instead of inserting a second one.
        ItemSetting row = settings.observeItems(3).blockingGet().get(0);
        assertEquals(Arrays.asList(1, 5, false, false),
                Arrays.asList(settings.observeItems(3).blockingGet().size(), row.getItemOrder(), row.isFavorite(), row.isLocked()));

        // upsertAll keeps the favourite of an existing row, changes its order and lock, and inserts new rows
        settings.upsertAll(Arrays.asList(new ItemSetting("2003", 7, false, false, 4), new ItemSetting("2001", 1, false, true, 4)));
        assertEquals(Arrays.asList("2003"), ids(series.getFavorites().blockingGet(), Series::getSeriesId));
        assertEquals(Arrays.asList("2003:7:true:false", "2001:1:false:true"), ids(settings.observeItems(4).blockingGet(),
                item -> item.getEntityId() + ":" + item.getItemOrder() + ":" + item.isFavorite() + ":" + item.isLocked()));
    }

    @Test
    public void aSearchAfterSavingTheMoviesReachesTheSearchResultsObserver() {
        login("demo", "demo1234");
        VodViewModel movies = new VodViewModel(db().getVodStreamDao());
        // Collects every value the observer receives, nulls included, so the test can inspect the
        // latest one.
        List<List<Movie>> seen = new java.util.ArrayList<>();
        // observeForever needs no lifecycle owner. It is registered before the save so that no
        // emission is missed.
        movies.getSearchResults().observeForever(seen::add);
        movies.saveMovies(Arrays.asList(movie(7001, "10")));
        movies.searchMovies("M70");
        // Waits until the most recent emission is non-null. An earlier null value alone does not
        // end the wait.
        idleUntil("the search result", () -> !seen.isEmpty() && seen.get(seen.size() - 1) != null);
        assertEquals(Arrays.asList("7001"), ids(seen.get(seen.size() - 1), Movie::getStreamId));
    }
}
