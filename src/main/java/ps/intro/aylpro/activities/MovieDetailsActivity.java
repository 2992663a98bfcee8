/*
 * Shows one movie's details from an id passed in the launching intent, lets the user toggle it as
 * a favorite, and starts playback with the player chosen in preferences. onCreate injects
 * dependencies and binds views, then loadMovieFromIntent sets the favorite label and starts an
 * asynchronous Retrofit call. bindMovieInfo writes that response into the views and fills
 * movieName, movieImage and movieLink, which playStream reads, so playback works only after a
 * successful response. Favorite state lives in ItemSettingViewModel under the movie id with type
 * code 3; isFavorite reads it and onFavBtnClicked writes it.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ps.intro.aylpro.R;
import ps.intro.aylpro.model.ItemSetting;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.model.MovieInfoResponse;
import ps.intro.aylpro.network.PlayerApi;
import ps.intro.aylpro.network.RetrofitClient;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MovieDetailsActivity extends FragmentInjectingActivity {
    /**
     * AndroidInjection.inject in onCreate fills this, and it must be set before the
     * ViewModelProviders call that uses it.
     */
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
    @BindView(R.id.md_movie_age)
    TextView mMovieAge;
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
    @BindView(R.id.progressBar)
    ConstraintLayout loadingBar;
    @BindView(R.id.md_fav_btn)
    Button favBtn;

    /**
     * movieId comes from the intent and the other three from bindMovieInfo, so the other three
     * stay null until the info response arrives.
     */
    String movieLink, movieName, movieImage, movieId;
    private ItemSettingViewModel favoritesViewModel;
    private PlayerApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);
        // Injection comes before the ViewModelProviders call below, which needs the factory.
        // setContentView comes before ButterKnife.bind so the bound ids exist in the inflated
        // layout.
        dagger.android.AndroidInjection.inject(this);
        ButterKnife.bind(this);

        favoritesViewModel = ViewModelProviders.of(this, viewModelFactory).get(ItemSettingViewModel.class);

        // This is created before loadMovieFromIntent because fetchMovieInfo uses it at once.
        apiService = RetrofitClient.getRetrofit().create(PlayerApi.class);

        loadMovieFromIntent();

    }

    @OnClick
    public void onFavBtnClicked() {
        // The entry starts as a favorite with type code 3, the same code isFavorite counts with.
        // When the movie is already a favorite, the flag is set false and the same upsert
        // overwrites the entry. Clicks therefore alternate between add and remove, and the label
        // switches to the opposite action each time.
        ItemSetting movieItem = new ItemSetting(movieId, 0, true, true, 3);
        if (isFavorite(movieId)) {
            movieItem.setFavorite(false);
            favoritesViewModel.upsert(movieItem);
            favBtn.setText(getResources().getString(R.string.add_fav));
        } else {
            favoritesViewModel.upsert(movieItem);
            favBtn.setText(getResources().getString(R.string.remove_fav));

        }
    }

    @OnClick
    public void playStream() {
        // movieLink is null until bindMovieInfo runs, so a tap before the response arrives, or
        // after a failed one, only shows the failure toast.
        if (movieLink == null) {
            Toast.makeText(this, getResources().getString(R.string.failed_movie_info), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = null;
        Context ctx = MovieDetailsActivity.this;
        String packageName = "org.videolan.vlc";
        String appName;
        // The player choice is an int preference with default 1. Value 0 opens VodVlcActivity, 1
        // opens VodActivity and 2 uses the external package set below. Any other value, such as 3,
        // falls to the default branch with the package name set above.
        int player = PrefsUtils.preferences.getInt("movies_player", 1);
        switch (player) {
            case 0:
                intent = new Intent(MovieDetailsActivity.this, VodVlcActivity.class);
                break;
            case 1:
                intent = new Intent(MovieDetailsActivity.this, VodActivity.class);
                break;
            case 2:
                packageName = "com.mxtech.videoplayer.ad";
                if (isPackageInstalled(ctx, packageName)) {
                    launchMxPlayer(Uri.parse(movieLink));
                    return;
                } else {
                    appName = getString(R.string.mx_player);
                    showDownloadDialog(appName, packageName);
                    return;
                }
            // Both external branches return, so only cases 0 and 1 reach the extras below with a
            // non-null intent. When the package is missing, a store download prompt appears
            // instead.
            default:
                if (isPackageInstalled(ctx, packageName)) {
                    launchVlc(Uri.parse(movieLink));
                    return;
                } else {
                    appName = getString(R.string.vlc_player);
                    showDownloadDialog(appName, packageName);
                    return;
                }
        }
        // The value "movie" under key "movie" marks the content type; the series screen passes
        // "series" under the same key.
        intent.putExtra("movie", "movie");
        intent.putExtra("name", movieName);
        intent.putExtra("image", movieImage);
        intent.putExtra("link", movieLink);

        startActivity(intent);

    }

    private void fetchMovieInfo(String id) {
        // enqueue runs the call off the main thread, and Retrofit delivers both callbacks on the
        // main thread, so views can be set directly.
        apiService.fetchVodInfo(UrlBuilder.buildVodInfoParams(id)).enqueue(new Callback<MovieInfoResponse>() {
            @Override
            public void onResponse(Call<MovieInfoResponse> call, Response<MovieInfoResponse> response) {
                // A null body, which Retrofit gives for a non-success HTTP code, only shows the
                // toast. The loading overlay stays visible, since only bindMovieInfo hides it.
                if (response.body() != null) {
                    bindMovieInfo(response.body());
                } else {
                    Toast.makeText(MovieDetailsActivity.this, getResources().getString(R.string.failed_movie_info), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MovieInfoResponse> call, Throwable t) {
                Toast.makeText(MovieDetailsActivity.this, getResources().getString(R.string.failed_movie_info), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDownloadDialog(String appName, String packageName) {
        // download_msg is a format string that takes the app name as its argument.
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

    private void bindMovieInfo(MovieInfoResponse movieInfoResponse) {

        // The overlay is hidden before any field is read, so it is gone even if a later line
        // throws.
        loadingBar.setVisibility(View.GONE);

        movieName = movieInfoResponse.getMovieData().getName();
        mMovieName.setText(movieName);
        mMovieAge.setText(movieInfoResponse.getInfo().getAge());
        mMovieCast.setText(movieInfoResponse.getInfo().getCast());
        mMovieDirector.setText(movieInfoResponse.getInfo().getDirector());
        mMovieGenre.setText(movieInfoResponse.getInfo().getGenre());
        mMoviePlot.setText(movieInfoResponse.getInfo().getPlot());
        // Only the first four characters are shown. A non-empty value shorter than four throws
        // StringIndexOutOfBoundsException, which is swallowed and leaves the year text unchanged.
        try {
            String releaseDate = movieInfoResponse.getInfo().getReleaseDate();
            if (releaseDate != null && !releaseDate.isEmpty()) {
                mMovieYear.setText(releaseDate.substring(0, 4));
            }
        } catch (Exception ignored) {
        }

        movieImage = movieInfoResponse.getInfo().getMovieImage();
        // An empty direct source makes the URL from the stream id and extension: id 123 with
        // extension mkv gives buildStreamUrl("movie", "123.mkv").
        movieLink = movieInfoResponse.getMovieData().getDirectSource();
        if (movieLink.equals("")) {
            movieLink = UrlBuilder.buildStreamUrl("movie", movieInfoResponse.getMovieData().getStreamId() + "." + movieInfoResponse.getMovieData().getContainerExtension());
        }

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions().centerCrop();

        com.bumptech.glide.Glide.with(this).load(movieImage).apply(requestOptions).into(mMovieImage);

        // Only the first backdrop URL is used; a null or empty list leaves the background as the
        // layout set it.
        if (movieInfoResponse.getInfo().getBackdropPath() != null && movieInfoResponse.getInfo().getBackdropPath().size() > 0) {
            String backgroundUrl = movieInfoResponse.getInfo().getBackdropPath().get(0);
            com.bumptech.glide.Glide.with(this).load(backgroundUrl).apply(requestOptions).into(mMovieBackground);
        }

        try {
            // The rating is halved for the bar, so "7.4" shows 3.7. A null or non-numeric string
            // throws, and the bar is set to 0.
            float rating = Float.parseFloat(movieInfoResponse.getInfo().getRating());
            mMovieRating.setRating(rating / 2);
        } catch (Exception e) {
            mMovieRating.setRating(0);
        }

    }

    private boolean isFavorite(String movieId) {
        // Any nonzero count of entries for the id under type code 3 means favorite.
        return favoritesViewModel.countFavorites(movieId, 3) != 0;
    }

    private void launchVlc(Uri movieUri) {
        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
        vlcIntent.setPackage("org.videolan.vlc");
        // The scheme and MIME type are normalized to lower case, and the explicit component sends
        // the intent straight to that activity without a chooser.
        vlcIntent.setDataAndTypeAndNormalize(movieUri, "video/*");
        vlcIntent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
        startActivity(vlcIntent);
    }

    private void launchMxPlayer(Uri movieUri) {
        Intent mxIntent = new Intent(Intent.ACTION_VIEW);
        // application/x-mpegURL is the HLS playlist MIME type, and setPackage limits resolution to
        // that one package.
        mxIntent.setDataAndType(movieUri, "application/x-mpegURL");
        mxIntent.setPackage("com.mxtech.videoplayer.ad");
        startActivity(mxIntent);
    }

    private boolean isPackageInstalled(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the only false case.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void loadMovieFromIntent() {
        Bundle extras = getIntent().getExtras();
        // Without an "id" extra nothing is fetched, movieId stays null and the favorite button
        // keeps its layout text.
        if (extras != null && extras.containsKey("id")) {
            movieId = extras.getString("id");
            fetchMovieInfo(movieId);
            if (isFavorite(movieId)) {
                favBtn.setText(getResources().getString(R.string.remove_fav));
            } else {
                favBtn.setText(getResources().getString(R.string.add_fav));

            }
        }
    }

}
