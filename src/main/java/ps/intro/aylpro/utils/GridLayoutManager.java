/*
 * Extends AndroidX's GridLayoutManager under the same simple name and passes every constructor
 * argument straight through, adding no behaviour of its own.
 */
package ps.intro.aylpro.utils;

import android.content.Context;

/**
 * The grid the VOD and catch-up screens lay their items out in.
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
