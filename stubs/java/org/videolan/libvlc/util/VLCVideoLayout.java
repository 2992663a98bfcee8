/*
 * STAND-IN for org.videolan.libvlc.util.VLCVideoLayout (libVLC for Android), the layout the player
 * draws its video into. Plain stand-in for the native engine (which cannot load on a JVM): a plain
 * FrameLayout, inflatable from layout XML.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {

    public VLCVideoLayout(Context context) {
        super(context);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VLCVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
