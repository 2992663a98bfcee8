package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import ps.intro.aylpro.activities.MainActivity;
import ps.intro.aylpro.utils.PrefsUtils;

public class LoginTest extends PanelTestBase {

    @Test
    public void activeAccountSavesItselfAndOpensHome() {
        Intent home = login("demo", "demo1234");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Active", PrefsUtils.getString("status"));
        assertEquals("demo", PrefsUtils.getString("username"));
    }
}
