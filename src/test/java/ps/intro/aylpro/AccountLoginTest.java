/*
 * Checks logging in with a username and password on the splash form against the local panel. A
 * good account opens MainActivity, stores the account fields in preferences and writes six lists
 * to the database. Refused, empty or unreachable cases leave the form on screen. Panel failures
 * are simulated by stopping the panel and binding a plain HttpServer on the same port. Each of
 * those tests starts a new panel in finally, so later tests find it again.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ps.intro.aylpro.SplashFormDriver.activate;
import static ps.intro.aylpro.SplashFormDriver.form;
import static ps.intro.aylpro.SplashFormDriver.formShown;
import static ps.intro.aylpro.SplashFormDriver.message;
import static ps.intro.aylpro.SplashFormDriver.refused;
import static ps.intro.aylpro.SplashFormDriver.rows;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import panel.PanelServer;
import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.utils.PrefsUtils;

/** Logging in with an account. */
public class AccountLoginTest extends PanelTestBase {

    @Test
    public void activeAccountSavesItselfAndTheSixListsThenOpensHome() {
        // The Intent that login returns is the activity that the successful login started, which
        // here must be the home screen.
        Intent home = login("demo", "demo1234");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // These preference keys hold the account fields as the panel reported them, plus the
        // username and password that were typed in.
        String[] keys = {"status", "username", "password", "message", "exp_date", "exp_date_long", "created_at", "created_at_long", "is_trial"};
        String[] saved = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            saved[i] = PrefsUtils.getString(keys[i]);
        }
        // The *_long values are the same dates as Unix seconds: 4102444800 is 2100-01-01 and
        // 1577836800 is 2020-01-01, both at UTC midnight.
        assertEquals(Arrays.asList("Active", "demo", "demo1234", "Welcome to the test panel", "2100/01/01", "4102444800",
                "2020/01/01", "1577836800", "no"), Arrays.asList(saved));
        // Every category table starts with a "-1 Favorite" row ahead of the panel's categories in
        // id order. Only the VOD list also ends with "0 UNCATEGORIZED".
        assertEquals(Arrays.asList("-1 Favorite", "1 News", "2 Sports", "3 Kids", "4 Music"),
                rows("SELECT categoryId || ' ' || categoryName FROM liveCat_table ORDER BY id"));
        assertEquals(Arrays.asList("101", "102", "103", "201", "202", "203", "301", "302"),
                rows("SELECT streamId FROM live_table ORDER BY streamId"));
        assertEquals(Arrays.asList("-1 Favorite", "10 Action", "11 Comedy", "12 Documentary", "0 UNCATEGORIZED"),
                rows("SELECT categoryId || ' ' || categoryName FROM vodCat_table ORDER BY id"));
        assertEquals(Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006"),
                rows("SELECT streamId FROM vod_table ORDER BY streamId"));
        assertEquals(Arrays.asList("-1 Favorite", "20 Drama", "21 Comedy", "22 Documentary"),
                rows("SELECT categoryId || ' ' || categoryName FROM seriesCat_table ORDER BY id"));
        assertEquals(Arrays.asList("2001", "2002", "2003"), rows("SELECT seriesId FROM series_table ORDER BY seriesId"));
    }

    @Test
    public void theAccountsPasswordStaysOutOfTheLog() {
        List<String> logged = new ArrayList<>();
        // Records every java.util.logging message so the password can be searched for in all of
        // them.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // A handler on the root logger receives records that propagate from any named logger.
        Logger.getLogger("").addHandler(handler);
        try {
            login("demo", "demo1234");
        } finally {
            // Removed in finally so that the handler does not keep collecting in later tests, even
            // when login fails.
            Logger.getLogger("").removeHandler(handler);
        }
        // Robolectric's ShadowLog keeps what went through android.util.Log, so both logging paths
        // are checked.
        ShadowLog.getLogs().forEach(entry -> logged.add(entry.msg));
        // Records without a message are skipped rather than failing with a NullPointerException.
        assertTrue(logged.stream().noneMatch(line -> line != null && line.contains("demo1234")));
    }

    @Test
    public void noExpiryIsSavedAsForeverAndATrialAsYes() {
        login("forever", "forever1234");
        assertEquals("Forever", PrefsUtils.getString("exp_date"));
        assertEquals("no", PrefsUtils.getString("is_trial"));
        // Clearing the preferences makes the trial account's is_trial come from its own login
        // rather than from the previous one.
        PrefsUtils.editor.clear().commit();
        login("trial", "trial1234");
        assertEquals("yes", PrefsUtils.getString("is_trial"));
    }

    @Test
    public void refusedAccountsShowTheirMessageAndTheFormAgainAndAnEmptyFieldDoesNothing() {
        SplashScreen splash = form(1);
        int served = server.requestLog().size();
        // A password of one space counts as empty, the same as a missing username.
        activate(splash, "demo", " ");
        activate(splash, "", "demo1234");
        // The always-true condition just lets queued main-looper work run once before the checks.
        idleUntil("a while", () -> true);
        assertTrue(formShown(splash));
        assertEquals("", message(splash));
        assertEquals(served, server.requestLog().size());

        // Each refused status shows its own string resource and brings the form back.
        refused(splash, "expired", "expired1234", splash.getString(R.string.activate_expired));
        refused(splash, "disabled", "disabled1234", splash.getString(R.string.activate_disabled));
        refused(splash, "banned", "banned1234", splash.getString(R.string.activate_banned));
        // A wrong password shows the account-does-not-exist message, not one of the status
        // messages.
        refused(splash, "demo", "wrong", splash.getString(R.string.account_notexist));
    }

    @Test
    public void aPanelAnsweringWithoutABodyGivesTheNotOnlineToast() throws Exception {
        SplashScreen splash = form(1);
        int port = server.port();
        server.stop();
        // Binds the freed port on loopback; a length of -1 in sendResponseHeaders sends the 503
        // with no body at all.
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        down.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        try {
            activate(splash, "demo", "demo1234");
            idleUntil("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            down.stop(0);
            // Restarts the real panel on the same port so that the base URL seen by later tests
            // still works.
            server = PanelServer.start(port);
        }
        assertEquals(splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
        assertTrue(formShown(splash));
    }

    @Test
    public void aPanelDownOrAFailedListGivesTheNotOnlineToastAndTheFormAgain() throws Exception {
        SplashScreen splash = form(1);
        int port = server.port();
        byte[] account;
        // Fetches the panel's real account answer before stopping it, so the replacement server
        // can replay it byte for byte.
        try (InputStream in = new URL(server.baseUrl() + "player_api.php?username=demo&password=demo1234").openStream()) {
            account = in.readAllBytes();
        }
        server.stop();
        HttpServer listsDown = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        listsDown.createContext("/", exchange -> {
            // List requests carry an action= query parameter and get a bodiless 503. The plain
            // login request gets the saved account, so login succeeds and the list download fails.
            boolean list = exchange.getRequestURI().getQuery().contains("action=");
            exchange.sendResponseHeaders(list ? 503 : 200, list ? -1 : account.length);
            if (!list) {
                exchange.getResponseBody().write(account);
            }
            exchange.close();
        });
        listsDown.start();
        try {
            activate(splash, "demo", "demo1234");
            // First attempt: the account is accepted but a list fails, giving exactly one toast
            // with the form shown again.
            idleUntil("the toast of the failed list", () -> ShadowToast.shownToastCount() == 1 && formShown(splash));
            // With the replacement stopped, nothing listens on the port, so the second attempt
            // fails at the login request itself and toast two appears.
            listsDown.stop(0);
            activate(splash, "demo", "demo1234");
            idleUntil("the toast of the panel down", () -> ShadowToast.shownToastCount() == 2 && formShown(splash));
        } finally {
            listsDown.stop(0);
            server = PanelServer.start(port);
        }
        assertEquals(splash.getString(R.string.not_online), ShadowToast.getTextOfLatestToast());
    }
}
