/*
 * Collects the recovery pin in the forgot-password flow and passes it to the host
 * YCForgotPasswordActivity. newInstance puts a LoyaltyConfigData into the arguments, and onCreate
 * reads it back so onActivityCreated can show its description, or a default prompt when it is
 * null. onAttach casts the host activity to the listener, and onDetach clears it. The request
 * button checks that the pin is exactly six characters long. If it is, the pin goes to the host as
 * ForgotPasswordData for the ENTER_RECOVERY_PIN step. If not, an error popup is shown.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobile.rewards.LoyaltyConfigData;
import com.belravel.nba.mobileapp.R;

public class EnterPinFragment extends Fragment {

    public static boolean DEBUG = false;

    public static final String ARGUMENT_CONFIG = "LoginFragment config";
    private LoyaltyConfigData config;

    /**
     * Set in onAttach and cleared in onDetach. The click handler and popup use it, so they rely on
     * the fragment being attached.
     */
    private YCForgotPasswordActivity listener;

    private EditText pinEdit;

    private FontTextView description;

    private View buttonRequest;

    public static EnterPinFragment newInstance(LoyaltyConfigData c) {
        EnterPinFragment f = new EnterPinFragment();
        Bundle b = new Bundle();
        b.putSerializable(ARGUMENT_CONFIG, c);
        f.setArguments(b);
        return f;
    }

    public EnterPinFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the arguments. If it lacks the key, getSerializable
        // returns null and the default description is used.
        if (savedInstanceState != null) {
            config = (LoyaltyConfigData) savedInstanceState.getSerializable(ARGUMENT_CONFIG);
        }
        else {
            config = (LoyaltyConfigData) getArguments().getSerializable(ARGUMENT_CONFIG);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yc_enter_pin_fragment, container, false);

        description = (FontTextView) rootView.findViewById(R.id.description);

        pinEdit = (EditText)rootView.findViewById(R.id.input_pin);
        pinEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });
        // Clearing the editor-action listener means the keyboard action does not submit, so only
        // the request button sends the pin.
        pinEdit.setOnEditorActionListener(null);

        buttonRequest = rootView.findViewById(R.id.request_button);
        ((FontTextView) buttonRequest.findViewById(R.id.button_text)).setText(getResources().getString(R.string.request_password));
        buttonRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    requestValidateReset();
                }
                else {
                    // The host activity is used as the context for the error popup.
                    Popup.popup(listener, getResources().getString(R.string.pin_error_title), getResources().getString(R.string.pin_error_message));
                }
            }
        });

        // The button starts enabled. Validation happens only on click, not as the user types.
        setButtonEnabled(buttonRequest, true);

        return rootView;
    }

    /**
     * Disabling only changes the enabled state. Enabling also replaces the background with a
     * button drawable tinted in the primary color.
     */
    private void setButtonEnabled(View button, boolean enabled) {
        button.setEnabled(enabled);
        ((FontTextView) button.findViewById(R.id.button_text)).setEnabled(enabled);

        // Color.parseColor throws IllegalArgumentException if the configured primary color string
        // is not a recognized color format.
        int mSelectedColor = Color.parseColor(BaseConfig.getPrimaryColor());
        if (enabled) {
            Drawable drawable = ContextCompat.getDrawable(button.getContext(), R.drawable.color_button_state);
            // SRC_ATOP paints the primary color over the drawable's opaque pixels only, so the
            // button shape is kept.
            drawable.setColorFilter(mSelectedColor, PorterDuff.Mode.SRC_ATOP);
            button.setBackground(drawable);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host of any other type is rejected at attach time with a message naming that
            // activity.
            listener = (YCForgotPasswordActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement forgot password");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the description view already exists here. Focusing the
        // pin field puts input there first.
        description.setText(config != null ? config.description : getResources().getString(R.string.request_pin));
        pinEdit.requestFocus();
    }

    private void requestValidateReset() {
        String pin = pinEdit.getText().toString();
        ForgotPasswordData data = new ForgotPasswordData();
        data.setUserPinEntry(pin);
        // The host receives the step that finished together with the entered pin, and moves the
        // flow on from there.
        listener.onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_RECOVERY_PIN, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public boolean validate() {
        boolean valid = true;
        // Only the length is checked. "123456" and "12a45b" pass, while five or seven characters
        // fail.
        if (pinEdit.getText().toString().length() != 6) {
            valid = false;
        }
        return valid;
    }
}
