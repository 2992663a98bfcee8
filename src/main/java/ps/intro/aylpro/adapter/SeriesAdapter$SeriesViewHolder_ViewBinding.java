/*
 * Binds a SeriesAdapter.SeriesViewHolder's title TextView and poster ImageView from a row view,
 * and clears both again on unbind.
 */
package ps.intro.aylpro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class SeriesAdapter$SeriesViewHolder_ViewBinding implements Unbinder {
    /**
     * This becomes null once unbind has run, and that is the only record that the bindings are
     * gone.
     */
    private SeriesAdapter.SeriesViewHolder target;

    public SeriesAdapter$SeriesViewHolder_ViewBinding(SeriesAdapter.SeriesViewHolder target,
            View source) {
        this.target = target;

        // seriesTitle binds to R.id.movie_name and seriesImageView to R.id.iv_poster, so movie_item
        // must hold both with these view types.
        target.seriesTitle = Utils.findRequiredViewAsType(source, R.id.movie_name, "field 'seriesTitle'", TextView.class);
        target.seriesImageView = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'seriesImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SeriesAdapter.SeriesViewHolder target = this.target;
        // Nulling target before the fields means a repeated unbind fails here rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seriesTitle = null;
        target.seriesImageView = null;
    }
}
