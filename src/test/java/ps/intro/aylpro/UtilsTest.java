/*
 * Runs under Robolectric. One test reads an account answer through a Gson that uses StringAdapter
 * for every String and fills only @Expose fields. The other stores an account with PrefsUtils and
 * checks the stream and catch-up URLs built on CipherClient.absher().
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ps.intro.aylpro.entity.UserInfo;
import ps.intro.aylpro.model.AccountResponse;
import ps.intro.aylpro.utils.PrefsUtils;
import ps.intro.aylpro.utils.StringAdapter;
import ps.intro.aylpro.utils.UrlBuilder;

/** StringAdapter's null and number cases, UrlBuilder's stream and catch-up URLs. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void stringFieldsReadNullAsEmptyAndNumbersAsTheirText() {
        // Only @Expose fields are filled, so a field without the annotation would read as null and
        // fail the assertions below.
        Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringAdapter())
                .excludeFieldsWithoutExposeAnnotation().create();
        // Each value is one case: 1 and 0 are numbers read into String fields, null must come back
        // as "" and not null, and 1577836800 must come back exactly as written.
        UserInfo info = gson.fromJson("{\"user_info\":{\"auth\":1,\"exp_date\":null,\"is_trial\":0,\"created_at\":1577836800}}",
                AccountResponse.class).getUserInfo();
        assertEquals("1", info.getAuth());
        assertEquals("", info.getExpDate());
        assertEquals("0", info.getIsTrial());
        assertEquals("1577836800", info.getCreatedAt());
        // A bare top-level number shows the adapter also works outside an object: 3.95 keeps its
        // decimals.
        assertEquals("3.95", gson.fromJson("3.95", String.class));
    }

    @Test
    public void streamAndCatchUpUrlsCarryTheSavedAccount() {
        // The saved username and password become two path segments of every URL below.
        PrefsUtils.putString("username", "demo");
        PrefsUtils.putString("password", "demo1234");
        String base = CipherClient.absher();
        assertEquals(base + "live/demo/demo1234/101.ts", UrlBuilder.buildStreamUrl("live", "101.ts"));
        // The catch-up arguments come in the order id, start, duration, extension, but the URL
        // puts duration before start: "1380" then "2020-05-24:10-00", then "101.ts" joined from id
        // and extension.
        assertEquals(base + "timeshift/demo/demo1234/1380/2020-05-24:10-00/101.ts",
                UrlBuilder.buildCatchUpUrl("101", "2020-05-24:10-00", "1380", "ts"));
    }
}
