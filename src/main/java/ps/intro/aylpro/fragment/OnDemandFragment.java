/*
 * Shows catch-up channels in a horizontal grid and starts playback of the one the user taps.
 * onViewCreated builds a ChannelViewModel through the injected factory, sets up the adapter and
 * observes the channel list, and each list it receives replaces the adapter's contents. The player
 * preference is read once at that point. onItemClick uses it either to open one of the app's own
 * player activities with the stream details as extras, or to hand a stream URL to an installed
 * external player, offering a store page when that app is missing. Every stream URL comes from
 * buildCatchUpUrl, which always requests the last 23 hours as an m3u8 stream.
 */
package ps.intro.aylpro.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ps.intro.aylpro.R;
import ps.intro.aylpro.activities.VodActivity;
import ps.intro.aylpro.activities.VodVlcActivity;
import ps.intro.aylpro.adapter.OnDemandAdapter;
import ps.intro.aylpro.database.items.ChannelViewModel;
import ps.intro.aylpro.di.ViewModelFactory;
import ps.intro.aylpro.model.Channel;
import ps.intro.aylpro.utils.GridLayoutManager;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.UrlBuilder;

public class OnDemandFragment extends BindingFragment implements OnDemandAdapter.ChannelItemClickListener {

    /**
     * Set by OnDemandFragment_ViewBinding from the view with id movies_list_recycler, and set back
     * to null by its unbind.
     */
    @BindView(R.id.movies_list_recycler)
    RecyclerView mRecyclerView;

    /**
     * Injected in onCreate, so it is set before onViewCreated builds the view model from it.
     */
    @Inject
    ViewModelFactory viewModelFactory;

    private OnDemandAdapter adapter;
    private ChannelViewModel viewModel;
    /**
     * Copied from the "ondemand_player" preference in onViewCreated, so a change made in the
     * settings screen takes effect only after the view is created again.
     */
    private int playerType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ondemand;
    }

    public void setupRecyclerView() {
        // The adapter gets this fragment as its click listener, so taps arrive in onItemClick with
        // the item's position.
        adapter = new OnDemandAdapter(getActivity(), this);
        ps.intro.aylpro.utils.GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent;
        // 0: built-in VLC player, 1: built-in ExoPlayer, 2: MX Player app, otherwise VLC app
        if (playerType == 0) {
            intent = new Intent(getActivity(), VodVlcActivity.class);
        } else if (playerType == 1) {
            intent = new Intent(getActivity(), VodActivity.class);
        } else if (playerType == 2) {
            String packageName = "com.mxtech.videoplayer.ad";
            // The external app is launched only when its package is found; otherwise the user is
            // offered the download dialog and nothing plays.
            if (isPackageInstalled(getActivity(), packageName)) {
                Uri mxUri = Uri.parse(buildCatchUpUrl(String.valueOf(adapter.getItem(position).getStreamId()), "m3u8"));
                playWithMxPlayer(mxUri);
            } else {
                showDownloadDialog(getString(R.string.mx_player), packageName);
            }
            // Returns early because external players receive the URL as intent data, not as the
            // extras below.
            return;
        } else {
            String packageName = "org.videolan.vlc";
            if (isPackageInstalled(getActivity(), packageName)) {
                Uri vlcUri = Uri.parse(buildCatchUpUrl(String.valueOf(adapter.getItem(position).getStreamId()), "m3u8"));
                playWithVlc(vlcUri);
            } else {
                showDownloadDialog(getString(R.string.vlc_player), packageName);
            }
            return;
        }

        intent.putExtra("movie", "onDemand");
        intent.putExtra("name", adapter.getItem(position).getName());
        intent.putExtra("image", adapter.getItem(position).getStreamIcon());
        // The URL is rebuilt on each tap, so its 23-hour window ends at the moment of the click.
        intent.putExtra("link", buildCatchUpUrl(String.valueOf(adapter.getItem(position).getStreamId()), "m3u8"));
        startActivity(intent);

    }

    private void observeItems() {
        // Starts the load and then attaches a single observer; removing this fragment's earlier
        // observers first stops a repeat call from adding a second observer that would set the
        // channels twice.
        viewModel.loadCatchUpChannels();
        viewModel.getChannels().removeObservers(this);
        viewModel.getChannels().observe(this, new Observer<List<Channel>>() {
            @Override
            public void onChanged(List<Channel> channels) {
                // Each list the observer receives replaces the adapter's whole content.
                adapter.setChannels(channels);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same ChannelViewModel is reused when the view is rebuilt
        // while the fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);

        setupRecyclerView();
        // observeItems writes into the adapter, so setupRecyclerView must run first.
        observeItems();

        // Defaults to 1, which selects the VodActivity branch in onItemClick.
        playerType = PrefsUtils.preferences.getInt("ondemand_player", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before onViewCreated reads viewModelFactory.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    // Stream URL starting 23 hours back (GMT+1), with a duration of 23 hours in minutes
    private String buildCatchUpUrl(String streamId, String extension) {
        // The GMT+1 zone does not change this value, because getTime() gives epoch milliseconds,
        // which are the same in any zone; the zone matters only when startTime is formatted.
        long now = Calendar.getInstance(TimeZone.getTimeZone("GMT+01:00")).getTime().getTime();
        // 23 hours as minutes gives "1380".
        String duration = String.valueOf(TimeUnit.HOURS.toMinutes(23));
        long startMillis = now - TimeUnit.HOURS.toMillis(23);
        // kk prints the hour of day from 1 to 24, so a start in the first hour after midnight
        // shows hour 24.
        String timeFormat = "yyyy-MM-dd:kk-mm";
        Calendar startTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+01:00"));
        startTime.setTime(new Date(startMillis));
        // Example: at 14:05 in GMT+1, startMillis falls at 15:05 on the previous day, so start is
        // that day's date followed by ":15-05", and the URL carries that start with duration 1380.
        String start = android.text.format.DateFormat.format(timeFormat, startTime).toString();
        return UrlBuilder.buildCatchUpUrl(streamId, start, duration, extension);
    }

    private void playWithMxPlayer(Uri videoUri) {
        // Sends the stream with the HLS playlist MIME type to the external app's package; its only
        // caller runs it after isPackageInstalled has found that package.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(videoUri, "application/x-mpegURL");
        intent.setPackage("com.mxtech.videoplayer.ad");
        startActivity(intent);
    }

    private void playWithVlc(Uri videoUri) {
        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
        vlcIntent.setPackage("org.videolan.vlc");
        // Normalizing lowercases the URI scheme and the MIME type before they are set.
        vlcIntent.setDataAndTypeAndNormalize(videoUri, "video/*");
        // The explicit component sends the intent to that exact player activity rather than to any
        // activity the package offers for video.
        vlcIntent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
        startActivity(vlcIntent);
    }

    private void showDownloadDialog(String player, final String packageName) {
        // The custom dialog_message layout supplies the title, text and both buttons; the
        // listeners are attached after show(), but both steps run on the main thread, so no click
        // can be handled before them.
        String message = getString(R.string.download_msg, player);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button yesButton = dialogView.findViewById(R.id.yes_button);
        Button cancelButton = dialogView.findViewById(R.id.cancel_button);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogText = dialogView.findViewById(R.id.dialog_text);
        yesButton.setText(getResources().getString(R.string.download));
        cancelButton.setText(getResources().getString(R.string.cancel));
        dialogText.setText(message);
        dialogTitle.setText(getResources().getString(R.string.important));

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market: URI opens a store app if one can handle it; when none can, the
                    // ActivityNotFoundException falls back to the listing's web page. Either way
                    // the dialog stays open underneath.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Cancel dismisses the dialog.
                dialog.dismiss();
            }
        });
    }


    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package manager cannot find the
            // package, and that case is turned into false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
