/*
 * View binding for MoviesFragment: the constructor finds the three bound views in the inflated
 * layout and assigns them to the fragment's fields, and unbind clears them. Once unbind has run it
 * cannot run again on the same binding.
 */
package ps.intro.aylpro.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ps.intro.aylpro.R;

public class MoviesFragment_ViewBinding implements Unbinder {
  private MoviesFragment target;

  public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted field name appears in that message.
    target.mMoviesRV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_movies, "field 'mMoviesRV'", RecyclerView.class);
    target.radioGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pac_content, "field 'radioGroup'", RadioGroup.class);
    target.searchView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    MoviesFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the fragment.
    this.target = null;

    target.mMoviesRV = null;
    target.radioGroup = null;
    target.searchView = null;
  }
}
