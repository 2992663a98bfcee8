/*
 * Connects the movie details layout to MovieDetailsActivity. The constructor looks up each view by
 * id, casts it into the matching activity field, and wires the favorite and play buttons to
 * onFavBtnClicked and playStream. unbind reverses this by nulling those fields and removing both
 * click listeners, and it may run only once per binding.
 */
package ps.intro.aylpro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class MovieDetailsActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until unbind, which uses it to detect a second call.
     */
    private MovieDetailsActivity target;
    /**
     * These are kept only so unbind can detach the click listeners from the two buttons.
     */
    private View favButtonView;
    private View playButtonView;

    public MovieDetailsActivity_ViewBinding(final MovieDetailsActivity activity, View source) {
        target = activity;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, and the quoted text names the field in that message.
        activity.mMovieName = Utils.findRequiredViewAsType(source, R.id.md_movie_name, "field 'mMovieName'", TextView.class);
        activity.mMovieImage = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'mMovieImage'", ImageView.class);
        activity.mMovieRating = Utils.findRequiredViewAsType(source, R.id.md_movie_rating, "field 'mMovieRating'", RatingBar.class);
        activity.mMovieBackground = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mMovieBackground'", ImageView.class);
        activity.mMovieAge = Utils.findRequiredViewAsType(source, R.id.md_movie_age, "field 'mMovieAge'", TextView.class);
        activity.mMovieYear = Utils.findRequiredViewAsType(source, R.id.md_movie_year, "field 'mMovieYear'", TextView.class);
        activity.mMovieGenre = Utils.findRequiredViewAsType(source, R.id.md_movie_genre, "field 'mMovieGenre'", TextView.class);
        activity.mMovieDirector = Utils.findRequiredViewAsType(source, R.id.md_movie_director, "field 'mMovieDirector'", TextView.class);
        activity.mMovieCast = Utils.findRequiredViewAsType(source, R.id.md_movie_cast, "field 'mMovieCast'", TextView.class);
        activity.mMoviePlot = Utils.findRequiredViewAsType(source, R.id.md_movie_plot, "field 'mMoviePlot'", TextView.class);
        activity.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ConstraintLayout.class);
        // One lookup serves both the favBtn field and its click listener.
        View view = Utils.findRequiredView(source, R.id.md_fav_btn, "field 'favBtn' and method 'onFavBtnClicked'");
        activity.favBtn = Utils.castView(view, R.id.md_fav_btn, "field 'favBtn'", Button.class);
        favButtonView = view;
        // DebouncingOnClickListener drops a click that follows another in quick succession, so a
        // double tap does not toggle the favorite twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onFavBtnClicked();
            }
        });
        // The play button gets no field; only its view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.md_play_btn, "method 'playStream'");
        playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.playStream();
            }
        });
    }

    @Override
    public void unbind() {
        MovieDetailsActivity activity = target;
        // A second unbind finds target already null and throws.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        activity.mMovieName = null;
        activity.mMovieImage = null;
        activity.mMovieRating = null;
        activity.mMovieBackground = null;
        activity.mMovieAge = null;
        activity.mMovieYear = null;
        activity.mMovieGenre = null;
        activity.mMovieDirector = null;
        activity.mMovieCast = null;
        activity.mMoviePlot = null;
        activity.loadingBar = null;
        activity.favBtn = null;
        favButtonView.setOnClickListener(null);
        favButtonView = null;
        playButtonView.setOnClickListener(null);
        playButtonView = null;
    }
}
