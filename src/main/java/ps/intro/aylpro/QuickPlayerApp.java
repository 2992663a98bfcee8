/*
 * Sets up the process before any activity runs. onCreate loads the shared preferences that
 * BootReceiver and the activities read statically, then builds the object graph and lets it inject
 * this instance, which fills activityInjector. Dagger's AndroidInjection.inject(activity) finds
 * that injector through activityInjector(), so an activity can only be injected after onCreate has
 * finished. The players also ask this object for their renderers factory and for the download
 * tracker.
 */
package ps.intro.aylpro;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.DownloadRequest;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import ps.intro.aylpro.di.module.DatabaseModule;
import ps.intro.aylpro.di2.DaggerAppComponent;
import ps.intro.aylpro.utils.PrefsUtils;

/**
 * The application: sets up the shared preferences, builds the object graph (DaggerAppComponent) and
 * hands each activity to the injector that graph installs here.
 */
public class QuickPlayerApp extends Application implements HasActivityInjector {

    /**
     * Package-private so QuickPlayerAppInjector can assign it.
     */
    DispatchingAndroidInjector<Activity> activityInjector;

    /**
     * One tracker for the whole process, created with the application, so every player sees the
     * same instance.
     */
    private final DownloadTracker downloadTracker = new DownloadTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the graph is built, so that anything created during injection can
        // already read preferences.
        PrefsUtils.init(this);
        DaggerAppComponent.builder()
                .application(this)
                .module(new DatabaseModule())
                .build()
                .inject(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    /**
     * The renderers the players are built with. The app ships no decoder extensions, so the flag
     * only says whether one would be preferred over the platform decoders.
     */
    public RenderersFactory getRenderersFactory(boolean preferExtensionRenderer) {
        // True gives PREFER, which tries extension renderers ahead of the platform ones. False
        // gives ON, which still allows them but after the platform ones, never OFF.
        int extensionRendererMode = preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
        return new DefaultRenderersFactory(this).setExtensionRendererMode(extensionRendererMode);
    }

    public DownloadTracker getDownloadTracker() {
        return downloadTracker;
    }

    /**
     * Looks up the download request kept for a stream URI. The app downloads nothing, so no URI
     * has one and the players build their media source from the URI itself.
     */
    public static final class DownloadTracker {

        public DownloadRequest getDownloadRequest(Uri uri) {
            // Always null, whatever the URI, including a null URI.
            return null;
        }
    }
}
