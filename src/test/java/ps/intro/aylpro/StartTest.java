/*
 * Launches the splash screen, waits for the activation form and checks its spinner's two entries
 * with the password field hidden. Choosing the second entry must then show the password field and
 * its show-password control.
 */
package ps.intro.aylpro;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import ps.intro.aylpro.activities.SplashScreen;

public class StartTest extends PanelTestBase {

    @Test
    public void startShowsTheActivationFormAndAccountShowsItsFields() {
        SplashScreen splash = launch();
        idleUntil("the form", () -> splash.findViewById(R.id.activation_layout).getVisibility() == View.VISIBLE);
        Spinner spinner = splash.findViewById(R.id.spinner_activation);
        assertEquals("Active code", spinner.getAdapter().getItem(0));
        assertEquals("Account", spinner.getAdapter().getItem(1));
        assertEquals(View.GONE, splash.findViewById(R.id.password_editText).getVisibility());

        // The field was GONE above, so the wait below passes only if this selection made it
        // VISIBLE.
        spinner.setSelection(1);
        idleUntil("the account fields", () -> splash.findViewById(R.id.password_editText).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.showPassword).getVisibility());
    }
}
