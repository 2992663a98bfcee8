/*
 * Plays one URL with ExoPlayer. onCreate reads the extras and shows the title and poster. onStart
 * builds a player and prepares a media source chosen from the URL's type. onStop releases that
 * player, so a player exists only while the activity is visible. A listener hides the title,
 * poster and spinner once the player first reports it is ready.
 */
package ps.intro.aylpro.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import dagger.android.AndroidInjection;

import ps.intro.aylpro.QuickPlayerApp;
import ps.intro.aylpro.R;

/**
 * Plays the "link" extra (a movie, an episode or a catch-up stream) with ExoPlayer and its own
 * controls. The "name" and "image" extras are shown until the player is ready.
 */
public class VodActivity extends FragmentInjectingActivity {
    private PlayerView playerView;
    private ImageView imageBackground;
    private TextView movieNameTxtView;
    private ProgressBar loadingProgress;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod);
        AndroidInjection.inject(this);
        playerView = findViewById(R.id.player_view);
        imageBackground = findViewById(R.id.imageBackground);
        movieNameTxtView = findViewById(R.id.md_movie_name);
        loadingProgress = findViewById(R.id.loading);

        // Kept in a field because the player is rebuilt from it on every onStart. No position is
        // stored, so each start prepares the link from its beginning.
        link = getIntent().getStringExtra("link");
        movieNameTxtView.setText(getIntent().getStringExtra("name"));
        // Glide ties the request to this activity's lifecycle, so it is dropped when the activity
        // is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imageBackground);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player is built here, not in onCreate, so it matches releasePlayer in onStop and is
        // recreated each time the activity becomes visible again.
        initializePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    private void initializePlayer() {
        // The user agent is built from "aylpro" plus the app version and ExoPlayer details, and
        // every request made by the media source sends it.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "aylpro"));
        // true selects the extension-preferring renderer mode.
        RenderersFactory renderersFactory = ((QuickPlayerApp) getApplication()).getRenderersFactory(true);
        player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(new DefaultTrackSelector(this)).build();
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // The title and poster stay up until the first frames are ready.
                if (state == Player.STATE_READY) {
                    loadingProgress.setVisibility(View.GONE);
                    imageBackground.setVisibility(View.GONE);
                    movieNameTxtView.setVisibility(View.GONE);
                }
            }
        });
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        // playWhenReady is set before prepare, so playback starts by itself once buffering reaches
        // the ready state.
        player.setPlayWhenReady(true);
        // The link extra must be present, because Uri.parse rejects null.
        player.prepare(createMediaSource(Uri.parse(link)));
    }

    private void releasePlayer() {
        if (player != null) {
            // The view is detached first, so it stops using the player before that player's
            // resources are freed.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    /**
     * Picks the source by the URL's content type, as LiveActivity does.
     */
    private MediaSource createMediaSource(Uri uri) {
        // ExoPlayer infers the type from the path: ".mpd" gives DASH, ".m3u8" gives HLS, a Smooth
        // Streaming ".ism" path gives SS, and anything else, such as "film.mp4" or "123.ts", gives
        // TYPE_OTHER and a progressive source.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                // Only a value outside the four handled types lands here, and it throws from
                // initializePlayer during onStart.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
}
