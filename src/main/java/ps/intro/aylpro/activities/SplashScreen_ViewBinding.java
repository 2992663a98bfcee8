/*
 * Binds SplashScreen's views by resource id and routes clicks on the activate button and both text
 * fields to its handlers, keeping those views so unbind can detach them. The constructor must run
 * after the layout is set, since a missing or wrongly typed required view makes the lookup fail.
 * unbind clears the activity's fields and listeners and may run only once.
 */
package ps.intro.aylpro.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ps.intro.aylpro.R;

public class SplashScreen_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind throws because of this.
     */
    private SplashScreen target;

    /**
     * Views that carry click listeners, kept so unbind can remove them.
     */
    private View activateButtonView;
    private View usernameView;
    private View passwordView;

    public SplashScreen_ViewBinding(SplashScreen target, View view) {
        this.target = target;

        View view2 = Utils.findRequiredView(view, R.id.activate_btn, "field 'activateButton' and method 'startActivate'");
        target.activateButton = Utils.castView(view2, R.id.activate_btn, "field 'activateButton'", Button.class);
        activateButtonView = view2;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on the button
        // calls startActivate once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startActivate();
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.username_editText, "field 'usernameEditBox' and method 'onUsernameClicked'");
        target.usernameEditBox = Utils.castView(view3, R.id.username_editText, "field 'usernameEditBox'", EditText.class);
        usernameView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUsernameClicked(view);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.password_editText, "field 'passwordEditBox' and method 'onPasswordClicked'");
        target.passwordEditBox = Utils.castView(view4, R.id.password_editText, "field 'passwordEditBox'", EditText.class);
        passwordView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPasswordClicked(view);
            }
        });

        // Views without click handlers need only a typed lookup.
        target.messageTxtView = Utils.findRequiredViewAsType(view, R.id.activation_message, "field 'messageTxtView'", TextView.class);
        target.activationLayout = Utils.findRequiredViewAsType(view, R.id.activation_layout, "field 'activationLayout'", ConstraintLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'mLoading'", ProgressBar.class);
        target.showPassword = Utils.findRequiredViewAsType(view, R.id.showPassword, "field 'showPassword'", CheckBox.class);
        target.mActivationSpinner = Utils.findRequiredViewAsType(view, R.id.spinner_activation, "field 'mActivationSpinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        SplashScreen target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so that a repeat call hits the exception above.
            this.target = null;

            target.activateButton = null;
            target.usernameEditBox = null;
            target.passwordEditBox = null;
            target.messageTxtView = null;
            target.activationLayout = null;
            target.mLoading = null;
            target.showPassword = null;
            target.mActivationSpinner = null;

            activateButtonView.setOnClickListener(null);
            activateButtonView = null;

            usernameView.setOnClickListener(null);
            usernameView = null;

            passwordView.setOnClickListener(null);
            passwordView = null;
        }
    }
}
