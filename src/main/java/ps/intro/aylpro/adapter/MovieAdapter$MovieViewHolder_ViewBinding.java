/*
 * Binds the title TextView and poster ImageView of a MovieAdapter.MovieViewHolder from an item
 * view, and clears both on unbind.
 */
package ps.intro.aylpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class MovieAdapter$MovieViewHolder_ViewBinding implements Unbinder {
  private MovieAdapter.MovieViewHolder target;

  public MovieAdapter$MovieViewHolder_ViewBinding(MovieAdapter.MovieViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the item view lacks the id or the found view has the wrong type.
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'movieTitle'", TextView.class);
    target.movieImageView = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'movieImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieAdapter.MovieViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After target is nulled, any repeated unbind() throws IllegalStateException instead of
    // clearing the fields again.
    this.target = null;

    target.movieTitle = null;
    target.movieImageView = null;
  }
}
