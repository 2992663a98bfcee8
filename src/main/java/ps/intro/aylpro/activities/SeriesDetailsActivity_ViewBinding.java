/*
 * Looks up each required view of the series details screen by id, casts it to its widget type and
 * stores it in the matching SeriesDetailsActivity field. It then routes item clicks on the
 * episodes and seasons lists, and clicks on the favourite button, to the activity's handler
 * methods. The constructor does all the binding, and unbind reverses it by nulling those fields
 * and detaching the listeners. The list and button views are also kept in fields here, so unbind
 * can still reach them after the activity's fields are cleared. unbind works once; a second call
 * throws.
 */
package ps.intro.aylpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class SeriesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SeriesDetailsActivity activity;

  /**
   * Separate from activity.episodesListView because unbind nulls that field before it removes this
   * view's listener.
   */
  private View episodesListRoot;

  private View seasonsListRoot;

  private View favButtonView;

  public SeriesDetailsActivity_ViewBinding(SeriesDetailsActivity activity, View view) {
    this.activity = activity;
    // A view that is missing or of another type makes the lookup fail, with the quoted description
    // naming the field in the error.
    activity.mMovieName = Utils.findRequiredViewAsType(view, R.id.md_movie_name, "field 'mMovieName'", TextView.class);
    activity.mMovieImage = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'mMovieImage'", ImageView.class);
    activity.mMovieRating = Utils.findRequiredViewAsType(view, R.id.md_movie_rating, "field 'mMovieRating'", RatingBar.class);
    activity.mMovieBackground = Utils.findRequiredViewAsType(view, R.id.background_image, "field 'mMovieBackground'", ImageView.class);
    activity.mMovieYear = Utils.findRequiredViewAsType(view, R.id.md_movie_year, "field 'mMovieYear'", TextView.class);
    activity.mMovieGenre = Utils.findRequiredViewAsType(view, R.id.md_movie_genre, "field 'mMovieGenre'", TextView.class);
    activity.mMovieDirector = Utils.findRequiredViewAsType(view, R.id.md_movie_director, "field 'mMovieDirector'", TextView.class);
    activity.mMovieCast = Utils.findRequiredViewAsType(view, R.id.md_movie_cast, "field 'mMovieCast'", TextView.class);
    activity.mMoviePlot = Utils.findRequiredViewAsType(view, R.id.md_movie_plot, "field 'mMoviePlot'", TextView.class);
    activity.loadingBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'loadingBar'", ConstraintLayout.class);
    // Looked up once as a plain View so the same reference serves the typed field, the listener
    // and later cleanup; the description names both uses for error messages.
    View episodesList = Utils.findRequiredView(view, R.id.episodes_list, "field 'episodesListView' and method 'onEpisodeItemClick'");
    activity.episodesListView = Utils.castView(episodesList, R.id.episodes_list, "field 'episodesListView'", ListView.class);
    episodesListRoot = episodesList;
    ((AdapterView<?>) episodesList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        // Only the adapter view and position reach the activity; the clicked row view and the item
        // id are dropped.
        activity.onEpisodeItemClick(parent, position);
      }
    });
    View seasonsList = Utils.findRequiredView(view, R.id.seasons_list, "field 'seasonsListView' and method 'onSeasonItemClick'");
    activity.seasonsListView = Utils.castView(seasonsList, R.id.seasons_list, "field 'seasonsListView'", ListView.class);
    seasonsListRoot = seasonsList;
    ((AdapterView<?>) seasonsList).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
        // Same forwarding as for episodes, with only the adapter view and position passed to the
        // season handler.
        activity.onSeasonItemClick(parent, position);
      }
    });
    View favButton = Utils.findRequiredView(view, R.id.md_fav_btn, "field 'favBtn' and method 'onFavBtnClicked'");
    activity.favBtn = Utils.castView(favButton, R.id.md_fav_btn, "field 'favBtn'", Button.class);
    favButtonView = favButton;
    // A debouncing listener collapses rapid repeated taps into a single call to onFavBtnClicked.
    favButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onFavBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SeriesDetailsActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind throws at the null check instead of
    // touching the views again.
    activity = null;

    target.mMovieName = null;
    target.mMovieImage = null;
    target.mMovieRating = null;
    target.mMovieBackground = null;
    target.mMovieYear = null;
    target.mMovieGenre = null;
    target.mMovieDirector = null;
    target.mMovieCast = null;
    target.mMoviePlot = null;
    target.loadingBar = null;
    target.episodesListView = null;
    target.seasonsListView = null;
    target.favBtn = null;

    ((AdapterView<?>) episodesListRoot).setOnItemClickListener(null);
    episodesListRoot = null;
    ((AdapterView<?>) seasonsListRoot).setOnItemClickListener(null);
    seasonsListRoot = null;
    favButtonView.setOnClickListener(null);
    favButtonView = null;
  }
}
