/*
 * STAND-IN for org.videolan.libvlc.Media (libVLC for Android): a media location for the player.
 * Plain stand-in for the native engine (which cannot load on a JVM): it keeps the URI it was given.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    private final LibVLC libVLC;
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /** Drops the caller's reference; a player given this media keeps its own. */
    public void release() {
    }
}
