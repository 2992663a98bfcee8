/*
 * Wires LiveActivity to its layout. The constructor looks up each required view under the given
 * root, stores it in an activity field and attaches listeners that send list clicks, long presses
 * and button clicks to activity methods. The five views that get listeners are also kept in this
 * object's own fields so unbind can reach them later. unbind clears every view field the
 * constructor set, removes all the listeners and drops the target, and a second call throws.
 */
package ps.intro.aylpro.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import ps.intro.aylpro.R;

public class LiveActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses it to tell a first call from
     * a repeat.
     */
    private LiveActivity target;
    /**
     * These five fields hold each view that got a listener, including the search and aspect-ratio
     * buttons that the activity never stores, so unbind can still find them to remove their
     * listeners.
     */
    private View viewSearch;
    private View viewTrackSelector;
    private View viewChannels;
    private View viewPackages;
    private View viewAspectRatio;

    /**
     * view is the root that is searched, so every id below must exist under it. findRequiredView
     * and the cast helpers throw with the quoted description when an id is missing or has the
     * wrong type, which stops the binding part way through.
     */
    public LiveActivity_ViewBinding(final LiveActivity liveActivity, View view) {
        this.target = liveActivity;
        // Looked up once as a plain View because this one view serves a field and two listener
        // methods; the description names all three, so a missing id reports every binding that
        // depends on it.
        View channels = Utils.findRequiredView(view, R.id.rv_channels, "field 'channelsListView', method 'onChannelItemClick', and method 'onLongChannelItemClick'");
        // castView checks that the view found is a ListView before it is stored, so a layout that
        // uses another widget for this id fails here and not later.
        liveActivity.channelsListView = Utils.castView(channels, R.id.rv_channels, "field 'channelsListView'", ListView.class);
        this.viewChannels = channels;
        ((AdapterView) channels).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int i, long j) {
                liveActivity.onChannelItemClick(adapterView, i);
            }
        });
        ((AdapterView) channels).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view2, int i, long j) {
                // The activity's boolean is handed back to the list unchanged, and true marks the
                // long press as handled.
                return liveActivity.onLongChannelItemClick(adapterView, i);
            }
        });
        // Views bound only to fields get no listener, so this object does not keep them, and
        // unbind only nulls them in the activity.
        liveActivity.playerView = Utils.findRequiredViewAsType(view, R.id.player_view, "field 'playerView'", PlayerView.class);
        liveActivity.menuLayout = Utils.findRequiredViewAsType(view, R.id.menu_layout, "field 'menuLayout'", ConstraintLayout.class);
        liveActivity.toolsLayout = Utils.findRequiredViewAsType(view, R.id.tools_layout, "field 'toolsLayout'", ConstraintLayout.class);
        liveActivity.mChannelNumber = Utils.findRequiredViewAsType(view, R.id.channelNumber, "field 'mChannelNumber'", TextView.class);
        liveActivity.mChannelName = Utils.findRequiredViewAsType(view, R.id.channelName, "field 'mChannelName'", TextView.class);
        liveActivity.mChannelGroup = Utils.findRequiredViewAsType(view, R.id.channelGroup, "field 'mChannelGroup'", TextView.class);
        liveActivity.mChannelImage = Utils.findRequiredViewAsType(view, R.id.iv_channel_image, "field 'mChannelImage'", ImageView.class);
        liveActivity.channelDetailsLayout = Utils.findRequiredViewAsType(view, R.id.channel_details_layout, "field 'channelDetailsLayout'", ConstraintLayout.class);
        liveActivity.typedNumberView = Utils.findRequiredViewAsType(view, R.id.input_key, "field 'typedNumberView'", TextView.class);
        liveActivity.epgStart = Utils.findRequiredViewAsType(view, R.id.epg_start, "field 'epgStart'", TextView.class);
        liveActivity.epgEnd = Utils.findRequiredViewAsType(view, R.id.epg_end, "field 'epgEnd'", TextView.class);
        // The ids are spelled egp_title and egp_description while the fields say epg; the lookup
        // goes by the id in the layout, so that spelling must stay as it is.
        liveActivity.epgTitle = Utils.findRequiredViewAsType(view, R.id.egp_title, "field 'epgTitle'", TextView.class);
        liveActivity.epgDescription = Utils.findRequiredViewAsType(view, R.id.egp_description, "field 'epgDescription'", TextView.class);
        // The categories list follows the same pattern as the channels list. Its long press goes to
        // onLongCategoryItemClick.
        View packages = Utils.findRequiredView(view, R.id.rv_packages, "field 'categoriesListView', method 'onCategoryItemClick', and method 'onLongCategoryItemClick'");
        liveActivity.categoriesListView = Utils.castView(packages, R.id.rv_packages, "field 'categoriesListView'", ListView.class);
        this.viewPackages = packages;
        ((AdapterView) packages).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view2, int i, long j) {
                liveActivity.onCategoryItemClick(adapterView, i);
            }
        });
        ((AdapterView) packages).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view2, int i, long j) {
                return liveActivity.onLongCategoryItemClick(adapterView, i);
            }
        });
        liveActivity.searchView = Utils.findRequiredViewAsType(view, R.id.channel_search_view, "field 'searchView'", SearchView.class);
        // The track selector is both a field and a click target, so like the lists it is looked up
        // once, cast to Button for the field and kept here for unbind.
        View trackSelector = Utils.findRequiredView(view, R.id.track_selector, "field 'selectTracksButton' and method 'onSelectTracksButtonClick'");
        liveActivity.selectTracksButton = Utils.castView(trackSelector, R.id.track_selector, "field 'selectTracksButton'", Button.class);
        this.viewTrackSelector = trackSelector;
        // DebouncingOnClickListener hands a click to doClick but drops clicks that arrive before
        // the main thread has finished with the previous one, so a quick double press calls the
        // activity once.
        trackSelector.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveActivity.onSelectTracksButtonClick(view2);
            }
        });
        // The search button is used only through its listener, so its view is kept here and never
        // stored in the activity.
        View searchButton = Utils.findRequiredView(view, R.id.btn_search, "method 'onSearchButtonClick'");
        this.viewSearch = searchButton;
        searchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveActivity.onSearchButtonClick();
            }
        });
        // Like the search button, the aspect-ratio view exists in this class only to carry a
        // listener that calls setVideoAspectSize with no arguments.
        View aspectRatio = Utils.findRequiredView(view, R.id.aspect_ratio, "method 'setVideoAspectSize'");
        this.viewAspectRatio = aspectRatio;
        aspectRatio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                liveActivity.setVideoAspectSize();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets target be set to null first while the activity's fields are still
        // cleared through the local reference.
        LiveActivity liveActivity = this.target;
        if (liveActivity != null) {
            this.target = null;
            liveActivity.channelsListView = null;
            liveActivity.playerView = null;
            liveActivity.menuLayout = null;
            liveActivity.toolsLayout = null;
            liveActivity.mChannelNumber = null;
            liveActivity.mChannelName = null;
            liveActivity.mChannelGroup = null;
            liveActivity.mChannelImage = null;
            liveActivity.channelDetailsLayout = null;
            liveActivity.typedNumberView = null;
            liveActivity.epgStart = null;
            liveActivity.epgEnd = null;
            liveActivity.epgTitle = null;
            liveActivity.epgDescription = null;
            liveActivity.categoriesListView = null;
            liveActivity.searchView = null;
            liveActivity.selectTracksButton = null;
            ((AdapterView) this.viewChannels).setOnItemClickListener(null);
            ((AdapterView) this.viewChannels).setOnItemLongClickListener(null);
            this.viewChannels = null;
            ((AdapterView) this.viewPackages).setOnItemClickListener(null);
            ((AdapterView) this.viewPackages).setOnItemLongClickListener(null);
            this.viewPackages = null;
            this.viewTrackSelector.setOnClickListener(null);
            this.viewTrackSelector = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            this.viewAspectRatio.setOnClickListener(null);
            this.viewAspectRatio = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
