/*
 * Connects the five child views of a category row to the fields of a LiveCatAdapter.ViewHolder and
 * nulls them again on unbind.
 */
package ps.intro.aylpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class LiveCatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCatAdapter.ViewHolder target;

  public LiveCatAdapter$ViewHolder_ViewBinding(LiveCatAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or the view is not of the requested
    // class, so every field is set once the constructor returns.
    target.channelNumber = Utils.findRequiredViewAsType(source, R.id.tv_channel_number, "field 'channelNumber'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'channelName'", TextView.class);
    target.channelLock = Utils.findRequiredViewAsType(source, R.id.iv_channel_lock, "field 'channelLock'", ImageView.class);
    target.channelImage = Utils.findRequiredViewAsType(source, R.id.iv_channel_image, "field 'channelImage'", ImageView.class);
    target.channelFav = Utils.findRequiredViewAsType(source, R.id.iv_channel_fav, "field 'channelFav'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveCatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a further unbind() throws IllegalStateException instead of clearing the
    // fields a second time.
    this.target = null;

    target.channelNumber = null;
    target.channelName = null;
    target.channelLock = null;
    target.channelImage = null;
    target.channelFav = null;
  }
}
