/*
 * Shows a password recovery form with one email field and two buttons, each of which checks the
 * email against a pattern before acting. A valid email is wrapped in a ForgotPasswordData and
 * passed to the attached YCForgotPasswordActivity through onStepCompleted: the request button
 * sends ENTER_EMAIL and the enter button sends EMAIL_SENT. An invalid email shows a popup instead.
 * The activity is captured in onAttach and cleared in onDetach, views are bound in onCreateView,
 * and the description and focus are set in onActivityCreated, which relies on that binding having
 * happened first.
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

public class YCForgotPasswordFragment extends Fragment {

	/**
	 * Bundle key under which newInstance stores the LoyaltyConfigData and onCreate reads it back.
	 */
	public static final String ARGUMENT_CONFIG = "LoginFragment config";
	private LoyaltyConfigData config;
	/**
	 * The host activity, set in onAttach and set to null in onDetach; the click handlers and Popup
	 * use it, so they assume the fragment is attached.
	 */
	private YCForgotPasswordActivity listener;
	private EditText emailEdit;
	private android.view.View buttonRequest;
	private View buttonEnter;;
	private FontTextView description;
	
	public static boolean DEBUG = false;

	/**
	 * Use this factory to create the fragment: onCreate reads config from the arguments, and
	 * getArguments() is null for a fragment built with the plain constructor.
	 */
	public static YCForgotPasswordFragment newInstance(LoyaltyConfigData config) {
		final YCForgotPasswordFragment f = new YCForgotPasswordFragment();
		final Bundle args = new Bundle();
		args.putSerializable(ARGUMENT_CONFIG, config);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle bundle) {

		// A saved state bundle takes precedence over the arguments; either path may yield a null
		// config, which onActivityCreated covers with a default text.
		if (bundle != null) {
			config = (LoyaltyConfigData) bundle.getSerializable(ARGUMENT_CONFIG);
		} else {
			config = (LoyaltyConfigData) getArguments().getSerializable(ARGUMENT_CONFIG);
		}

		super.onCreate(bundle);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.yc_forgot_pw_fragment, container, false);
		description = view.findViewById(R.id.description);

		emailEdit = view.findViewById(R.id.input_email);
		emailEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Do nothing
			}
		});

		emailEdit.setOnEditorActionListener(null);

		buttonRequest = view.findViewById(R.id.request_button);
		FontTextView buttonRequestText = buttonRequest.findViewById(R.id.button_text);
		buttonRequestText.setText(getString(R.string.request_password));
		buttonRequest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// validate() runs on every tap, so an empty or malformed email never reaches the
				// activity.
				if (validate()) {
					requestEmail();
				} else {
					Popup.popup(listener, getString(R.string.invalid_email),
							getString(R.string.invalid_email_desc));
				}
			}
		});
		// Passing true here tints the button background with the configured primary color.
		setButtonEnabled(buttonRequest, true);


		buttonEnter = view.findViewById(R.id.enter_button);
		final FontTextView buttonEnterText = buttonEnter.findViewById(R.id.button_text);
		buttonEnterText.setText(getString(R.string.enter_recovery_password));
		buttonEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (validate()) {
					requestPINEntryForm();
				} else {
					Popup.popup(listener, getString(R.string.invalid_email), getString(R.string.invalid_email_desc));
				}
			}
		});
		setButtonEnabled(buttonEnter, true);
		
		

		return view;
	}

	/**
	 * The inner button_text view is enabled together with the button so both show the same state.
	 * Only the enabled case installs a new tinted background; passing false leaves the button's
	 * existing background. Color.parseColor throws IllegalArgumentException if the configured
	 * primary color string is not a format it accepts.
	 */
	private void setButtonEnabled(View button, boolean enabled) {
		button.setEnabled(enabled);
		FontTextView text = button.findViewById(R.id.button_text);
		text.setEnabled(enabled);
		int color = Color.parseColor(BaseConfig.getPrimaryColor());
		if (enabled) {
			Drawable bg = ContextCompat.getDrawable(button.getContext(), R.drawable.color_button_state);
			bg.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			button.setBackground(bg);
		}
	}

	@Override
	public void onAttach(Activity a) {

		super.onAttach(a);

		// This makes sure that the container activity has implemented the callback
		// interface. If not, it throws an exception
		if (!(a instanceof YCForgotPasswordActivity)) {
			throw new ClassCastException(a.toString() + " must implement forgot password");
		}
		listener = (YCForgotPasswordActivity) a;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so description is already bound.
		description.setText(config != null ? config.description : getString(R.string.enter_email_description));

		emailEdit.requestFocus();

	}

	/**
	 * Passes the entered email to the activity so that a recovery email gets requested.
	 */
	private void requestEmail() {
		// The text is sent untrimmed; validate requires the whole string to match, so an email
		// with a leading or trailing space has already been rejected.
		String email = emailEdit.getText().toString();
		ForgotPasswordData data = new ForgotPasswordData();
		data.setEmail(email);
		listener.onStepCompleted(YCForgotPasswordActivity.RecoveryState.ENTER_EMAIL, data);
	}

	/**
	 * Passes the entered email to the activity so that the recovery code entry form is shown.
	 */
	public void requestPINEntryForm() {
		String email = emailEdit.getText().toString();
		ForgotPasswordData data = new ForgotPasswordData();
		data.setEmail(email);
		listener.onStepCompleted(YCForgotPasswordActivity.RecoveryState.EMAIL_SENT, data);
	}

	/**
	 * Clean up reference to the listener
	 */
	@Override
	public void onDetach() {

		super.onDetach();
		listener = null;

	}


	public boolean validate() {
		boolean valid = true;

		String email = emailEdit.getText().toString();


		String emailPattern = "([A-Za-z\\.0-9-_\\+]+@+[A-Za-z0-9\\.-]+\\.[A-Za-z]+)";

		if (!email.matches(emailPattern))
			valid = false;


		return valid;
	}

}
