/*
 * Gets its sign-in workflow from the starting intent, from saved state, or by asking
 * BelravelAccountManager for the BELRAVEL_LOGIN workflow on an IO thread, and then shows
 * YCLoginFragment for that workflow's login step. The fragment calls requestLogin, which builds
 * AccountCredentials and either links or authenticates through BelravelAccountManager with this
 * activity as the listener. onSuccess finishes with RESULT_OK, an SSOResultCode name and the
 * credentials, while onFailure clears the form and shows the service's error. A RESULT_OK from the
 * forgot-password screen also ends the activity as a sign-in success.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Intent;
import android.os.Bundle;

import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hosts the email/password step of a sign-in workflow (YCLoginFragment): signs the user in, or
 * links the account to the signed-in user, and finishes with the "YC SSO auth result code".
 */
public class YCLoginActivity extends YinzMenuActivity implements BelravelAccountManager.AccountRequestListener {

	public static final String EXTRA_WORKFLOW = "LoginActivity workflow config";
	public static final String EXTRA_IS_LINK_ACCOUNT = "Login Activity is link account";
	/**
	 * Carries the name() string of an SSOResultCode, not the enum itself.
	 * YCRegisterAccountActivity writes this key and EXTRA_CREDENTIALS as literal strings, so
	 * changing either value here must be mirrored there.
	 */
	public static final String EXTRA_RESULT_CODE = "YC SSO auth result code";
	public static final String EXTRA_CREDENTIALS = "YC SSO third party service auth credentials";
	private static final int REQUEST_FORGOT_PASSWORD = 1;

	private SSOConfigData.Workflow workflow;
	private boolean isLinkAccount;
	/**
	 * Stays null until the first requestLogin. onSuccess reads its account type and hands it back
	 * to the caller.
	 */
	private AccountCredentials credentials;
	/**
	 * Set only when the workflow has to be fetched; onDestroy unsubscribes it so a late emission
	 * cannot touch a destroyed activity.
	 */
	private Subscription workflowSubscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the title is already in place while the base class's
		// onCreate runs.
		mTitle = getString(R.string.sign_in);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yc_sso_activity);
		workflow = (SSOConfigData.Workflow) getIntent().getSerializableExtra(EXTRA_WORKFLOW);
		isLinkAccount = getIntent().getBooleanExtra(EXTRA_IS_LINK_ACCOUNT, false);
		// Saved state is read only when the intent had no workflow, which is the case where the
		// workflow was fetched and then stored by onSaveInstanceState.
		if (workflow == null && savedInstanceState != null) workflow = (SSOConfigData.Workflow) savedInstanceState.getSerializable(EXTRA_WORKFLOW);
		// On recreation the fragment manager restores YCLoginFragment itself, so returning here
		// avoids stacking a fresh fragment on the restored one. A recreation that still has no
		// workflow falls through and fetches again.
		if (savedInstanceState != null && workflow != null) return;
		if (workflow != null) {
			showLoginStep();
		} else {
			// The fetch runs on Schedulers.io and is delivered on the main thread. An error
			// finishes without setResult, so the caller gets the default RESULT_CANCELED.
			workflowSubscription = BelravelAccountManager.getWorkflowObservable(WorkflowType.BELRAVEL_LOGIN)
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(w -> { workflow = w; showLoginStep(); }, e -> finish());
		}
	}

	private void showLoginStep() {
		// The step with id "login" is preferred, then the first step. A workflow with no steps
		// finishes the activity.
		SSOConfigData.WorkflowStepConfig step = workflow.getStepConfig("login");
		if (step == null && !workflow.steps.isEmpty()) step = workflow.steps.get(0);
		if (step == null) { finish(); return; }
		// showLoginStep can run from the async callback after state has been saved, when a plain
		// commit would throw IllegalStateException.
		getSupportFragmentManager().beginTransaction().replace(R.id.sso_fragment_container, YCLoginFragment.newInstance(step)).commitAllowingStateLoss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the workflow is saved. isLinkAccount is read again from the intent, and credentials
		// are not kept.
		if (workflow != null) outState.putSerializable(EXTRA_WORKFLOW, workflow);
	}

	@Override
	protected void onDestroy() {
		if (workflowSubscription != null) workflowSubscription.unsubscribe();
		super.onDestroy();
	}

	/**
	 * Needs workflow to be set, which holds once the fragment can call in. TICKETMASTER maps to
	 * TICKETMASTER, TICKETMASTER_PRESENCE maps to TICKETMASTER_ARCHTICS, and every other type maps
	 * to BELRAVEL.
	 */
	private AuthenticationType authenticationType() {
		if (workflow.type == WorkflowType.TICKETMASTER) return AuthenticationType.TICKETMASTER;
		if (workflow.type == WorkflowType.TICKETMASTER_PRESENCE) return AuthenticationType.TICKETMASTER_ARCHTICS;
		return AuthenticationType.BELRAVEL;
	}

	private YCLoginFragment loginFragment() {
		return (YCLoginFragment) getSupportFragmentManager().findFragmentById(R.id.sso_fragment_container);
	}

	/** Called by YCLoginFragment with the entered credentials. */
	public void requestLogin(String email, String password) {
		// If the fragment's own validation fails, an invalid-email popup is shown and nothing is
		// sent.
		if (!loginFragment().validate()) {
			Popup.popup(this, getString(R.string.invalid_email), getString(R.string.invalid_email_desc));
			return;
		}
		// The spinner stays up until onSuccess or onFailure hides it.
		showSpinner();
		credentials = new AccountCredentials(authenticationType(), email, password);
		if (isLinkAccount) {
			BelravelAccountManager.linkAccount(this, credentials);
		} else {
			BelravelAccountManager.authenticateUser(credentials.accountType, this, credentials);
		}
	}

	public void startForgotPassword() {
		startActivityForResult(new Intent(this, YCForgotPasswordActivity.class), REQUEST_FORGOT_PASSWORD);
	}

	/** A recovery's sign-in (the mailed PIN) ends the login as a sign-in does. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != REQUEST_FORGOT_PASSWORD || resultCode != RESULT_OK) return;
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CODE, SSOResultCode.LOGIN_SUCCESS.name()));
		finish();
	}

	@Override
	public void onSuccess(AccountRequestType requestType, Object responseData) {
		hideSpinner();
		// A link always reports LINK_ACCOUNT_SUCCESS whatever the account type. Otherwise, for
		// example, a TICKETMASTER workflow gives a TICKETMASTER account type and so
		// THIRD_PARTY_LOGIN_SUCCESS.
		SSOResultCode code = isLinkAccount ? SSOResultCode.LINK_ACCOUNT_SUCCESS
				: credentials.accountType == AuthenticationType.BELRAVEL ? SSOResultCode.LOGIN_SUCCESS : SSOResultCode.THIRD_PARTY_LOGIN_SUCCESS;
		setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT_CODE, code.name()).putExtra(EXTRA_CREDENTIALS, credentials));
		finish();
	}

	@Override
	public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse error) {
		hideSpinner();
		// The form is cleared through the fragment before the service's title and message appear;
		// the activity stays open so the user can retry.
		loginFragment().clearForm(false, true);
		Popup.popup(this, error.errorTitle, error.errorMessage);
	}
}
