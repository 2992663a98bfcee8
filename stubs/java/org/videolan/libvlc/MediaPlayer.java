/*
 * STAND-IN for org.videolan.libvlc.MediaPlayer (libVLC for Android), with its Event, EventListener
 * and ScaleType. The real player drives a native engine that cannot load on a JVM. This plain
 * stand-in decodes nothing: it keeps the media it was given, the attached video layout, the scale and
 * aspect ratio; it answers isPlaying, time and length (the time runs on the clock while playing; the
 * length stays 0, unknown, as nothing is demuxed); and it reports Playing, Paused, Stopped and
 * TimeChanged to its listener on the main thread, as libVLC does.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {

    public static class Event {
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int PositionChanged = 0x10c;
        public static final int LengthChanged = 0x111;

        public final int type;
        private final long longValue;
        private final float floatValue;

        protected Event(int type, long longValue, float floatValue) {
            this.type = type;
            this.longValue = longValue;
            this.floatValue = floatValue;
        }

        public float getBuffering() {
            return floatValue;
        }

        public long getTimeChanged() {
            return longValue;
        }

        public float getPositionChanged() {
            return floatValue;
        }

        public long getLengthChanged() {
            return longValue;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public enum ScaleType {
        SURFACE_BEST_FIT,
        SURFACE_FIT_SCREEN,
        SURFACE_FILL,
        SURFACE_16_9,
        SURFACE_4_3,
        SURFACE_ORIGINAL
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IVLCVout vlcVout = new IVLCVout() {
        @Override
        public void detachViews() {
            videoLayout = null;
        }

        @Override
        public boolean areViewsAttached() {
            return videoLayout != null;
        }
    };
    private EventListener eventListener;
    private Media media;
    private VLCVideoLayout videoLayout;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private String aspectRatio;
    private boolean playing;
    private boolean paused;
    private long time;
    private long playingSince;

    /**
     * The LibVLC instance is ignored in this stub, while libVLC creates the native player on it.
     */
    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    /** Sets the media to play next; playback of the previous one stops. */
    public void setMedia(Media media) {
        stop();
        this.media = media;
        time = 0;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        playing = true;
        paused = false;
        playingSince = SystemClock.uptimeMillis();
        post(Event.Playing, 0, 0f);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        time = getTime();
        playing = false;
        paused = true;
        post(Event.Paused, 0, 0f);
    }

    public void stop() {
        if (!playing && !paused) {
            return;
        }
        playing = false;
        paused = false;
        time = 0;
        post(Event.Stopped, 0, 0f);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The playback time in ms. */
    public long getTime() {
        return playing ? time + SystemClock.uptimeMillis() - playingSince : time;
    }

    /** The media length in ms; 0 = unknown (the stand-in reads no media). */
    public long getLength() {
        return 0;
    }

    public void setTime(long time) {
        this.time = Math.max(0, time);
        playingSince = SystemClock.uptimeMillis();
        post(Event.TimeChanged, this.time, 0f);
    }

    public IVLCVout getVLCVout() {
        return vlcVout;
    }

    /**
     * Only the layout is kept; displayManager, subtitles and textureView are ignored in this stub,
     * while libVLC builds its video surfaces and subtitle layer from them.
     */
    public void attachViews(VLCVideoLayout surfaceFrame, DisplayManager displayManager, boolean subtitles,
                            boolean textureView) {
        videoLayout = surfaceFrame;
    }

    public void detachViews() {
        vlcVout.detachViews();
    }

    /**
     * The scale and the aspect ratio below are only stored for their getters, and no picture is
     * changed, unlike libVLC, which applies them to the video.
     */
    public void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    public void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Clears the fields and any pending events but frees nothing, unlike libVLC, whose release
     * ends the native player.
     */
    public void release() {
        playing = false;
        paused = false;
        eventListener = null;
        media = null;
        videoLayout = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void post(int type, long longValue, float floatValue) {
        final Event event = new Event(type, longValue, floatValue);
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventListener listener = eventListener;
                if (listener != null) {
                    listener.onEvent(event);
                }
            }
        });
    }
}
