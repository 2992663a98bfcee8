/*
 * STAND-IN for org.videolan.libvlc.IVLCVout (libVLC for Android), the video output of a player.
 * Plain stand-in for the native engine (which cannot load on a JVM): only the called members.
 */
package org.videolan.libvlc;

public interface IVLCVout {

    /** Detaches the views the player's video was attached to. */
    void detachViews();

    boolean areViewsAttached();
}
