/*
 * Drives the launch and reports on it. Once the splash form is shown, it prints every text of the
 * window and draws the decor view into an ARGB_8888 bitmap that is written as a PNG.
 */
package ps.intro.aylpro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;

import ps.intro.aylpro.activities.SplashScreen;

/**
 * The start command (README: mvn -B test -Dtest=AppLauncher): starts the panel server of stubs/ on
 * 127.0.0.1, launches the app from its launcher activity, prints what the screen shows and saves a
 * PNG of it to target/app-start.png, on a landscape TV-sized screen. Its name keeps it out of the
 * normal test run.
 */
@Config(qualifiers = "w960dp-h540dp-land-television")
public class AppLauncher extends PanelTestBase {

    @Test
    public void start() throws Exception {
        SplashScreen splash = launch();
        // The shown form marks the screen as settled, so the texts and picture are taken from the
        // finished form.
        idleUntil("the screen to settle", () -> SplashFormDriver.formShown(splash));
        View decor = splash.getWindow().getDecorView();
        System.out.println("App started on " + server.baseUrl() + "; the screen shows:");
        for (String text : texts(decor)) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, which follows the 960x540dp landscape
        // qualifiers of @Config.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        File png = new File("target", "app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
