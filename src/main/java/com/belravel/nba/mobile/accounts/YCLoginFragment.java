/*
 * Shows a login form whose field hints, button titles, description and forgot-button visibility
 * come from an SSO workflow step config, with string resources used wherever the config has no
 * entry. Tapping login passes the trimmed email and password to the attached YCLoginActivity's
 * requestLogin, and the forgot button calls its startForgotPassword. The config is read in
 * onCreate, used while building views in onCreateView, and used again for the description in
 * onActivityCreated, so onCreate must run first. validate() offers a separate format check of both
 * fields.
 */
package com.belravel.nba.mobile.accounts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

public class YCLoginFragment extends Fragment {

	/**
	 * Bundle key used by newInstance to store the workflow step config and by onCreate to read it.
	 */
	public static final String ARGUMENT_CONFIG = "LoginFragment workflow config";
	/**
	 * Static, so every instance of this fragment shares one value: whatever the most recently
	 * created instance read in onCreate.
	 */
	private static SSOConfigData.WorkflowStepConfig config;
	private YCLoginActivity listener;
	private EditText emailEdit;
	private EditText passwordEdit;
	private android.view.View buttonLogin;
	private View buttonForgot;
	private FontTextView description;
	private int color;
	
	public static boolean DEBUG = false;

	/**
	 * Use this factory to create the fragment: onCreate reads the config only from the arguments,
	 * which are null otherwise.
	 */
	public static YCLoginFragment newInstance(SSOConfigData.WorkflowStepConfig config) {
		final YCLoginFragment f = new YCLoginFragment();
		final Bundle args = new Bundle();
		args.putSerializable(ARGUMENT_CONFIG, config);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle bundle) {

		if (bundle != null) {
			// On restore this reads from the arguments again, which are kept across recreation.
			config = (SSOConfigData.WorkflowStepConfig) getArguments().getSerializable(ARGUMENT_CONFIG);
		} else {
			config = (SSOConfigData.WorkflowStepConfig) getArguments().getSerializable(ARGUMENT_CONFIG);
		}

		super.onCreate(bundle);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.yc_login_fragment, container, false);

		description = view.findViewById(R.id.description);


		emailEdit = view.findViewById(R.id.input_email);
		emailEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				// Calls setLoginButtonEnabled, which uses buttonLogin, so buttonLogin must be
				// bound before this field's text changes.
				setLoginButtonEnabled(true);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// A named "account" entry in the map takes precedence over position 0 of fieldList. If the
		// key exists but maps to null or to a blank hint, the layout's own hint stays and the list
		// is not consulted.
		if(config.fields.containsKey("account")) {
			SSOConfigData.FormField field = config.fields.get("account");
			if(field != null && !TextUtils.isEmpty(field.hint)) {
				emailEdit.setHint(field.hint);
			}
		} else {
			// With no named entry, the email hint comes from the first listed field. For example,
			// a list of one field sets only the email hint and leaves the password hint from the
			// layout.
			if (config.fieldList.size() > 0) {
				SSOConfigData.FormField field = config.fieldList.get(0);
				if (!TextUtils.isEmpty(field.hint)) {
					emailEdit.setHint(field.hint);
				}
			}

		}

		passwordEdit = view.findViewById(R.id.input_passwd);
		passwordEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				setLoginButtonEnabled(true);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		// Same lookup for the password: the "password" key first, otherwise the second listed
		// field.
		if(config.fields.containsKey("password")) {
			SSOConfigData.FormField field = config.fields.get("password");
			if(field != null && !TextUtils.isEmpty(field.hint)) {
				passwordEdit.setHint(field.hint);
			}
		} else {
			if (config.fieldList.size() > 1) {
				SSOConfigData.FormField field = config.fieldList.get(1);
				if (!TextUtils.isEmpty(field.hint)) {
					passwordEdit.setHint(field.hint);
				}
			}
		}

		// Parsed once and reused for the shared background below; Color.parseColor throws
		// IllegalArgumentException on a string it cannot parse.
		color = Color.parseColor(BaseConfig.getPrimaryColor());


		buttonForgot = view.findViewById(R.id.forgot_button);

		// A "forgot" entry's title replaces the default string; the login button's title is chosen
		// the same way below.
		if(config.buttons.containsKey("forgot")) {
			((FontTextView) buttonForgot.findViewById(R.id.button_text))
					.setText(config.buttons.get("forgot").title);
		} else {
			((FontTextView) buttonForgot.findViewById(R.id.button_text))
					.setText(getResources().getString(R.string.forgot_password));
		}

		// hideForgotButton uses GONE, so the hidden button takes no space in the layout.
		buttonForgot.setVisibility(config.hideForgotButton ? View.GONE : View.VISIBLE);

		// This one tinted Drawable becomes the background of both the forgot and login buttons, so
		// the two share a single instance and its state.
		Drawable bg = ContextCompat.getDrawable(buttonForgot.getContext(), R.drawable.color_button_state);
		bg.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		buttonForgot.setBackground(bg);

		buttonForgot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hands control to the host activity captured in onAttach.
				listener.startForgotPassword();

			}
		});

		emailEdit.setOnEditorActionListener(null);
		passwordEdit.setOnEditorActionListener(null);


		buttonLogin = view.findViewById(R.id.login_button);

		if(config.buttons.containsKey("login")) {
			((FontTextView) buttonLogin.findViewById(R.id.button_text))
					.setText(config.buttons.get("login").title);
		} else {
			((FontTextView) buttonLogin.findViewById(R.id.button_text))
					.setText(getResources().getString(R.string.log_in));
		}

		buttonLogin.setBackground(bg);

		buttonLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestLogin();
			}
		});
		setLoginButtonEnabled(true);



		return view;
	}

	/**
	 * Requires onCreateView to have run, since both fields are bound there; setting the text to ""
	 * also fires the watchers, which re-enable the login button.
	 */
	public void clearForm(boolean isClearEmail, boolean isClearPassword) {
		if (isClearEmail) {
			emailEdit.setText("");
		}
		if (isClearPassword) {
			passwordEdit.setText("");
		}
	}

	/**
	 * Enables the button and its inner text view together so both show the same state; the
	 * background is left unchanged.
	 */
	private void setLoginButtonEnabled(boolean enabled) {
		buttonLogin.setEnabled(enabled);
		FontTextView text = buttonLogin.findViewById(R.id.button_text);
		text.setEnabled(enabled);


	}



	@Override
	public void onAttach(Activity a) {

		super.onAttach(a);

		// This makes sure that the container activity has implemented the callback
		// interface. If not, it throws an exception
		if (!(a instanceof YCLoginActivity)) {
			throw new ClassCastException(a.toString() + " must implement MyListFragment.OnItemSelectedListener");
		}
		listener = (YCLoginActivity) a;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		DLog.v("SSO", "Seetting description in onActivityCreated");
		// Runs after onCreateView, so description is bound; config is dereferenced without a
		// check, so it must be non-null here.
		description.setText(config.description);

		emailEdit.requestFocus();

	}

	/**
	 * Convenience interface for any component that needs to know which step of the login process the
	 * user completed
	 */
	public interface OnNextClickedListener {

		/**
		 * @param index - indexed into workflow list
		 */
		void onNextClicked(int index);
	}

	/**
	 * Passes the entered (trimmed) credentials to the activity, which performs the login.
	 */
	public void requestLogin() {
		// Both values are trimmed, so surrounding spaces in either field are not sent; for
		// example, " Pass1234 " is sent as "Pass1234".
		String email = emailEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		listener.requestLogin(email, password);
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

		String password = passwordEdit.getText().toString();

		// The lookaheads require at least one digit, one lowercase and one uppercase letter
		// anywhere in the text. Because matches() anchors both ends, .{8,20} limits the whole
		// length to 8 to 20 characters. For example, "Abcdefg1" passes, "abcdefg1" fails for lack
		// of an uppercase letter, and any 21-character string fails on length.
		String passwordPattern = "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})";

		if (!password.matches(passwordPattern))
			valid = false;

		// The email is checked untrimmed against Android's built-in address pattern; failing
		// either this check or the password check makes the result false.
		boolean oneAtSymbol = Patterns.EMAIL_ADDRESS.matcher(emailEdit.getText().toString()).matches();

		if (!oneAtSymbol) {
			valid = false;
		}

		return valid;
	}
}
