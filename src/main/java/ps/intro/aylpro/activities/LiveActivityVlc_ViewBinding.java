/*
 * Binds each view of LiveActivityVlc from the root view by id, storing it in the matching field of
 * that activity. It installs listeners on the channel list, the category list and the search
 * button, and these forward only the adapter view and the position to the activity's handlers. The
 * binding keeps a reference to the activity until unbind() runs. unbind() clears the fields,
 * detaches the listeners and throws if called a second time.
 */
package ps.intro.aylpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.videolan.libvlc.util.VLCVideoLayout;

import ps.intro.aylpro.R;

/**
 * Binds LiveActivityVlc's views and routes their events to it. unbind() undoes every field
 * assignment and listener set here. Each view* field is kept only so unbind() can detach that
 * view's listeners.
 */
public class LiveActivityVlc_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). unbind() uses it to tell a first call from a
     * repeat.
     */
    private LiveActivityVlc target;
    private View viewSearch;
    private View viewChannels;
    private View viewPackages;

    public LiveActivityVlc_ViewBinding(final LiveActivityVlc liveActivityVlc, View view) {
        this.target = liveActivityVlc;
        // The description string names every member bound to this id. Butterknife puts it in the
        // error it raises when the id is missing from the layout.
        View channels = Utils.findRequiredView(view, R.id.rv_channels, "field 'channelsListView', method 'onChannelItemClick', and method 'onLongChannelItemClick'");
        // castView checks the found view against ListView and raises an error naming the field if
        // the layout holds another type.
        liveActivityVlc.channelsListView = Utils.castView(channels, R.id.rv_channels, "field 'channelsListView'", ListView.class);
        this.viewChannels = channels;
        ((AdapterView) channels).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The clicked row view and the row id are dropped. Only the list and the position
            // reach the activity.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int i, long j) {
                liveActivityVlc.onChannelItemClick(adapterView, i);
            }
        });
        ((AdapterView) channels).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view2, int i, long j) {
                // The activity's return value is passed back, so it alone decides whether the long
                // press is consumed and a normal click is then suppressed.
                return liveActivityVlc.onLongChannelItemClick(adapterView, i);
            }
        });
        // Kept as a plain View, so no type check is made.
        liveActivityVlc.mRootView = Utils.findRequiredView(view, R.id.player_root, "field 'mRootView'");
        liveActivityVlc.mVideoLayout = Utils.findRequiredViewAsType(view, R.id.video_layout, "field 'mVideoLayout'", VLCVideoLayout.class);
        liveActivityVlc.loadingProgress = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loadingProgress'", ProgressBar.class);
        liveActivityVlc.menuLayout = Utils.findRequiredViewAsType(view, R.id.menu_layout, "field 'menuLayout'", ConstraintLayout.class);
        liveActivityVlc.toolsLayout = Utils.findRequiredViewAsType(view, R.id.tools_layout, "field 'toolsLayout'", ConstraintLayout.class);
        liveActivityVlc.mChannelNumber = Utils.findRequiredViewAsType(view, R.id.channelNumber, "field 'mChannelNumber'", TextView.class);
        liveActivityVlc.mChannelName = Utils.findRequiredViewAsType(view, R.id.channelName, "field 'mChannelName'", TextView.class);
        liveActivityVlc.mChannelGroup = Utils.findRequiredViewAsType(view, R.id.channelGroup, "field 'mChannelGroup'", TextView.class);
        liveActivityVlc.mChannelImage = Utils.findRequiredViewAsType(view, R.id.iv_channel_image, "field 'mChannelImage'", ImageView.class);
        liveActivityVlc.channelDetailsLayout = Utils.findRequiredViewAsType(view, R.id.channel_details_layout, "field 'channelDetailsLayout'", ConstraintLayout.class);
        liveActivityVlc.typedNumberView = Utils.findRequiredViewAsType(view, R.id.input_key, "field 'typedNumberView'", TextView.class);
        liveActivityVlc.epgStart = Utils.findRequiredViewAsType(view, R.id.epg_start, "field 'epgStart'", TextView.class);
        liveActivityVlc.epgEnd = Utils.findRequiredViewAsType(view, R.id.epg_end, "field 'epgEnd'", TextView.class);
        liveActivityVlc.epgTitle = Utils.findRequiredViewAsType(view, R.id.egp_title, "field 'epgTitle'", TextView.class);
        liveActivityVlc.epgDescription = Utils.findRequiredViewAsType(view, R.id.egp_description, "field 'epgDescription'", TextView.class);
        // This binds the same way as the channel list: one lookup serves the field, the click
        // handler and the long-click handler.
        View packages = Utils.findRequiredView(view, R.id.rv_packages, "field 'categoriesListView', method 'onCategoryItemClick', and method 'onLongCategoryItemClick'");
        liveActivityVlc.categoriesListView = Utils.castView(packages, R.id.rv_packages, "field 'categoriesListView'", ListView.class);
        // Kept so unbind() can clear both list listeners without going through the activity's
        // field, which it nulls first.
        this.viewPackages = packages;
        ((AdapterView) packages).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int i, long j) {
                liveActivityVlc.onCategoryItemClick(adapterView, i);
            }
        });
        ((AdapterView) packages).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view2, int i, long j) {
                return liveActivityVlc.onLongCategoryItemClick(adapterView, i);
            }
        });
        liveActivityVlc.searchView = Utils.findRequiredViewAsType(view, R.id.channel_search_view, "field 'searchView'", SearchView.class);
        // LiveActivityVlc has no handler for the track button, so only the field is bound.
        liveActivityVlc.selectTracksButton = Utils.findRequiredViewAsType(view, R.id.track_selector, "field 'selectTracksButton'", Button.class);
        // Only a handler is bound here, with no field, so this view is reachable only through
        // viewSearch.
        View searchButton = Utils.findRequiredView(view, R.id.btn_search, "method 'onSearchButtonClick'");
        this.viewSearch = searchButton;
        // Butterknife's debouncing listener turns quick repeated taps into a single
        // onSearchButtonClick call.
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveActivityVlc.onSearchButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared before any other work, so a
        // second call finds null and reaches the throw.
        LiveActivityVlc liveActivityVlc = this.target;
        if (liveActivityVlc != null) {
            this.target = null;
            liveActivityVlc.channelsListView = null;
            liveActivityVlc.mRootView = null;
            liveActivityVlc.mVideoLayout = null;
            liveActivityVlc.loadingProgress = null;
            liveActivityVlc.menuLayout = null;
            liveActivityVlc.toolsLayout = null;
            liveActivityVlc.mChannelNumber = null;
            liveActivityVlc.mChannelName = null;
            liveActivityVlc.mChannelGroup = null;
            liveActivityVlc.mChannelImage = null;
            liveActivityVlc.channelDetailsLayout = null;
            liveActivityVlc.typedNumberView = null;
            liveActivityVlc.epgStart = null;
            liveActivityVlc.epgEnd = null;
            liveActivityVlc.epgTitle = null;
            liveActivityVlc.epgDescription = null;
            liveActivityVlc.categoriesListView = null;
            liveActivityVlc.searchView = null;
            liveActivityVlc.selectTracksButton = null;
            ((AdapterView) this.viewChannels).setOnItemClickListener(null);
            ((AdapterView) this.viewChannels).setOnItemLongClickListener(null);
            // Clearing the stored views as well drops the last references this binding holds into
            // the layout.
            this.viewChannels = null;
            ((AdapterView) this.viewPackages).setOnItemClickListener(null);
            ((AdapterView) this.viewPackages).setOnItemLongClickListener(null);
            this.viewPackages = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            return;
        }
        // It is reached only when unbind() has already run on this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
