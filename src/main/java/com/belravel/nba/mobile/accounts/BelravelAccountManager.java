/*
 * Static helper for the account service. Sign-in, linking and recovery requests go through run,
 * which executes the request on an IO thread and reports on the main thread. Every successful
 * sign-in goes through signedIn, which saves the ticket and user id and adds the account type to
 * the stored set. All of this lives in one private preferences file and is read back on each call,
 * so it survives restarts. The service configuration and the segmentation token sit in static
 * fields that observables fill lazily; until then the synchronous getters return null or defaults.
 */
package com.belravel.nba.mobile.accounts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.LinkAccountMethod;
import com.belravel.nba.mobile.accounts.api.AuthenticateUserMethod;
import com.belravel.nba.mobile.accounts.api.SimpleSSOMethod;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.RestClient;
import com.belravel.nba.mobile.accounts.api.base.SSOCredentials;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.api.base.SSORestMethodResult;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AuthedUserAccounts;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.data.UserTicket;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.util.YCUrl;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;
import com.belravel.nba.mobile.accounts.data.SegmentationToken;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;


/**
 * The user's account with the SSO service: the access ticket of the signed-in user, the user's
 * id and the device's token, kept in preferences.
 */
public class BelravelAccountManager {

	/**
	 * Name of the preferences file used by every key below and by the Context-taking account
	 * methods.
	 */
	private static final String PREFS = "BelravelAccountManager";
	private static final String KEY_TICKET = "access ticket";
	private static final String KEY_YINZ_ID = "yinz id";
	private static final String KEY_DEVICE_TOKEN = "device token";
	private static final String KEY_ACCOUNTS = "authed accounts";

	/**
	 * Read from resources when the class loads, so the application instance must exist before this
	 * class is first touched.
	 */
	public static final String YC_AUTH_BASE_URL = BaseApplication.getInstance().getString(R.string.yc_auth_base_url);

	/** Sent with a link request: the service moves an account already linked to another user. */
	public static boolean FORCE_LINK_ACCOUNTS = false;

	/**
	 * Null until ssoConfig() gets a 200 answer with a body; the plain getters read it directly and
	 * never trigger that read.
	 */
	private static SSOConfigData ssoConfig;

	/** Told on the main thread how a request to the SSO service ended. */
	public interface AccountRequestListener {
		/**
		 * Called on the main thread after run's success action has executed. For the sign-in
		 * requests, responseData is the UserTicket.
		 */
		void onSuccess(AccountRequestType requestType, Object responseData);

		/**
		 * For requests sent through run, errorCode is the HTTP status; the profile read uses -1.
		 */
		void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse error);
	}
	private static final String KEY_FEATURES = "authenticated features";
	/**
	 * The activity is addressed by class name through setClassName, so renaming or moving it
	 * breaks the intent without any compile error.
	 */
	private static final String LANDING_ACTIVITY = "com.belravel.nba.mobile.accounts.register.AflSSOLandingActivity";


	/**
	 * Last result of getSegmentationTokenObservable; a failed read resets it to null.
	 */
	private static SegmentationToken segmentationToken;

	private static SharedPreferences prefs() {
		return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean isUserAuthenticated() {
		// Checks only that a ticket is cached locally; the ticket is not verified with the
		// service.
		return getCachedAccessTicket() != null;
	}

	public static String getCachedAccessTicket() {
		return prefs().getString(KEY_TICKET, null);
	}

	public static String getYinzId() {
		return prefs().getString(KEY_YINZ_ID, null);
	}

	public static String getDeviceToken() {
		return prefs().getString(KEY_DEVICE_TOKEN, null);
	}

	/** Signs the user in; on success the ticket, the user's id and the account are kept. */
	public static void authenticateUser(final AuthenticationType type, final AccountRequestListener listener, SSOCredentials credentials) {
		// On success, the type given here decides which account is added to the stored set.
		run(new AuthenticateUserMethod(credentials), listener, new Action1<Object>() {
			@Override
			public void call(Object ticket) {
				signedIn((UserTicket) ticket, type);
			}
		});
	}

	/** Registers a new Janrain user and signs them in. */
	public static void registerJanrainUser(AccountRequestListener listener, RegistrationData registration) {
		run(new AuthenticateUserMethod(registration), listener, new Action1<Object>() {
			@Override
			public void call(Object ticket) {
				signedIn((UserTicket) ticket, AuthenticationType.JANRAIN);
			}
		});
	}

	/** Registers a user for the Ticketmaster workflow; emits null when signed in, else the error. */
	public static Observable<SSOErrorResponse> getRegisterTicketmasterUserResponseObservable(final RegistrationData registration) {
		// The request runs and blocks on whichever thread subscribes. A failure is emitted as the
		// error object and nothing is stored; a success stores the ticket and account before null
		// is emitted.
		return Observable.fromCallable(() -> {
			SSORestMethodResult<UserTicket> result = new AuthenticateUserMethod(registration).execute();
			if (!result.isSuccessful()) return SSOErrorResponse.from(result.getResponse());
			signedIn(result.getData(), registration.authenticationType);
			return null;
		});
	}

	/** Links another account to the signed-in user. The listener may be null. */
	public static void linkAccount(AccountRequestListener listener, AccountCredentials credentials) {
		// There is no success action, so a successful link stores nothing locally.
		run(new LinkAccountMethod(credentials), listener, null);
	}

	public static void unlinkAccount(AccountRequestListener listener, AuthenticationType type) {
		// Sends the type's enum name as the provider. The stored account set is not changed here.
		run(new SimpleSSOMethod(AccountRequestType.UNLINK_ACCOUNT, R.string.SSO_UNLINK, "UnlinkRequest", "Provider", type.name()), listener, null);
	}

	/** Asks the service to email a password recovery PIN to the account. */
	public static void requestPasswordReset(AccountRequestListener listener, String email) {
		// Nothing is stored on success; the result only reaches the listener.
		run(new SimpleSSOMethod(AccountRequestType.FORGOT_PASSWORD, R.string.SSO_FORGOT_PASSWORD, "ForgotPasswordRequest", "Email", email), listener, null);
	}

	/** Checks the recovery PIN; a right one signs the user in. */
	public static void validateResetPin(AccountRequestListener listener, String email, String pin) {
		// On a valid PIN, the returned ticket signs the user in under the service's own account
		// type.
		run(new SimpleSSOMethod(AccountRequestType.VALIDATE_PIN, R.string.SSO_VALIDATE_PIN, "ValidatePinRequest", "Email", email, "Pin", pin), listener, new Action1<Object>() {
			@Override
			public void call(Object ticket) {
				signedIn((UserTicket) ticket, AuthenticationType.BELRAVEL);
			}
		});
	}

	private static void signedIn(UserTicket ticket, AuthenticationType type) {
		// apply writes to disk in the background but updates the in-memory values at once, so
		// isUserAuthenticated is true as soon as this returns.
		prefs().edit().putString(KEY_TICKET, ticket.ticket).putString(KEY_YINZ_ID, ticket.yinzId).apply();
		// Uses the application context, so it writes the same preferences file that prefs() reads.
		addAuthedUserAccount(BaseApplication.getInstance(), type);
	}

	private static void run(final AbstractSSORestMethod<?> method, final AccountRequestListener listener, final Action1<Object> onSuccess) {
		// fromCallable defers execute until subscription. subscribeOn moves that blocking call to
		// the IO scheduler, and observeOn delivers the result on the main thread.
		Observable.fromCallable(method::execute)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> {
					if (result.isSuccessful()) {
						// The success action runs first, so the ticket and account are already
						// stored when the listener is told.
						if (onSuccess != null) onSuccess.call(result.getData());
						if (listener != null) listener.onSuccess(method.getRequestType(), result.getData());
					} else if (listener != null) {
						listener.onFailure(method.getRequestType(), result.getResponse().getHttpResponseCode(), SSOErrorResponse.from(result.getResponse()));
					}
				});
	}

	public static AuthedUserAccounts getStoredAuthedUserAccounts(Context context) {
		AuthedUserAccounts accounts = new AuthedUserAccounts();
		// Each stored name is turned back into its enum constant; a name matching no constant
		// makes valueOf throw IllegalArgumentException.
		for (String name : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY_ACCOUNTS, new HashSet<String>())) {
			accounts.add(AuthenticationType.valueOf(name));
		}
		return accounts;
	}

	public static void addAuthedUserAccount(Context context, AuthenticationType type) {
		SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// The set from getStringSet is copied before it is changed, because SharedPreferences does
		// not allow changing the returned instance. Adding a type already present leaves the set
		// as it was.
		Set<String> names = new HashSet<>(p.getStringSet(KEY_ACCOUNTS, new HashSet<String>()));
		names.add(type.name());
		p.edit().putStringSet(KEY_ACCOUNTS, names).apply();
	}

	public static void removeAuthedUserAccount(Context context, AuthenticationType type) {
		SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		Set<String> names = new HashSet<>(p.getStringSet(KEY_ACCOUNTS, new HashSet<String>()));
		// Removing a type that is not present writes the same set back.
		names.remove(type.name());
		p.edit().putStringSet(KEY_ACCOUNTS, names).apply();
	}

	/** The SSO configuration, read from the service once. */
	private static synchronized SSOConfigData ssoConfig() {
		// A blocking network read on the calling thread, under the class lock, so concurrent
		// callers wait and then reuse the result. A failed or empty answer leaves the field null,
		// and the next call tries again.
		if (ssoConfig == null) {
			SSOResponse response = new RestClient().execute(new Request(ConnectionFactory.RequestMethod.GET,
					YC_AUTH_BASE_URL + BaseApplication.getInstance().getString(R.string.SSO_CONFIG), null, ConnectionFactory.DEFAULT_PARAMETERS, null), false);
			if (response.getHttpResponseCode() == 200 && response.getResponseNode() != null) ssoConfig = new SSOConfigData(response.getResponseNode());
		}
		return ssoConfig;
	}

	/** The configured account, or one with no settings when the configuration is not read yet. */
	public static SSOConfigData.AuthAccount getAuthAccountConfig(AuthenticationType type) {
		// Never triggers a read. Both an unread configuration and a type missing from it give a
		// new AuthAccount built from the type alone.
		SSOConfigData.AuthAccount account = ssoConfig != null ? ssoConfig.authAccounts.get(type) : null;
		return account != null ? account : new SSOConfigData.AuthAccount(type);
	}

	public static SSOConfigData.Workflow getWorkflow(WorkflowType type) {
		// Null both before the configuration is read and when it has no entry for the type.
		return ssoConfig != null ? ssoConfig.workflows.get(type) : null;
	}

	public static Observable<SSOConfigData.Workflow> getWorkflowObservable(final WorkflowType type) {
		// Reads the configuration on the subscribing thread. It completes without emitting when
		// the configuration could not be read or lacks the workflow.
		return Observable.fromCallable(BelravelAccountManager::ssoConfig).filter(c -> c != null && c.workflows.containsKey(type)).map(c -> c.workflows.get(type));
	}

	public static Observable<SSOConfigData.PromoConfig> getPromoConfigObservable(final String featureType) {
		// Works like the workflow lookup, keyed by the feature type string.
		return Observable.fromCallable(BelravelAccountManager::ssoConfig).filter(c -> c != null && c.promoConfigs.containsKey(featureType)).map(c -> c.promoConfigs.get(featureType));
	}

	/** Whether the device is on the Telstra mobile network. */
	public static Observable<Boolean> getCarrierCheckObservable() {
		return Observable.fromCallable(() -> {
			TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
			// The carrier is null when the device has no telephony service. Otherwise the operator
			// name is lowercased and matched by substring.
			String carrier = tm != null ? tm.getNetworkOperatorName() : null;
			return carrier != null && carrier.toLowerCase().contains("telstra");
		});
	}

	/** Whether the signed-in user passed the landing flow for the feature. */
	public static boolean isFeatureAuthenticated(String featureId) {
		// With no stored set, the default is an empty set, so the answer is false.
		return prefs().getStringSet(KEY_FEATURES, new java.util.HashSet<>()).contains(featureId);
	}

	/** The landing flow that signs the user in for the feature and then opens its page. */
	public static Intent initLandingPage(Context context, String featureId, YCUrl landingPage, boolean force) {
		// The intent carries the feature id and the landing page URL as its string form.
		return new Intent().setClassName(context, LANDING_ACTIVITY)
				.putExtra("AflSSOLandingActivity Extra Feature Id", featureId)
				.putExtra("AflSSOLandingActivity Extra YC Url", landingPage.toString());
	}

	public static SegmentationToken getSegmentationToken() {
		return segmentationToken;
	}

	/** Reads the user's segments from the SSO service and keeps them for getSegmentationToken. */
	public static Observable<SegmentationToken> getSegmentationTokenObservable() {
		return Observable.fromCallable(() -> {
			Map<String, String> headers = new HashMap<>();
			// The ticket header is added only when a ticket is cached, so signed-out users send
			// the request without it.
			if (isUserAuthenticated()) headers.put("X-BelraVel-Ticket", getCachedAccessTicket());
			Connection connection = ConnectionFactory.getConnection(YC_AUTH_BASE_URL + BaseApplication.getInstance().getString(R.string.SSO_SEGMENTATION),
					ConnectionFactory.RequestMethod.GET, headers, null, null, true, false, true, 30000, 30000);
			// Only a 200 answer is parsed. Any other status leaves node null, and the next line
			// then stores null in the field, replacing any earlier token.
			Node node = connection.code == 200 ? NodeFactory.nodeFromBytes(connection.data) : null;
			segmentationToken = node != null ? new SegmentationToken(node) : null;
			return segmentationToken;
		});
	}

	/** Reads the combined profile of the user's accounts and tells the listener (which may be null). */
	public static void getBasicUserProfile(final AccountRequestListener listener) {
		Profile.getCombinedProfileObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(profile -> {
					if (listener != null) listener.onSuccess(AccountRequestType.GET_COMBINED_PROFILE, profile);
				}, error -> {
					// Every error maps to code -1 with a fixed title; String.valueOf turns a
					// missing message into the text "null".
					if (listener != null) listener.onFailure(AccountRequestType.GET_COMBINED_PROFILE, -1, new SSOErrorResponse(-1, "Profile", String.valueOf(error.getMessage())));
				});
	}

	/** Saves the device's mobile network operator in the user's profile. */
	public static void updateProfileCarrierString() {
		// Fetches the profile, sets its "carrier" value and saves it on the IO scheduler. Results
		// and errors are both ignored, so a failure passes silently.
		Profile.getProfileObservable()
				.flatMap(profile -> {
					TelephonyManager tm = (TelephonyManager) BaseApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
					// An empty string is stored when there is no telephony service.
					profile.putValue("carrier", tm != null ? tm.getNetworkOperatorName() : "");
					return Profile.updateProfileObservable(profile);
				})
				.subscribeOn(Schedulers.io())
				.subscribe(profile -> { }, error -> { });
	}

}
