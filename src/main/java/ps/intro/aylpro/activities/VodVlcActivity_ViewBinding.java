/*
 * Wires a VodVlcActivity to its player layout. The constructor finds each required view under
 * source, stores it in the activity's fields, and attaches click handlers that call the activity's
 * pause, play, fast-forward and rewind methods. This class keeps references to the four clickable
 * views so that unbind() can detach their listeners later. unbind() may run only once: it nulls
 * the activity's view fields and removes the listeners, so the views no longer point back to the
 * activity.
 */
package ps.intro.aylpro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.videolan.libvlc.util.VLCVideoLayout;

import ps.intro.aylpro.R;

public class VodVlcActivity_ViewBinding implements Unbinder {
  /**
   * unbind() clears this field; a null value means the bindings have already been released.
   */
  private VodVlcActivity target;

  /**
   * Kept only so unbind() can remove the click listener set on this view; the other three view
   * fields serve the same purpose.
   */
  private View ffwdView;

  private View pauseView;

  private View rewView;

  private View playView;

  public VodVlcActivity_ViewBinding(final VodVlcActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingProgress'", ProgressBar.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_bar, "field 'controlLayout'", ConstraintLayout.class);
    // A single lookup serves two purposes: the pause view is stored as a Button field and also
    // gets a click handler.
    view = Utils.findRequiredView(source, R.id.exo_pause, "field 'btnPause' and method 'onPauseClick'");
    target.btnPause = Utils.castView(view, R.id.exo_pause, "field 'btnPause'", Button.class);
    pauseView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick forwards the click
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_play, "field 'btnPlay' and method 'onPlayClick'");
    target.btnPlay = Utils.castView(view, R.id.exo_play, "field 'btnPlay'", Button.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick();
      }
    });
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.imageBackground, "field 'imageBackground'", ImageView.class);
    target.movieNameTxtView = Utils.findRequiredViewAsType(source, R.id.md_movie_name, "field 'movieNameTxtView'", TextView.class);
    target.seekPlayerProgress = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekPlayerProgress'", SeekBar.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.exo_duration, "field 'txtDuration'", TextView.class);
    target.txtPosition = Utils.findRequiredViewAsType(source, R.id.exo_position, "field 'txtPosition'", TextView.class);
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'mVideoLayout'", VLCVideoLayout.class);
    target.mRootView = Utils.findRequiredView(source, R.id.player_root, "field 'mRootView'");
    // Fast-forward and rewind get click handlers only; the activity holds no field for these two
    // views.
    view = Utils.findRequiredView(source, R.id.exo_ffwd, "method 'onFfwdClicked'");
    ffwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFfwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.exo_rew, "method 'onRewClicked'");
    rewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VodVlcActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingProgress = null;
    target.controlLayout = null;
    target.btnPause = null;
    target.btnPlay = null;
    target.imageBackground = null;
    target.movieNameTxtView = null;
    target.seekPlayerProgress = null;
    target.txtDuration = null;
    target.txtPosition = null;
    target.mVideoLayout = null;
    target.mRootView = null;

    pauseView.setOnClickListener(null);
    pauseView = null;
    playView.setOnClickListener(null);
    playView = null;
    ffwdView.setOnClickListener(null);
    ffwdView = null;
    rewView.setOnClickListener(null);
    rewView = null;
  }
}
