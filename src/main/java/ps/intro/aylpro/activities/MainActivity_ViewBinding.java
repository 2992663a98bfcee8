/*
 * Wires MainActivity to its layout. The constructor binds eight plain view fields and the
 * on-demand item, then gives each of the six menu items a debounced click listener and a focus
 * listener that call the matching activity methods. The menu views are kept in this object's
 * fields so unbind can remove their listeners. unbind clears the activity's bound fields, detaches
 * every listener and drops the target, and a second call throws.
 */
package ps.intro.aylpro.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; a null target marks the bindings as
     * cleared.
     */
    private MainActivity target;
    /**
     * One field per menu item that gets listeners. Only the on-demand item is also stored in the
     * activity; the other five exist here only so unbind can reach them.
     */
    private View viewOnDemand;
    private View viewLive;
    private View viewMovies;
    private View viewSeries;
    private View viewSettings;
    private View viewExit;

    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        this.target = mainActivity;
        mainActivity.mLatestMoviesRV = Utils.findRequiredViewAsType(view, R.id.rv_latest_movies, "field 'mLatestMoviesRV'", RecyclerView.class);
        mainActivity.mLatestSeriesRV = Utils.findRequiredViewAsType(view, R.id.rv_latest_series, "field 'mLatestSeriesRV'", RecyclerView.class);
        mainActivity.messagesTxtView = Utils.findRequiredViewAsType(view, R.id.messages_txt_view, "field 'messagesTxtView'", TextView.class);
        mainActivity.messageLinearLayout = Utils.findRequiredViewAsType(view, R.id.messages_layout, "field 'messageLinearLayout'", LinearLayout.class);
        mainActivity.mMovieBackground = Utils.findRequiredViewAsType(view, R.id.background_image, "field 'mMovieBackground'", ImageView.class);
        mainActivity.guideline = Utils.findRequiredViewAsType(view, R.id.guideline, "field 'guideline'", Guideline.class);
        mainActivity.logoImageView = Utils.findRequiredViewAsType(view, R.id.logo_imageView, "field 'logoImageView'", ImageView.class);
        mainActivity.accountValid = Utils.findRequiredViewAsType(view, R.id.account_valid, "field 'accountValid'", TextView.class);
        // The on-demand item is both a field, which the activity shows when catch-up channels
        // exist, and a menu target, so it is found once, cast to LinearLayout and kept for unbind.
        View onDemand = Utils.findRequiredView(view, R.id.lil_ondemand, "field 'onDemandLinearLayout', method 'lilOndemandHasClicked', and method 'lilOndemandHasFocused'");
        mainActivity.onDemandLinearLayout = Utils.castView(onDemand, R.id.lil_ondemand, "field 'onDemandLinearLayout'", LinearLayout.class);
        this.viewOnDemand = onDemand;
        // Rapid repeat clicks are collapsed by DebouncingOnClickListener, so a double press starts
        // the target activity once.
        onDemand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.lilOndemandHasClicked();
            }
        });
        // The focus listener fires for both gaining and losing focus and passes the flag as it is.
        // Moving between two menu items gives one false and one true, and each goes to
        // setMenuOpen.
        onDemand.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                mainActivity.lilOndemandHasFocused(z);
            }
        });
        // The remaining menu items have no activity field; they are looked up only to attach the
        // same pair of listeners.
        View live = Utils.findRequiredView(view, R.id.lil_live, "method 'lilLiveHasClicked' and method 'lilLiveHasFocused'");
        this.viewLive = live;
        live.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.lilLiveHasClicked();
            }
        });
        live.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                mainActivity.lilLiveHasFocused(z);
            }
        });
        View movies = Utils.findRequiredView(view, R.id.lil_movies, "method 'lilMoviesHasClicked' and method 'lilMoviesHasFocused'");
        this.viewMovies = movies;
        movies.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.lilMoviesHasClicked();
            }
        });
        movies.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                mainActivity.lilMoviesHasFocused(z);
            }
        });
        View series = Utils.findRequiredView(view, R.id.lil_series, "method 'lilSeriesHasClicked' and method 'lilSeriesHasFocused'");
        this.viewSeries = series;
        series.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.lilSeriesHasClicked();
            }
        });
        series.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                mainActivity.lilSeriesHasFocused(z);
            }
        });
        View settings = Utils.findRequiredView(view, R.id.lil_settings, "method 'lilSettingsHasClicked' and method 'lilSettingsHasFocused'");
        this.viewSettings = settings;
        settings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.lilSettingsHasClicked();
            }
        });
        settings.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                mainActivity.lilSettingsHasFocused(z);
            }
        });
        // Exit follows the same pattern; its click leads to the confirmation dialog and not
        // straight to finishing.
        View exit = Utils.findRequiredView(view, R.id.lil_exit, "method 'lilExitHasClicked' and method 'lilExitHasFocused'");
        this.viewExit = exit;
        exit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                mainActivity.lilExitHasClicked();
            }
        });
        exit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view2, boolean z) {
                mainActivity.lilExitHasFocused(z);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy allows target to be nulled before the activity's fields are cleared
        // through it.
        MainActivity mainActivity = this.target;
        if (mainActivity != null) {
            this.target = null;
            mainActivity.mLatestMoviesRV = null;
            mainActivity.mLatestSeriesRV = null;
            mainActivity.messagesTxtView = null;
            mainActivity.messageLinearLayout = null;
            mainActivity.mMovieBackground = null;
            mainActivity.guideline = null;
            mainActivity.logoImageView = null;
            mainActivity.accountValid = null;
            mainActivity.onDemandLinearLayout = null;
            // Removing both listeners from each item breaks the references from the views back to
            // the activity; the views themselves are then released from this object.
            this.viewOnDemand.setOnClickListener(null);
            this.viewOnDemand.setOnFocusChangeListener(null);
            this.viewOnDemand = null;
            this.viewLive.setOnClickListener(null);
            this.viewLive.setOnFocusChangeListener(null);
            this.viewLive = null;
            this.viewMovies.setOnClickListener(null);
            this.viewMovies.setOnFocusChangeListener(null);
            this.viewMovies = null;
            this.viewSeries.setOnClickListener(null);
            this.viewSeries.setOnFocusChangeListener(null);
            this.viewSeries = null;
            this.viewSettings.setOnClickListener(null);
            this.viewSettings.setOnFocusChangeListener(null);
            this.viewSettings = null;
            this.viewExit.setOnClickListener(null);
            this.viewExit.setOnFocusChangeListener(null);
            this.viewExit = null;
            return;
        }
        // Reached only when target is already null, that is, when unbind is called a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
