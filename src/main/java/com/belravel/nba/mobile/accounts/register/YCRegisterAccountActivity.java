/*
 * When create is tapped, reads first name, last name, email and password from the form and sends
 * them as BELRAVEL registration data on an IO thread. Back on the main thread it either shows the
 * returned error or finishes. The observable emits an SSOErrorResponse that is null on success, so
 * a null item is the success path.
 */
package com.belravel.nba.mobile.accounts.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.SSOResultCode;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobileapp.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers a new account with the SSO service and finishes with THIRD_PARTY_YC_REGISTRATION_SUCCESS,
 * handing back the third-party credentials it was given so that the caller can link them.
 */
public class YCRegisterAccountActivity extends YinzMenuActivity {

	public static final String EXTRA_WORKFLOW = "belravel registration workflow";
	public static final String EXTRA_THIRD_PARTY_CREDENTIALS = "belravel registration workflow third party credentials";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_ativity);
		findViewById(R.id.create_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
	}

	private String text(int id) {
		return ((TextView) findViewById(id)).getText().toString();
	}

	private void register() {
		// BELRAVEL is passed explicitly because the no-argument constructor would default to
		// JANRAIN.
		RegistrationData data = new RegistrationData(AuthenticationType.BELRAVEL);
		data.setFirst(text(R.id.first_name));
		data.setLast(text(R.id.last_name));
		data.setEmail(text(R.id.email_address));
		data.setPassword(text(R.id.create_password));
		// Hidden again only inside the result callback, which covers both error and success items.
		showSpinner();
		BelravelAccountManager.getRegisterTicketmasterUserResponseObservable(data)
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(error -> {
					hideSpinner();
					// On error the popup shows and the activity stays open with the form intact,
					// so the user can correct it and retry.
					if (error != null) {
						Popup.popup(this, error.errorTitle, error.errorMessage);
						return;
					}
					// These literal keys equal YCLoginActivity's EXTRA_RESULT_CODE and
					// EXTRA_CREDENTIALS values, so a caller reads both screens' results the same
					// way.
					setResult(RESULT_OK, new Intent()
							.putExtra("YC SSO auth result code", SSOResultCode.THIRD_PARTY_YC_REGISTRATION_SUCCESS.name())
							.putExtra("YC SSO third party service auth credentials", getIntent().getSerializableExtra(EXTRA_THIRD_PARTY_CREDENTIALS)));
					finish();
				});
	}
}
