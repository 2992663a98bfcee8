/*
 * STAND-IN for org.videolan.libvlc.LibVLC (libVLC for Android), the native media engine instance.
 * The real engine is a native library that cannot load on a JVM, so this plain stand-in only has the
 * members the app calls (the options it is given, e.g. "-vvv", have no engine to go to).
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {

    /**
     * The options are dropped in this stub, unlike libVLC, which hands them to the native engine
     * it starts.
     */
    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
