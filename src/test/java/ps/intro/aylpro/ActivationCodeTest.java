/*
 * Checks the activation-code path of the splash form, where the code goes in the first field and
 * the second is left empty. A good code is posted to activation.php, the account it yields is
 * logged in through player_api.php, and home opens. Refused codes show the service's own text, and
 * a stopped panel gives the not-online toast.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ps.intro.aylpro.SplashFormDriver.activate;
import static ps.intro.aylpro.SplashFormDriver.form;
import static ps.intro.aylpro.SplashFormDriver.formShown;
import static ps.intro.aylpro.SplashFormDriver.refused;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;

import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.utils.PrefsUtils;

/** Activating with a code. */
public class ActivationCodeTest extends PanelTestBase {

    @Test
    public void aCodeGivesTheAccountThatLogsInAndOpensHome() {
        SplashScreen splash = form(0);
        // Requests served before this point belong to opening the form; only the later ones are
        // checked.
        int served = server.requestLog().size();
        activate(splash, "222222", "");
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("222222", PrefsUtils.getString("Active code"));
        assertEquals("forever", PrefsUtils.getString("username"));
        String log = String.join("\n", server.requestLog().subList(served, server.requestLog().size()));
        // The POST must come first and be followed by a login with the account that code 222222
        // maps to, forever/forever1234.
        assertTrue(log, log.startsWith("POST /activation.php\nGET /player_api.php?username=forever&password=forever1234\n"));
    }

    @Test
    public void refusedCodesShowTheServiceMessage() {
        SplashScreen splash = form(0);
        refused(splash, "654321", "", "This code is already used on another device");
        refused(splash, "999999", "", "Invalid activation code");
    }

    @Test
    public void anActivationServiceDownGivesTheNotOnlineToastAndTheFormAgain() throws Exception {
        SplashScreen splash = form(0);
        int port = server.port();
        // With nothing listening on the port, the activation request fails outright; finally
        // restarts the panel for the following tests.
        server.stop();
        try {
            activate(splash, "222222", "");
            idleUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null && formShown(splash));
        } finally {
            server = PanelServer.start(port);
        }
        assertEquals(splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
    }
}
