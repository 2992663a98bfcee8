/*
 * Settings page where the user sets a local app password, toggles a run-on-start flag, asks a
 * server whether an update exists and resets the app. ButterKnife fills the annotated fields and
 * routes clicks to the annotated methods when onCreateView runs, so every handler depends on that
 * binding having happened. The stored "user_password" preference ties the parts together:
 * savePassword writes it, onResetAppClicked reads it to decide whether showPasswordDialog must
 * check it before showResetDialog, and confirming the reset wipes it along with the other stored
 * credentials and the database tables.
 */
package ps.intro.aylpro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ps.intro.aylpro.R;
import ps.intro.aylpro.activities.SplashScreen;
import ps.intro.aylpro.database.AppDatabase;
import ps.intro.aylpro.utils.MessageDisplayer;
import ps.intro.aylpro.utils.PrefsUtils;

public class UserSettingsFragment extends Fragment {

    @BindView(R.id.old_password)
    EditText mOldPassword;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.confirm_password)
    EditText mConfirmPassword;
    @BindView(R.id.loading)
    ProgressBar mLoading;
    @BindView(R.id.runOnStart)
    CheckBox mRunOnStartCheckBox;
    @BindView(R.id.save_password)
    Button mSaveButton;
    /**
     * Used by showTimedMessage to post the delayed hide of the progress bar.
     */
    private Handler uiHandler = new Handler();

    /**
     * Asks the input method manager to open the soft keyboard for the clicked field and does
     * nothing when that service is unavailable; getActivity() must be non-null, so the fragment
     * has to be attached.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view,0);
        }
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoading.setVisibility(View.GONE);
    }

    /**
     * Each call posts its own hide, so calls at 0 s and 5 s post hides at 10 s and 15 s, and the
     * bar disappears at 10 s even though the second message came later.
     */
    private void showTimedMessage(String message) {
        showLoading();
        new MessageDisplayer(getActivity()).show(message);
        // The progress bar is hidden again after ten seconds
        uiHandler.postDelayed(this::hideLoading, 10000);
    }

    /**
     * Gate in front of the reset, reached only from onResetAppClicked when a password is stored.
     * The dialog is dismissed whatever the result, so after a wrong try the user must press reset
     * again.
     */
    private void showPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText passwordInput = dialogView.findViewById(R.id.password);
        Button enterPassword = dialogView.findViewById(R.id.enter_password);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent window background lets only the custom layout's own drawing show around
        // the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        enterPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String enteredPassword = passwordInput.getText().toString();
                String userPassword = PrefsUtils.getString("user_password");

                // Empty input is rejected before the comparison, so an empty field never opens the
                // reset dialog.
                if (!enteredPassword.isEmpty() && enteredPassword.equals(userPassword)) {
                    showResetDialog();
                } else {
                    showToast("Wrong Password");
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * Loads the saved "runOnStartUp" flag, false when it was never stored, and writes the box's
     * state back on every click. By the time the click listener runs the CheckBox has already
     * toggled, so isChecked() gives the new value.
     */
    private void setupRunOnStartCheckBox() {
        mRunOnStartCheckBox.setChecked(PrefsUtils.preferences.getBoolean("runOnStartUp", false));
        mRunOnStartCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtils.putBoolean("runOnStartUp", mRunOnStartCheckBox.isChecked());
            }
        });
        // Initial focus goes to the save button instead of the first password field.
        mSaveButton.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_settings, container, false);
        // Binding has to come before setupRunOnStartCheckBox, which uses mRunOnStartCheckBox and
        // mSaveButton; both stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        setupRunOnStartCheckBox();
        return view;
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the form parameters from getParams as a POST through a new Volley request queue.
     * Volley delivers the reply on the main thread, so the listener can build dialogs and toasts
     * directly.
     */
    @OnClick(R.id.update_btn)
    public void checkUpdate() {
        // POST request sending the app name and version
        StringRequest request = new StringRequest(Request.Method.POST,
                "",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply arriving after the user left this page is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            if (response != null) {
                                JSONObject jsonResponse = new JSONObject(response);
                                // optString returns an empty string for a missing key, so a reply
                                // without "status" or with any other value takes the toast branch:
                                // for example {"status":"fail","message":"Up to date"} toasts "Up
                                // to date". On "success" the message is shown only after the user
                                // taps the positive button of the confirm dialog.
                                if (jsonResponse.optString("status").equals("success")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    View dialogView = UserSettingsFragment.this.getLayoutInflater().inflate(R.layout.dialog_message, null);
                                    Button dialogPositiveButton = dialogView.findViewById(R.id.yes_button);
                                    Button dialogNegativeButton = dialogView.findViewById(R.id.cancel_button);
                                    TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
                                    TextView dialogDescription = dialogView.findViewById(R.id.dialog_text);
                                    dialogPositiveButton.setText(UserSettingsFragment.this.getResources().getString(R.string.update));
                                    dialogDescription.setText(UserSettingsFragment.this.getResources().getString(R.string.update_message));
                                    dialogTitle.setText(UserSettingsFragment.this.getResources().getString(R.string.update_message_title));

                                    builder.setView(dialogView);
                                    final AlertDialog dialog = builder.create();
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.show();
                                    dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            UserSettingsFragment.this.showTimedMessage(jsonResponse.optString("message"));
                                        }
                                    });

                                    dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    Toast.makeText(getContext(), jsonResponse.optString("message"), Toast.LENGTH_LONG).show();
                                }
                            }

                        } catch (JSONException e) {
                            // A reply that is not a JSON object ends up here, and the user sees
                            // nothing.
                            e.getMessage();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("name", "aylpro");
                params.put("version", "1.1.1");
                return params;
            }
        };
        com.android.volley.toolbox.Volley.newRequestQueue(getActivity()).add(request);
    }

    /**
     * Confirmation dialog for the reset. Confirming clears the four credential preferences,
     * empties every table of AppDatabase and then opens SplashScreen; cancel only closes the
     * dialog.
     */
    public void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_message, null);
        Button dialogPositiveButton = dialogView.findViewById(R.id.yes_button);
        Button dialogNegativeButton = dialogView.findViewById(R.id.cancel_button);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogDescription = dialogView.findViewById(R.id.dialog_text);
        dialogPositiveButton.setText(getResources().getString(R.string.reset));
        dialogDescription.setText(getResources().getString(R.string.reset_text));
        dialogTitle.setText(getResources().getString(R.string.reset_app));

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        dialogPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsUtils.putString("username",null);
                PrefsUtils.putString("password",null);
                PrefsUtils.putString("Active code",null);
                PrefsUtils.putString("user_password", null);
                // Preferences and tables are cleared before SplashScreen is started, so the next
                // screen finds none of the old data.
                AppDatabase.getInstance(getContext()).clearAllTables();
                dialog.dismiss();
                Intent intent = new Intent(getActivity(),SplashScreen.class);
                UserSettingsFragment.this.startActivity(intent);

            }
        });
        dialogNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each password field opens the soft keyboard on click and passes itself as the view to
     * receive input.
     */
    @OnClick(R.id.confirm_password)
    public void onConfirmPasswordClicked(View view) {
        showKeyboard(view);
    }
    @OnClick(R.id.password)
    public void onNewPasswordClicked(View view) {
        showKeyboard(view);
    }
    @OnClick(R.id.old_password)
    public void onOldPasswordClicked(View view) {
        showKeyboard(view);
    }

    @OnClick(R.id.reset_btn)
    public void onResetAppClicked() {
        // An empty stored password sends the user straight to the reset dialog; otherwise
        // showPasswordDialog must confirm it first.
        if (PrefsUtils.getString("user_password").isEmpty()) {
            showResetDialog();
        } else {
            showPasswordDialog();
        }
    }

    @OnClick(R.id.save_password)
    public void savePassword() {
        String newPassword = mPassword.getText().toString();
        String confirmPassword = mConfirmPassword.getText().toString();
        String oldPassword = mOldPassword.getText().toString();


        // The old password is checked first, so a wrong old value stops the method before the new
        // values are looked at.
        if (!PrefsUtils.getString("user_password").equals(oldPassword)) {
            showToast(getString(R.string.wrong_old_password));
            return;
        }
        if (!newPassword.isEmpty() && !confirmPassword.isEmpty()) {
            // Both fields need at least 5 characters: "1234" fails and "12345" passes.
            if (newPassword.length() >= 5 && confirmPassword.length() >= 5) {
                if (newPassword.equals(confirmPassword)) {
                    showToast(getString(R.string.password_saved));
                    // The three fields are cleared after the toast and before the new password is
                    // stored.
                    mOldPassword.setText("");
                    mPassword.setText("");
                    mConfirmPassword.setText("");
                    PrefsUtils.putString("user_password", newPassword);
                } else {
                    showToast(getString(R.string.pass_must_be_same));
                }

            } else {
                showToast(getString(R.string.pass_only_5_digits));
            }
        } else {
            showToast(getString(R.string.pass_not_empty));
        }
    }
}
