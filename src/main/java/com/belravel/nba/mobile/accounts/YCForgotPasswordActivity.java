/*
 * Hosts the password recovery screens in one container and drives the steps from onStepCompleted,
 * which the fragments call with the step just finished. The email is kept in a field and saved
 * across recreation, because the PIN check needs it later. Each network step shows a spinner, and
 * the shared Listener hides it again. On failure the Listener shows the service's error in a
 * popup; on a valid PIN the activity ends with RESULT_OK.
 */
package com.belravel.nba.mobile.accounts;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.ForgotPasswordData;
import com.belravel.nba.mobileapp.R;

/**
 * Password recovery: the account's email (YCForgotPasswordFragment), the service emails a PIN,
 * the user enters it (EnterPinFragment), and a right PIN signs the user in.
 */
public class YCForgotPasswordActivity extends YinzMenuActivity {

	public enum RecoveryState { ENTER_EMAIL, EMAIL_SENT, ENTER_RECOVERY_PIN }

	private static final String STATE_EMAIL = "email";

	private String email;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STATE_EMAIL, email);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so it is already set while the base class's onCreate
		// runs.
		mTitle = getString(R.string.forgot_password);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yc_sso_activity);
		// Only on first creation. After recreation the fragment manager restores the current step
		// itself, and only the email is read back here.
		if (savedInstanceState == null) show(YCForgotPasswordFragment.newInstance(null), false);
		else email = savedInstanceState.getString(STATE_EMAIL);
	}

	private void show(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.sso_fragment_container, fragment);
		// PIN steps go on the back stack, so back returns to the email step.
		if (addToBackStack) transaction.addToBackStack(null);
		transaction.commit();
	}

	/** Called by the recovery fragments when the user finished a step. */
	public void onStepCompleted(RecoveryState state, ForgotPasswordData data) {
		switch (state) {
			case ENTER_EMAIL:
				email = data.getEmail();
				showSpinner();
				BelravelAccountManager.requestPasswordReset(new Listener() {
					@Override
					public void onSuccess(AccountRequestType requestType, Object responseData) {
						hideSpinner();
						show(EnterPinFragment.newInstance(null), true);
					}
				}, email);
				break;
			// No request is made here; the email is only stored and the PIN screen shown.
			case EMAIL_SENT:
				email = data.getEmail();
				show(EnterPinFragment.newInstance(null), true);
				break;
			case ENTER_RECOVERY_PIN:
				showSpinner();
				// Uses the stored email, so this step relies on ENTER_EMAIL, EMAIL_SENT or
				// restored state having set it.
				BelravelAccountManager.validateResetPin(new Listener() {
					@Override
					public void onSuccess(AccountRequestType requestType, Object responseData) {
						hideSpinner();
						// The account manager has already stored the sign-in before this listener
						// runs.
						setResult(RESULT_OK);
						finish();
					}
				}, email, data.getUserPinEntry());
				break;
		}
	}

	/**
	 * Leaves onSuccess to each step. A failure hides the spinner and shows the service's error
	 * title and message.
	 */
	private abstract class Listener implements BelravelAccountManager.AccountRequestListener {
		@Override
		public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse error) {
			hideSpinner();
			Popup.popup(YCForgotPasswordActivity.this, error.errorTitle, error.errorMessage);
		}
	}
}
