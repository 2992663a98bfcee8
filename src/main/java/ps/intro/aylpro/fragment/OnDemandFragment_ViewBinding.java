/*
 * Connects OnDemandFragment's recycler field to the view with id movies_list_recycler, failing at
 * once if that view is missing or of another type, and clears the field again on unbind.
 */
package ps.intro.aylpro.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class OnDemandFragment_ViewBinding implements Unbinder {
  private OnDemandFragment target;

  public OnDemandFragment_ViewBinding(OnDemandFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.movies_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnDemandFragment target = this.target;
    // Unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
