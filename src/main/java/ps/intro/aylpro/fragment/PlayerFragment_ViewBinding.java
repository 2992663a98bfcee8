/*
 * Looks up PlayerFragment's four spinners by id and assigns them to its fields, failing at once if
 * any view is missing or of another type. Unbind sets all four back to null.
 */
package ps.intro.aylpro.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class PlayerFragment_ViewBinding implements Unbinder {
  private PlayerFragment target;

  public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
    this.target = target;

    target.mLiveSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_live, "field 'mLiveSpinner'", Spinner.class);
    target.mMoviesSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_movies, "field 'mMoviesSpinner'", Spinner.class);
    target.mSeriesSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_series, "field 'mSeriesSpinner'", Spinner.class);
    target.mOnDemandSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_ondemand, "field 'mOnDemandSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    PlayerFragment target = this.target;
    // Unbind works only once: target is cleared before the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment keeps no reference to the spinners.
    target.mLiveSpinner = null;
    target.mMoviesSpinner = null;
    target.mSeriesSpinner = null;
    target.mOnDemandSpinner = null;
  }
}
