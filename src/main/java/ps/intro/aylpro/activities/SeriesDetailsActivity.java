/*
 * Shows one series' details with its seasons and episodes from an id in the launching intent,
 * toggles it as a favorite, and plays a chosen episode in the preferred player.
 * loadSeriesFromIntent starts a Volley request, and its response fills the header views and builds
 * the seasons list before showSeasons selects the first season. selectedEpisodes is the list
 * handed to the episode adapter, so both season paths clear and refill it before calling
 * showEpisodes. Episode clicks turn the episode's stream file into a URL and open an internal
 * player activity or an external app. Favorite state is kept in ItemSettingViewModel under the
 * series id with type code 4.
 */
package ps.intro.aylpro.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ps.intro.aylpro.R;
import ps.intro.aylpro.adapter.EpisodeAdapter;
import ps.intro.aylpro.adapter.SeasonAdapter;
import ps.intro.aylpro.model.ItemSetting;
import ps.intro.aylpro.model.Season;
import ps.intro.aylpro.model.Episode;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;
import ps.intro.aylpro.utils.VolleyManager;

public class SeriesDetailsActivity extends FragmentInjectingActivity {
    @Inject
    ViewModelFactory viewModelFactory;

    @BindView(R.id.md_movie_name)
    TextView mMovieName;
    @BindView(R.id.iv_poster)
    ImageView mMovieImage;
    @BindView(R.id.md_movie_rating)
    RatingBar mMovieRating;
    @BindView(R.id.background_image)
    ImageView mMovieBackground;
    @BindView(R.id.md_movie_year)
    TextView mMovieYear;
    @BindView(R.id.md_movie_genre)
    TextView mMovieGenre;
    @BindView(R.id.md_movie_director)
    TextView mMovieDirector;
    @BindView(R.id.md_movie_cast)
    TextView mMovieCast;
    @BindView(R.id.md_movie_plot)
    TextView mMoviePlot;
    @BindView(R.id.episodes_list)
    ListView episodesListView, seasonsListView;
    @BindView(R.id.progressBar)
    ConstraintLayout loadingBar;
    @BindView(R.id.md_fav_btn)
    Button favBtn;
    /**
     * seriesId comes from the intent, while title and cover come from the response and stay null
     * until it arrives. Episode playback extras copy both title and cover.
     */
    String seriesTitle, seriesId, seriesCover;
    /**
     * Each Season in this list carries its Episode items.
     */
    private ArrayList<Season> seasons;
    /**
     * The first showEpisodes call creates this with the list it is given; later calls only notify
     * it.
     */
    private EpisodeAdapter episodeAdapter;
    private SeasonAdapter seasonAdapter;
    private ItemSettingViewModel favoritesViewModel;
    /**
     * This one list instance lasts for the whole activity and is handed to the episode adapter
     * once, so it is cleared and refilled in place rather than replaced.
     */
    private List<Episode> selectedEpisodes = new ArrayList<>();
    /**
     * This is reassigned for each season while parsing, so each Season gets its own list;
     * afterwards it holds the last season's episodes.
     */
    private List<Episode> episodes;
    private Season selectedSeason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_details);
        // Injection precedes the ViewModelProviders call, which needs viewModelFactory.
        dagger.android.AndroidInjection.inject(this);
        ButterKnife.bind(this);

        favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(ItemSettingViewModel.class);
        loadSeriesFromIntent();
    }

    @OnClick
    public void onFavBtnClicked() {
        // Type code 4 matches isFavorite. When the series is already a favorite, the flag is set
        // false and the upsert overwrites the entry, so clicks alternate add and remove while the
        // label switches to the opposite action.
        ItemSetting seriesItem = new ItemSetting(seriesId, 0, true, true, 4);
        if (isFavorite(seriesId)) {
            seriesItem.setFavorite(false);
            favoritesViewModel.upsert(seriesItem);
            favBtn.setText(getResources().getString(R.string.add_fav));
        } else {
            favoritesViewModel.upsert(seriesItem);
            favBtn.setText(getResources().getString(R.string.remove_fav));

        }
    }

    private void fetchSeriesInfo(String id) {
        String url = UrlBuilder.getSeriesInfoUrl(id);
        // Volley runs this lambda on the main thread, so views are set directly. Inside the
        // lambda, this is the activity, which Glide.with receives.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    if (response != null) {
                        try {
                            // A missing "info" object throws JSONException and skips every header
                            // field. The episodes block below still runs because it has its own
                            // try.
                            JSONObject info = response.getJSONObject("info");

                            // optString returns the given default "" for an absent key, so absent
                            // fields show as empty text.
                            seriesTitle = info.optString("name", "");
                            mMovieName.setText(seriesTitle);
                            mMovieCast.setText(info.optString("cast", ""));
                            mMovieDirector.setText(info.optString("director", ""));
                            mMovieGenre.setText(info.optString("genre", ""));
                            mMoviePlot.setText(info.optString("plot", ""));
                            String releaseDate = info.optString("releaseDate", "");
                            // The length check keeps substring from throwing; a shorter string
                            // leaves the year text unchanged.
                            if (releaseDate.length() >= 4) {
                                mMovieYear.setText(releaseDate.substring(0, 4));
                            }
                            try {
                                // rating_5based is used as is, unlike the halved movie rating. An
                                // empty or non-numeric string throws NumberFormatException, and
                                // the bar shows 0.
                                float rating = Float.parseFloat(info.optString("rating_5based", ""));
                                mMovieRating.setRating(rating);
                            } catch (Exception e) {
                                mMovieRating.setRating(0);
                            }


                            seriesCover = info.optString("cover", "");
                            com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop();
                            com.bumptech.glide.Glide.with(this).load(seriesCover).apply(requestOptions).into(mMovieImage);

                            // optJSONArray returns null for a missing key, so a null or empty
                            // array skips the backdrop.
                            JSONArray backdropArray = info.optJSONArray("backdrop_path");
                            if(backdropArray != null && backdropArray.length() > 0) {
                                String backgroundUrl = backdropArray.getString(0);
                                com.bumptech.glide.Glide.with(this).load(backgroundUrl).apply(requestOptions).into(mMovieBackground);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Any missing key or bad entry throws and is swallowed, which skips
                        // showSeasons and leaves both lists empty. The same catch absorbs the
                        // IndexOutOfBoundsException showSeasons throws when "episodes" has no
                        // keys.
                        try {
                            // Each response gets a fresh list, with seasons in the order
                            // episodesObject.keys() yields them.
                            seasons = new ArrayList<>();
                            JSONObject episodesObject = response.getJSONObject("episodes");
                            for (Iterator<String> seasonKeys = episodesObject.keys(); seasonKeys.hasNext(); ) {
                                String seasonKey = seasonKeys.next();
                                episodes = new ArrayList<>();

                                // Each key of "episodes" names a season and maps to an array of
                                // episode objects.
                                JSONArray episodeList = episodesObject.getJSONArray(seasonKey);
                                Season season = new Season();
                                season.setSeasonNumber(seasonKey);
                                season.setName("Season " + seasonKey);
                                // Episodes are numbered by array position, not by any field. For
                                // season key "2", an entry at index 0 with title "Pilot", id "55"
                                // and container_extension "mkv" gives number "1", title "Pilot 1"
                                // and stream file "55.mkv", and the season is named "Season 2".
                                for (int i = 0; i < episodeList.length(); i++) {
                                    JSONObject episodeObject = episodeList.optJSONObject(i);
                                    Episode episode = new Episode();
                                    episode.setNumber(Integer.toString(i + 1));
                                    episode.setTitle(episodeObject.getString("title") + " " + Integer.toString(i + 1));
                                    episode.setStreamFile(episodeObject.getString("id") + "." + episodeObject.getString("container_extension"));
                                    episodes.add(episode);
                                }
                                season.setEpisodes(episodes);
                                seasons.add(season);
                            }

                            showSeasons();
                        } catch (Exception ignored) {
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, network or HTTP status, only shows the offline toast and
                // builds no seasons.
                Toast.makeText(SeriesDetailsActivity.this, getResources().getString(R.string.not_online), Toast.LENGTH_SHORT).show();
            }
        });
        // The first timeout is 30000 ms, with one retry and backoff multiplier 1.0. On retry
        // Volley adds timeout times multiplier, so the retry waits 60000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        VolleyManager.getInstance(this).addToRequestQueue(jsonRequest);
    }

    private void showDownloadDialog(String appName, String packageName) {
        String dialogMessage = getString(R.string.download_msg, appName);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesBtn = dialogView.findViewById(R.id.yes_button);
        Button cancelBtn = dialogView.findViewById(R.id.cancel_button);

        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogText = dialogView.findViewById(R.id.dialog_text);
        yesBtn.setText(getResources().getString(R.string.download));
        cancelBtn.setText(getResources().getString(R.string.cancel));
        dialogText.setText(dialogMessage);
        dialogTitle.setText(getResources().getString(R.string.important));

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The market: URI opens an installed store app. When no activity handles it,
        // ActivityNotFoundException falls back to the store web page for the same package.
        yesBtn.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        cancelBtn.setOnClickListener(v -> dialog.dismiss());
    }

    private boolean isPackageInstalled(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // The method returns false only when getPackageInfo throws NameNotFoundException.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void launchVlc(Uri episodeUri) {
        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
        vlcIntent.setPackage("org.videolan.vlc");
        // The scheme and MIME type are normalized to lower case, and naming the exact activity
        // avoids a chooser.
        vlcIntent.setDataAndTypeAndNormalize(episodeUri, "video/*");
        vlcIntent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
        startActivity(vlcIntent);
    }

    private void launchMxPlayer(Uri episodeUri) {
        Intent mxIntent = new Intent(Intent.ACTION_VIEW);
        // Resolution is restricted to that one package, with the HLS playlist MIME type.
        mxIntent.setDataAndType(episodeUri, "application/x-mpegURL");
        mxIntent.setPackage("com.mxtech.videoplayer.ad");
        startActivity(mxIntent);
    }

    private boolean isFavorite(String seriesId) {
        // Any nonzero count of entries for the id under type code 4 means favorite.
        return favoritesViewModel.countFavorites(seriesId, 4) != 0;
    }

    private void loadSeriesFromIntent() {
        Bundle extras = getIntent().getExtras();
        // Without an "id" extra no request is made, and both lists stay empty.
        if (extras != null && extras.containsKey("id")) {
            seriesId = extras.getString("id");
            fetchSeriesInfo(seriesId);
            // This check runs right after the request is queued, before any response.
            if (isFavorite(seriesId)) {
                favBtn.setText(getResources().getString(R.string.remove_fav));
            } else {
                favBtn.setText(getResources().getString(R.string.add_fav));

            }
        }
    }

    /**
     * Only the first call's list goes to the adapter, and later calls just notify it. Refills must
     * therefore happen in that same list, which is why both callers pass selectedEpisodes.
     */
    public void showEpisodes(List<Episode> episodesList) {
        if (episodeAdapter == null) {
            episodeAdapter = new EpisodeAdapter(getApplicationContext(), episodesList);
            episodesListView.setAdapter(episodeAdapter);
        } else {
            episodeAdapter.notifyDataSetChanged();
        }

        // Clearing and re-requesting focus moves it into the episode list, and setSelection(0)
        // highlights the first row, so navigation starts at the chosen season's first episode.
        episodesListView.clearFocus();
        episodesListView.requestFocus();
        episodesListView.requestFocusFromTouch();
        episodesListView.setSelection(0);
    }

    @OnItemClick
    public void onEpisodeItemClick(AdapterView<?> parent, int position) {

        Intent intent = null;
        Context ctx = SeriesDetailsActivity.this;
        String packageName = "";
        String appName = "";
        // This preference is separate from the movie one but has the same default 1 and mapping.
        // Values 0 and 1 open internal activities, 2 opens the external package, and anything else
        // goes to the default external package.
        int player = PrefsUtils.preferences.getInt("series_player", 1);
        // position indexes the adapter's current items, which are the chosen season's episodes.
        Episode episode = (Episode) episodeAdapter.getItem(position);
        // Stream file "55.mkv" becomes buildStreamUrl("series", "55.mkv").
        String episodeUrl = UrlBuilder.buildStreamUrl("series", episode.getStreamFile());
        try {
            switch (player) {
                case 0:
                    intent = new Intent(SeriesDetailsActivity.this, VodVlcActivity.class);
                    // The name extra joins title and episode number with three spaces, as in
                    // "Title   3". The value "series" under key "movie" marks the content type.
                    intent.putExtra("name", seriesTitle + "   " + episode.getNumber());
                    intent.putExtra("movie", "series");
                    intent.putExtra("image", seriesCover);
                    intent.putExtra("link", episodeUrl);

                    startActivity(intent);
                    return;
                case 1:
                    intent = new Intent(SeriesDetailsActivity.this, VodActivity.class);
                    intent.putExtra("name", seriesTitle + "   " + episode.getNumber());
                    intent.putExtra("movie", "series");
                    intent.putExtra("image", seriesCover);
                    intent.putExtra("link", episodeUrl);

                    startActivity(intent);
                    return;
            }
        } catch (Exception ignored) {
            // A failure while starting an internal activity ends the click silently.
            return;
        }
        // Only values other than 0 and 1 get here, since those cases return above.
        switch (player) {
            case 2:
                packageName = "com.mxtech.videoplayer.ad";
                if (isPackageInstalled(ctx, packageName)) {
                    launchMxPlayer(Uri.parse(episodeUrl));
                } else {
                    appName = getString(R.string.mx_player);
                    showDownloadDialog(appName, packageName);
                }
                break;
            default:
                packageName = "org.videolan.vlc";
                if (isPackageInstalled(ctx, packageName)) {
                    launchVlc(Uri.parse(episodeUrl));
                } else {
                    appName = getString(R.string.vlc_player);
                    showDownloadDialog(appName, packageName);
                }
                break;
        }
    }

    @OnItemClick
    public void onSeasonItemClick(AdapterView<?> parent, int position) {
        // Exceptions here, such as seasons still being null, are swallowed and leave the current
        // episodes shown.
        try {
            selectedSeason = seasons.get(position);
            // The shared list is refilled in place so the existing episode adapter shows the new
            // season.
            selectedEpisodes.clear();
            selectedEpisodes.addAll(selectedSeason.getEpisodes());
            showEpisodes(selectedEpisodes);
        } catch (Exception ignored) {
        }
    }

    public void showSeasons() {
        // The season adapter is created once with the seasons list, and later calls only notify
        // it.
        if (seasonAdapter != null) {
            seasonAdapter.notifyDataSetChanged();
        } else {
            seasonAdapter = new SeasonAdapter(this, seasons);
            seasonsListView.setAdapter(seasonAdapter);
        }
        // The first season is selected by default. An empty seasons list makes get(0) throw, and
        // the parsing catch absorbs it.
        selectedSeason = seasons.get(0);
        selectedEpisodes.clear();
        selectedEpisodes.addAll(selectedSeason.getEpisodes());
        showEpisodes(selectedEpisodes);
    }


}
