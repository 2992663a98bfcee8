/*
 * Connects UserSettingsFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's field and installs click listeners that call the fragment's handler
 * methods, keeping each clicked view so unbind can detach it later. ButterKnife.bind in the
 * fragment's onCreateView creates this object, and unbind undoes the work once, throwing if it is
 * called again.
 */
package ps.intro.aylpro.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import ps.intro.aylpro.R;

public class UserSettingsFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and the null value also marks the binding as already cleared.
     */
    private UserSettingsFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners. The update
     * and reset buttons have no fragment field, so these are the only references to them.
     */
    private View oldPasswordView;
    private View confirmPasswordView;
    private View passwordView;
    private View savePasswordView;
    private View resetButtonView;
    private View updateButtonView;

    public UserSettingsFragment_ViewBinding(UserSettingsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // layout, and castView checks the type, so a wrong layout fails here during onCreateView
        // and not later inside a handler.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.old_password, "field 'mOldPassword' and method 'onOldPasswordClicked'");
        target.mOldPassword = butterknife.internal.Utils.castView(view, R.id.old_password, "field 'mOldPassword'", EditText.class);
        oldPasswordView = view;
        // ButterKnife's debouncing listener merges rapid repeat clicks into one call to the
        // handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOldPasswordClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.password, "field 'mPassword' and method 'onNewPasswordClicked'");
        target.mPassword = butterknife.internal.Utils.castView(view, R.id.password, "field 'mPassword'", EditText.class);
        passwordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewPasswordClicked(v);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.confirm_password, "field 'mConfirmPassword' and method 'onConfirmPasswordClicked'");
        target.mConfirmPassword = butterknife.internal.Utils.castView(view, R.id.confirm_password, "field 'mConfirmPassword'", EditText.class);
        confirmPasswordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmPasswordClicked(v);
            }
        });
        // The progress bar and checkbox get no click handler here, so they are looked up and
        // type-checked in one step and not kept for unbind; the fragment sets the checkbox
        // listener itself.
        target.mLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", ProgressBar.class);
        target.mRunOnStartCheckBox = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.runOnStart, "field 'mRunOnStartCheckBox'", CheckBox.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.save_password, "field 'mSaveButton' and method 'savePassword'");
        target.mSaveButton = butterknife.internal.Utils.castView(view, R.id.save_password, "field 'mSaveButton'", Button.class);
        savePasswordView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.savePassword();
            }
        });
        // The update button only routes clicks; the fragment has no field for it.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.update_btn, "method 'checkUpdate'");
        updateButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkUpdate();
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.reset_btn, "method 'onResetAppClicked'");
        resetButtonView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetAppClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so a second call finds null
        // and throws.
        UserSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields become null, so it no longer holds views from the destroyed
        // layout.
        target.mOldPassword = null;
        target.mPassword = null;
        target.mConfirmPassword = null;
        target.mLoading = null;
        target.mRunOnStartCheckBox = null;
        target.mSaveButton = null;

        // Removing each listener drops the views' reference to the fragment through the listener
        // objects.
        oldPasswordView.setOnClickListener(null);
        oldPasswordView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        confirmPasswordView.setOnClickListener(null);
        confirmPasswordView = null;
        savePasswordView.setOnClickListener(null);
        savePasswordView = null;
        updateButtonView.setOnClickListener(null);
        updateButtonView = null;
        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
    }
}
