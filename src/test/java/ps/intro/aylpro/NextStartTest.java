/*
 * Checks the second launch of SplashScreen: after one log-in or code activation, the saved state
 * takes the launcher straight to MainActivity with the activation form never shown. The first test
 * also stores a channel setting and a category setting through ItemSettingViewModel before
 * relaunching, then queries the Room tables to show they survive the automatic log-in. The second
 * notes the request log's length before relaunching, so it can show the first new request is
 * another activation POST.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ps.intro.aylpro.SplashFormDriver.activate;
import static ps.intro.aylpro.SplashFormDriver.form;
import static ps.intro.aylpro.SplashFormDriver.formShown;
import static ps.intro.aylpro.SplashFormDriver.noOtherStart;
import static ps.intro.aylpro.SplashFormDriver.rows;

import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.database.settings.ItemSettingViewModel;
import ps.intro.aylpro.model.ItemSetting;

/** The next start logs in without the form. */
public class NextStartTest extends PanelTestBase {

    @Test
    public void savedCredentialsLogInWithoutTheFormAndKeepTheSavedChannelAndCategorySettings() {
        login("demo", "demo1234");
        ItemSettingViewModel settings = new ItemSettingViewModel(AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getItemSettingDao());
        // The constructor arguments are positional; the queries below read back stream "102" with
        // favorite and locked both 1, and category "2" with order 7 and locked 1.
        settings.upsert(new ItemSetting("102", 0, true, true, 1));
        settings.upsert(new ItemSetting("2", 7, false, true, 2));

        SplashScreen splash = launch();
        // Checked straight after launch and again after home starts, so the form never appeared in
        // between.
        assertFalse(formShown(splash));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(formShown(splash));
        // Home must be the only activity the relaunch starts.
        noOtherStart();
        // SQLite stores booleans as 0 or 1 and || concatenates, so the saved row reads "102 1 1".
        assertEquals(Arrays.asList("102 1 1"), rows("SELECT streamId || ' ' || favorite || ' ' || locked FROM live_table WHERE favorite = 1 OR locked = 1"));
        assertEquals(Arrays.asList("2 7 1"), rows("SELECT categoryId || ' ' || orderId || ' ' || locked FROM liveCat_table WHERE orderId > 0 OR locked = 1"));
    }

    @Test
    public void aSavedCodeActivatesAgainWithoutTheForm() {
        // Option 0 is the code form; the code goes in the username field and the password stays
        // empty.
        activate(form(0), "123456", "");
        nextStarted();
        // The size is the index the relaunch's first request will take in the log.
        int served = server.requestLog().size();

        SplashScreen splash = launch();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(formShown(splash));
        assertEquals("POST /activation.php", server.requestLog().get(served));
    }
}
