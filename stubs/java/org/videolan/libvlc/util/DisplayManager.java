/*
 * STAND-IN for org.videolan.libvlc.util.DisplayManager (libVLC for Android), which picks the
 * display (screen or renderer) the video goes to. Plain stand-in for the native engine (which cannot
 * load on a JVM): only the constructor the app calls; the video layout is the only display here.
 */
package org.videolan.libvlc.util;

import android.app.Activity;

public class DisplayManager {

    /**
     * Every argument is ignored in this stub, unlike libVLC, where they pick the renderer and the
     * kind of video surface.
     */
    public DisplayManager(Activity activity, Object selectedRenderer, boolean textureView, boolean cloneMode,
                          boolean benchmark) {
    }
}
