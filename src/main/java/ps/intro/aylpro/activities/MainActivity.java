/*
 * The home screen that appears after the content is loaded. onCreate binds the views, creates the
 * view models and starts three observers. One fills a horizontal row of recent movies and, one
 * second later, asks for the latest movie, whose backdrop is fetched over Retrofit and drawn
 * behind the screen. The other two fill a row of recent series and reveal the on-demand entry when
 * catch-up channels exist. A side menu of focusable items opens the sliding pane while one of them
 * has focus and starts other activities when clicked, while back and exit both ask for
 * confirmation. The header shows the account expiry and an optional scrolling message read from
 * preferences.
 */
package ps.intro.aylpro.activities;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import dagger.android.AndroidInjection;

import java.util.List;
import java.util.Locale;

import ps.intro.aylpro.R;
import ps.intro.aylpro.adapter.MovieAdapter;
import ps.intro.aylpro.adapter.SeriesAdapter;
import ps.intro.aylpro.database.category.CategoryViewModel;
import ps.intro.aylpro.database.category2.CategoryListViewModel;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.database.series.SeriesViewModel;
import ps.intro.aylpro.database.seriescategory.SeriesCategoryViewModel;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.database.vod.VodViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.model.MovieInfoResponse;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.model.Movie;
import ps.intro.aylpro.model.Series;
import ps.intro.aylpro.network.PlayerApi;
import ps.intro.aylpro.network.RetrofitClient;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements MovieAdapter.OnItemClickListener, SeriesAdapter.SeriesItemClickListener {
    /**
     * Created in onCreate from the shared Retrofit instance; fetchMovieInfo is its only user.
     */
    private PlayerApi apiService;
    @BindView(R.id.account_valid)
    TextView accountValid;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.logo_imageView)
    ImageView logoImageView;
    @BindView(R.id.rv_latest_movies)
    RecyclerView mLatestMoviesRV;
    @BindView(R.id.rv_latest_series)
    RecyclerView mLatestSeriesRV;
    @BindView(R.id.background_image)
    ImageView mMovieBackground;
    /**
     * Replaced by a new adapter on every emission of recent movies; onMovieItemClick reads
     * positions from whichever adapter is current.
     */
    private MovieAdapter movieAdapter;
    VodViewModel movieViewModel;
    @BindView(R.id.messages_layout)
    LinearLayout messageLinearLayout;
    @BindView(R.id.messages_txt_view)
    TextView messagesTxtView;
    ChannelViewModel onDemandViewModel;
    @BindView(R.id.lil_ondemand)
    LinearLayout onDemandLinearLayout;
    private SeriesAdapter seriesAdapter;
    SeriesViewModel seriesViewModel;
    SlidingPaneLayout slidingPane;
    ViewModelFactory viewModelFactory;

    /**
     * Runs asynchronously: onResponse comes later on the main thread. A failure is ignored and the
     * background keeps whatever image it had. A response with no body does nothing. Otherwise the
     * backdrop is shown and the full request URL, with its query, is passed to
     * SplashScreen.setTimeZone.
     */
    private void fetchMovieInfo(String streamId) {
        this.apiService.fetchVodInfo(UrlBuilder.buildVodInfoParams(streamId)).enqueue(new Callback<MovieInfoResponse>() {
            @Override
            public void onFailure(Call<MovieInfoResponse> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<MovieInfoResponse> call, Response<MovieInfoResponse> response) {
                if (response.body() != null) {
                    MainActivity.this.showBackground(response.body());
                    SplashScreen.setTimeZone(response.raw().request().url().toString());
                }
            }
        });
    }

    private void showLatestSeries(List<Series> list) {
        // false means the items are not reversed.
        this.mLatestSeriesRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Fixed size tells the RecyclerView that changes to the adapter's contents do not change
        // the list's own size, so it can skip a full layout when items change.
        this.mLatestSeriesRV.setHasFixedSize(true);
        this.seriesAdapter = new SeriesAdapter(this, this);
        this.mLatestSeriesRV.setAdapter(seriesAdapter);
        this.seriesAdapter.setItems(list);
    }

    /**
     * Only the first backdrop path is loaded; a null or empty list returns early and leaves the
     * current background unchanged. centerCrop scales the image to fill the ImageView and trims
     * whatever extends past its edges.
     */
    private void showBackground(MovieInfoResponse movieInfoResponse) {
        RequestOptions options = new RequestOptions().centerCrop();
        if (movieInfoResponse.getInfo().getBackdropPath() == null || movieInfoResponse.getInfo().getBackdropPath().size() <= 0) {
            return;
        }
        Glide.with(this).load(movieInfoResponse.getInfo().getBackdropPath().get(0)).apply(options).into(this.mMovieBackground);
    }

    /**
     * Called on each emission of recent movies. It rebuilds the layout manager and adapter, then
     * posts loadMovieBackground one second later on a Handler for the current thread's looper,
     * which is the main thread inside an observer.
     */
    private void showLatestMovies(List<Movie> list) {
        this.mLatestMoviesRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.mLatestMoviesRV.setHasFixedSize(true);
        this.movieAdapter = new MovieAdapter(this, this);
        this.mLatestMoviesRV.setAdapter(movieAdapter);
        this.movieAdapter.setMovies(list);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.loadMovieBackground();
            }
        }, 1000L);
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated with no parent, so the dialog takes the layout as its whole content; the four
        // views are then looked up inside it by id.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesButton = dialogView.findViewById(R.id.yes_button);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        TextView titleView = dialogView.findViewById(R.id.dialog_title);
        TextView messageView = dialogView.findViewById(R.id.dialog_text);
        // The layout's yes button is relabelled to the close string, so this one dialog layout can
        // serve other messages.
        yesButton.setText(getResources().getString(R.string.close));
        messageView.setText(getResources().getString(R.string.exit_message));
        titleView.setText(getResources().getString(R.string.close_app_title));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        // A transparent ColorDrawable leaves only the inflated layout's own background to be
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Listeners are attached after show; this works because the buttons belong to dialogView,
        // which already exists. Yes dismisses the dialog before finish, so the dialog window is
        // gone before the activity closes.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts the load, then observes the result. The on-demand entry becomes visible once a
     * non-empty list arrives; no branch hides it again, so an empty list later leaves it as it
     * was.
     */
    private void observeOnDemand() {
        this.onDemandViewModel.loadCatchUpChannels();
        this.onDemandViewModel.getChannels().observe(this, new Observer<List<Channel>>() {
            @Override
            public void onChanged(List<Channel> list) {
                if (list.size() > 0) {
                    MainActivity.this.onDemandLinearLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Each run starts a new load and registers another observer tied to this activity's lifecycle.
     * Every latest movie it emits turns into one fetchMovieInfo call keyed by its stream id.
     */
    private void loadMovieBackground() {
        this.movieViewModel.loadLatestMovie();
        this.movieViewModel.getLatestMovie().observe(this, new Observer<Movie>() {
            @Override
            public void onChanged(Movie movie) {
                MainActivity.this.fetchMovieInfo(movie.getStreamId().toString());
            }
        });
    }

    /**
     * The load is requested before observing; the LiveData then delivers its current and future
     * lists to showLatestMovies while the activity is at least started.
     */
    private void observeMovies() {
        this.movieViewModel.loadRecentMovies();
        this.movieViewModel.getRecentMovies().observe(this, new Observer<List<Movie>>() {
            @Override
            public void onChanged(List<Movie> movies) {
                MainActivity.this.showLatestMovies(movies);
            }
        });
    }

    private void observeSeries() {
        this.seriesViewModel.loadRecent();
        this.seriesViewModel.getRecentSeries().observe(this, new Observer<List<Series>>() {
            @Override
            public void onChanged(List<Series> series) {
                MainActivity.this.showLatestSeries(series);
            }
        });
    }

    /**
     * An empty message leaves the message layout as it was. Any exception, such as one thrown
     * while reading the preference, is caught and ignored with the same result. A repeat limit of
     * -1 makes the marquee scroll without end, and setSelected(true) is what lets a MARQUEE
     * TextView start scrolling.
     */
    private void showMessage() {
        try {
            String message = PrefsUtils.getString("message");
            if (message.length() != 0) {
                this.messageLinearLayout.setVisibility(View.VISIBLE);
                this.messagesTxtView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                this.messagesTxtView.setMarqueeRepeatLimit(-1);
                this.messagesTxtView.setText(message);
                this.messagesTxtView.setSelected(true);
                this.messagesTxtView.setSingleLine(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called by SeriesAdapter for a clicked series. It opens SeriesDetailsActivity with the series
     * id as the string extra "id", and animates the clicked row's iv_poster into the new screen
     * under the transition_poster name, so each row layout must contain that id.
     */
    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current list, so it must come from that same adapter.
        Series item = this.seriesAdapter.getItem(position);
        Intent intent = new Intent(this, SeriesDetailsActivity.class);
        intent.putExtra("id", item.getSeriesId().toString());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }

    // Opens the sliding menu pane while a menu item has focus, closes it otherwise
    public void setMenuOpen(boolean open) {
        if (open) {
            this.slidingPane.openPane();
        } else {
            this.slidingPane.closePane();
        }
    }

    /**
     * The movie counterpart of onItemClick: the stream id is sent as the "id" extra to
     * MovieDetailsActivity, with the same shared-poster transition.
     */
    @Override
    public void onMovieItemClick(View view, int position) {
        Movie movie = this.movieAdapter.getMovie(position);
        Intent intent = new Intent(this, MovieDetailsActivity.class);
        intent.putExtra("id", movie.getStreamId().toString());
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, view.findViewById(R.id.iv_poster), getString(R.string.transition_poster)).toBundle());
    }

    /**
     * This handler and the others below are connected by MainActivity_ViewBinding to the lil_
     * views. Each menu item has one click handler and one focus handler, and every focus handler
     * sends hasFocus to setMenuOpen.
     */
    @OnClick
    void lilExitHasClicked() {
        showExitDialog();
    }

    @OnFocusChange
    void lilExitHasFocused(boolean hasFocus) {
        setMenuOpen(hasFocus);
    }

    /**
     * live_player picks the player screen and defaults to 1 when unset: 0 opens LiveActivityVlc, 1
     * opens LiveActivity, and any other value, for example 2, opens ExternalActivity.
     */
    @OnClick
    void lilLiveHasClicked() {
        int livePlayer = PrefsUtils.preferences.getInt("live_player", 1);
        startActivity(livePlayer == 0 ? new Intent(this, LiveActivityVlc.class) : livePlayer == 1 ? new Intent(this, LiveActivity.class) : new Intent(this, ExternalActivity.class));
    }

    @OnFocusChange
    void lilLiveHasFocused(boolean hasFocus) {
        setMenuOpen(hasFocus);
    }

    /**
     * Movies, on demand and series all open StreamsActivity; only the "id" extra differs, with the
     * values "movie", "onDemand" and "series".
     */
    @OnClick
    void lilMoviesHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "movie");
        startActivity(intent);
    }

    @OnFocusChange
    void lilMoviesHasFocused(boolean hasFocus) {
        setMenuOpen(hasFocus);
    }

    @OnClick
    void lilOndemandHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "onDemand");
        startActivity(intent);
    }

    @OnFocusChange
    void lilOndemandHasFocused(boolean hasFocus) {
        setMenuOpen(hasFocus);
    }

    @OnClick
    void lilSeriesHasClicked() {
        Intent intent = new Intent(this, StreamsActivity.class);
        intent.putExtra("id", "series");
        startActivity(intent);
    }

    @OnFocusChange
    void lilSeriesHasFocused(boolean hasFocus) {
        setMenuOpen(hasFocus);
    }

    @OnClick
    void lilSettingsHasClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @OnFocusChange
    void lilSettingsHasFocused(boolean hasFocus) {
        setMenuOpen(hasFocus);
    }

    /**
     * Back never closes the screen directly; it goes through the same confirmation as the exit
     * item.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before updateExpiryText,
        // because that method writes to the bound accountValid view.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AndroidInjection.inject(this);
        // The service must exist before observeMovies runs, because its chain leads to
        // fetchMovieInfo.
        this.apiService = RetrofitClient.getRetrofit().create(PlayerApi.class);
        updateExpiryText();
        this.onDemandViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(ChannelViewModel.class);
        // The result of this get, and of the gets for CategoryListViewModel,
        // SeriesCategoryViewModel and ItemSettingViewModel, is discarded. The call only makes the
        // provider create that view model, or reuse the one it already holds for this activity.
        ViewModelProviders.of(this, this.viewModelFactory).get(CategoryViewModel.class);
        this.movieViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(VodViewModel.class);
        // CategoryListViewModel is created only when the package name contains "ylp".
        if (getPackageName().contains("ylp")) {
            ViewModelProviders.of(this, this.viewModelFactory).get(CategoryListViewModel.class);
        }
        ViewModelProviders.of(this, this.viewModelFactory).get(SeriesCategoryViewModel.class);
        this.seriesViewModel = ViewModelProviders.of(this, this.viewModelFactory).get(SeriesViewModel.class);
        ViewModelProviders.of(this, this.viewModelFactory).get(ItemSettingViewModel.class);
        this.slidingPane = findViewById(R.id.sliding_pane);
        // A transparent fade colour keeps the content pane from being dimmed while the menu slides
        // over it.
        slidingPane.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
        this.slidingPane.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
            @Override
            public void onPanelClosed(View view) {
                // One pane callback shows the logo and the expiry
                // label, the other removes both from the layout.
                MainActivity.this.logoImageView.setVisibility(View.VISIBLE);
                MainActivity.this.accountValid.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPanelSlide(View view, float slideOffset) {
            }

            @Override
            public void onPanelOpened(View view) {
                MainActivity.this.logoImageView.setVisibility(View.GONE);
                MainActivity.this.accountValid.setVisibility(View.GONE);
            }
        });
        // These three observers and the message are started last, once every view model they use
        // has been obtained.
        observeMovies();
        observeSeries();
        observeOnDemand();
        showMessage();
    }

    /**
     * When exp_date is "Forever" the label reads Unlimited. Otherwise the date text is shown, and
     * when close to expiry it is replaced by a whole number of days, computed as (exp_date_long -
     * now) / 86400 in seconds with integer division: 1.9 days left shows 1. If exp_date_long does
     * not parse, the exception is caught and the label keeps its earlier text.
     */
    public void updateExpiryText() {
        TextView textView;
        String format;
        try {
            if (!PrefsUtils.getString("exp_date").equals("Forever")) {
                long nowSeconds = System.currentTimeMillis() / 1000;
                long expirySeconds = Long.parseLong(PrefsUtils.getString("exp_date_long"));
                this.accountValid.setText(String.format(Locale.ENGLISH, "Expire in:\n %s", PrefsUtils.getString("exp_date")));
                // Close to expiry: show the remaining days instead of the date
                if (nowSeconds > expirySeconds - 908940) {
                    long daysLeft = (Long.parseLong(PrefsUtils.getString("exp_date_long")) - nowSeconds) / 86400;
                    textView = this.accountValid;
                    format = String.format(Locale.ENGLISH, "Expire in:\n %d days", Long.valueOf(daysLeft));
                } else {
                    return;
                }
            } else {
                textView = this.accountValid;
                format = "Expire in:\nUnlimited";
            }
            textView.setText(format);
        } catch (Exception e) {
        }
    }
}
