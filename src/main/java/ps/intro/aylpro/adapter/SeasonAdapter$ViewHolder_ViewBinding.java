/*
 * Binds the two TextViews of a SeasonAdapter.ViewHolder and clears them again: the constructor
 * looks up each view in the row and assigns it to the holder. unbind sets those fields back to
 * null, so the holder no longer points at the row's views.
 */
package ps.intro.aylpro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class SeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SeasonAdapter.ViewHolder target;

    public SeasonAdapter$ViewHolder_ViewBinding(SeasonAdapter.ViewHolder target, View source) {
        this.target = target;

        // seasonNum binds to R.id.group_num and seasonName to R.id.group_name, so the row layout
        // needs both ids as TextViews.
        target.seasonNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'seasonNum'", TextView.class);
        target.seasonName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'seasonName'", TextView.class);
    }

    @Override
    public void unbind() {
        SeasonAdapter.ViewHolder target = this.target;
        // Because target is cleared first, a second unbind call throws here instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seasonNum = null;
        target.seasonName = null;
    }
}
