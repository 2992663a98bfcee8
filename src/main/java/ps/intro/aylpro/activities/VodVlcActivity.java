/*
 * Plays one URL with libVLC. onCreate binds the views with Butterknife, builds the LibVLC instance
 * and its MediaPlayer, sets the media from the "link" extra, starts playback and attaches the
 * video layout. Player events drive the spinner, the poster, the seek bar and the time texts. The
 * buttons and the seek bar call back into the same player. The player lives from onCreate until
 * the back press or onDestroy, and releasePlayer frees it together with its LibVLC once.
 */
package ps.intro.aylpro.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;

import ps.intro.aylpro.R;

/**
 * Plays the "link" extra (a movie, an episode or a catch-up stream) with libVLC. The control bar
 * has play/pause, fast-forward and rewind; the seek bar and the position and duration texts
 * follow the player.
 */
public class VodVlcActivity extends FragmentInjectingActivity {
    /**
     * How far fast-forward and rewind move the position, in milliseconds.
     */
    private static final long SEEK_STEP = 10000;

    @BindView(R.id.loading)
    ProgressBar loadingProgress;
    @BindView(R.id.control_bar)
    ConstraintLayout controlLayout;
    @BindView(R.id.exo_pause)
    Button btnPause;
    @BindView(R.id.exo_play)
    Button btnPlay;
    @BindView(R.id.imageBackground)
    ImageView imageBackground;
    @BindView(R.id.md_movie_name)
    TextView movieNameTxtView;
    @BindView(R.id.seekbar)
    SeekBar seekPlayerProgress;
    @BindView(R.id.exo_duration)
    TextView txtDuration;
    @BindView(R.id.exo_position)
    TextView txtPosition;
    @BindView(R.id.video_layout)
    VLCVideoLayout mVideoLayout;
    @BindView(R.id.player_root)
    View mRootView;

    /**
     * It owns the native libVLC state that mediaPlayer was built from, so it has to stay alive as
     * long as the player does.
     */
    private LibVLC libVlc;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_vlc);
        AndroidInjection.inject(this);
        ButterKnife.bind(this);
        movieNameTxtView.setText(getIntent().getStringExtra("name"));
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imageBackground);
        // Playback starts at once in onCreate, so only the pause button is shown at first.
        btnPlay.setVisibility(View.GONE);
        seekPlayerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from TimeChanged report fromUser false. Only
                // drags by the user seek, which keeps the player and the bar from feeding each
                // other.
                if (fromUser) {
                    mediaPlayer.setTime(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        final ArrayList<String> args = new ArrayList<String>();
        // A libVLC option that raises its log verbosity.
        args.add("-vvv");
        libVlc = new LibVLC(this, args);
        mediaPlayer = new MediaPlayer(libVlc);
        mediaPlayer.setEventListener(new MediaPlayer.EventListener() {
            @Override
            public void onEvent(MediaPlayer.Event event) {
                switch (event.type) {
                    case MediaPlayer.Event.Buffering:
                        // The buffering value is a percentage, so the spinner shows while it is
                        // below 100 and hides at 100.
                        loadingProgress.setVisibility(event.getBuffering() >= 100.0f ? View.GONE : View.VISIBLE);
                        break;
                    case MediaPlayer.Event.Playing:
                        // The poster stays up until the video starts.
                        loadingProgress.setVisibility(View.GONE);
                        imageBackground.setVisibility(View.GONE);
                        break;
                    case MediaPlayer.Event.LengthChanged:
                        // Length and time are in milliseconds, so the bar's range and position use
                        // the same unit as setTime in the seek listener.
                        seekPlayerProgress.setMax((int) mediaPlayer.getLength());
                        txtDuration.setText(DateUtils.formatElapsedTime(mediaPlayer.getLength() / 1000));
                        break;
                    case MediaPlayer.Event.TimeChanged:
                        seekPlayerProgress.setProgress((int) mediaPlayer.getTime());
                        txtPosition.setText(DateUtils.formatElapsedTime(mediaPlayer.getTime() / 1000));
                        break;
                    case MediaPlayer.Event.EncounteredError:
                        // After an error the player is stopped and the spinner hidden, so nothing
                        // is left showing as loading.
                        mediaPlayer.stop();
                        loadingProgress.setVisibility(View.GONE);
                        Toast.makeText(VodVlcActivity.this, "Play error！", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        break;
                }
            }
        });
        mediaPlayer.setMedia(new Media(libVlc, Uri.parse(getIntent().getStringExtra("link"))));
        mediaPlayer.play();
        // The arguments attach the VLC layout with no display manager, with subtitles enabled and
        // with a SurfaceView rather than a TextureView.
        mediaPlayer.attachViews(mVideoLayout, null, true, false);
        mRootView.setKeepScreenOn(true);
    }

    @OnClick(R.id.exo_pause)
    public void onPauseClick() {
        mediaPlayer.pause();
        btnPause.setVisibility(View.GONE);
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.requestFocus();
    }

    @OnClick(R.id.exo_play)
    public void onPlayClick() {
        mediaPlayer.play();
        btnPlay.setVisibility(View.GONE);
        btnPause.setVisibility(View.VISIBLE);
        btnPause.requestFocus();
    }

    @OnClick(R.id.exo_ffwd)
    public void onFfwdClicked() {
        // Each press moves the position by SEEK_STEP from the current time.
        mediaPlayer.setTime(mediaPlayer.getTime() + SEEK_STEP);
    }

    @OnClick(R.id.exo_rew)
    public void onRewClicked() {
        // The result is clamped at 0: from 4000 ms, a rewind gives max(0, -6000), which is 0.
        mediaPlayer.setTime(Math.max(0, mediaPlayer.getTime() - SEEK_STEP));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This goes through onPauseClick rather than pause() alone, so the play button is the one
        // shown when the user comes back.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            onPauseClick();
        }
    }

    @Override
    public void onBackPressed() {
        // The player is freed before finish(), and super.onBackPressed is not called. onDestroy
        // then calls releasePlayer again and finds mediaPlayer already null.
        releasePlayer();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * The player is released before the libVLC instance it was created from.
     */
    private void releasePlayer() {
        // The null check makes repeat calls do nothing, so libVlc is released once even though its
        // field is never cleared.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.detachViews();
            mediaPlayer.release();
            libVlc.release();
            mediaPlayer = null;
        }
    }
}
