/*
 * Hosts the Presence SDK ticket screen in an activity and relays its login and logout callbacks to
 * the app's event bus. onCreate reads launch flags from intent extras and from the static
 * YCTMPresenceLoginAPIInitializer.instance. It then calls configurePresence, which registers this
 * activity as config listener and calls setConfig. Only onPresenceSdkConfigSuccessful starts the
 * SDK in the fragment container, registers the login listener and registers the analytics
 * receiver. Login callbacks store backend tokens, and postLoginEvent turns them into an SSO login
 * event; logout callbacks post logout events and reconfigure the SDK once nobody is logged in.
 */
package com.belravel.integrations.ticketmaster;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.tickets.ticketssdk.PresenceSDK;
import com.dranotix.tickets.login.PresenceInternalLoginListener;
import com.dranotix.tickets.login.PresenceSdkConfigListener;
import com.dranotix.tickets.login.TMLoginApi;
import com.dranotix.tickets.login.TmxLoginNotifier;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.belravel.common.android.bus.events.TMSSOLoginEvent;
import com.belravel.common.android.bus.events.TMSSOLogoutEvent;
import com.belravel.common.android.bus.events.TicketMasterLogInEvent;
import com.belravel.common.android.bus.events.TicketMasterLogOutEvent;
import com.belravel.common.android.ui.IconButton;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.integrations.ticketmaster.analytics.TMPresenceAnalyticsBroadcastReceiver;

/**
 * The same instance serves as config listener, as login listener and as the listener argument to
 * PresenceSDK.start, so every SDK callback below lands on this activity.
 */
public class TicketMasterPresLauncherActivity extends YinzMenuActivity implements PresenceSdkConfigListener, PresenceInternalLoginListener
{

    private static final String TAG = "TicketMasterPresLauncherActivity";

    /**
     * -1 means no color was passed, and configurePresence then leaves the SDK branding colors
     * unchanged.
     */
    private int branding_color = -1;

    /**
     * When false, postLoginEvent finishes the activity after posting and may fall back to the host
     * token; onCreate overwrites it from the initializer params when they exist.
     */
    private boolean showTicketsScreen = false;
    /**
     * Gates SSO linking: when false, no TMSSOLoginEvent or TMSSOLogoutEvent is posted, though the
     * sign-out button and the generic TicketMaster events still update.
     */
    private boolean logIntoSSO = true;
    /**
     * Latest access tokens per backend, filled by onLoginSuccessful or read from TokenManager in
     * configurePresence; postLoginEvent prefers archticsToken.
     */
    private String hostToken;
    private String archticsToken;

    /**
     * Intent extra keys read in onCreate; the resolver supplies BRANDINGCOLOR and the quick and
     * auto login flags.
     */
    public static final String EXTRA_FEATURE_URL = "TM PRESENCE Feature url";
    public static final String BRANDINGCOLOR = "TM PRESENCE BRANDING COLOR";

    public static final String TM_SSO_PREFERENCES_FILE_NAME = "TM SSO pref file name";
    /**
     * When this extra is false, postLoginEvent posts nothing and never finishes the activity.
     */
    public static final String LOGIN_EXISTING_USER = "TM SSO for existing users";
    public static final String PREFERENCE_TOKEN = "TM SSO arctics token";
    public static final String TM_MEMBER_FNAME = "TM SSO member first name";
    public static final String TM_MEMBER_LNAME = "TM SSO member last name";
    public static final String TM_MEMBER_ID = "TM SSO member id";
    public static final String TM_MEMBER_EMAIL = "TM SSO member email";

    /**
     * The embedded flag is forwarded in every TMSSOLoginEvent; the quick and auto login flags go
     * to setConfig.
     */
    public static final String EXTRA_TM_SSO_EMBEDDED_MODE = "TM SSO feature embedded";
    public static final String EXTRA_TM_QUICK_LOGIN = "TM Quick login param flag";
    public static final String EXTRA_TM_AUTO_LOGIN = "TM Auto login param flag";


    private SharedPreferences pref;
    private SharedPreferences.Editor edit;

    // The feature YCUrl passed along with the SSO login event
    private YCUrl ycUrl;
    /**
     * Values of params.loginButton that configurePresence maps to a login account option button.
     */
    private static final String CREATE_ACCOUNT = "createAccount";
    private static final String FORGOT_PASSWORD = "forgotPassword";
    /**
     * configurePresence and the login and logout callbacks dereference this button to change its
     * visibility.
     */
    private IconButton signOut;
    private boolean  isEmbeddedMode = false;

    /**
     * Receiver is registered in configureAnalyticsReceiver after SDK config succeeds and
     * unregistered in onDestroy.
     */
    private LocalBroadcastManager localBroadcastManager = null;
    private TMPresenceAnalyticsBroadcastReceiver localBroadcastReceiver = null;

    /**
     * Defaults to true, and together with logIntoSSO it must hold for postLoginEvent to post or
     * finish.
     */
    private boolean loginExistingUser = true;

    /**
     * Both stay true unless the resolver adds a matching extra; configurePresence passes them to
     * setConfig.
     */
    private boolean isQuickLogin = true;
    private boolean isAutoLogin = true;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must contain ticketmaster_fragment_container, which start uses in
        // onPresenceSdkConfigSuccessful.
        setContentView(com.dranotix.pres.sdk.v1.R.layout.activity_ticketmaster_launcher);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastReceiver = new TMPresenceAnalyticsBroadcastReceiver();

        //should we login existing user
        if (getIntent().hasExtra(LOGIN_EXISTING_USER))
        {
            // The false default applies only when the extra is present but not a boolean; a
            // missing extra leaves the field at true.
            loginExistingUser = getIntent().getBooleanExtra(LOGIN_EXISTING_USER,false);
            DLog.v(TAG,"Login existing user : "+loginExistingUser);
        }
        // Check if it contains a branding color
        if (getIntent().hasExtra(BRANDINGCOLOR)) {
            branding_color = getIntent().getIntExtra(BRANDINGCOLOR,-1);
            DLog.v(TAG, "Found Branding Color C : "+branding_color);
        }
        // Check if it contains a YCUrl
        if (getIntent().hasExtra(EXTRA_FEATURE_URL)) {
            // The URL travels unchanged into every TMSSOLoginEvent and stays null when the extra
            // is absent.
            ycUrl = (YCUrl) getIntent().getSerializableExtra(EXTRA_FEATURE_URL);

            if (ycUrl != null) {
                DLog.v(TAG, "Found feature ycurl : "+ycUrl.toStringUrl());
            }
        }

        if (getIntent().hasExtra(EXTRA_TM_SSO_EMBEDDED_MODE))
        {
            this.isEmbeddedMode = getIntent().getBooleanExtra(EXTRA_TM_SSO_EMBEDDED_MODE, false);
        }

        if (getIntent().hasExtra(EXTRA_TM_QUICK_LOGIN)) {
            this.isQuickLogin = getIntent().getBooleanExtra(EXTRA_TM_QUICK_LOGIN, true);
        }

        if (getIntent().hasExtra(EXTRA_TM_AUTO_LOGIN)) {
            this.isAutoLogin = getIntent().getBooleanExtra(EXTRA_TM_AUTO_LOGIN, true);
        }

        Log.d(TAG, "Is logged in? "+PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn());

        // Fetch the parameters from the YCTMPresenceLoginAPIInitializer
        if(YCTMPresenceLoginAPIInitializer.instance != null) {
            // The initializer instance is set by the resolver and cleared in onDestroy; without it
            // the tickets-screen flag stays false and logIntoSSO stays true.
            this.showTicketsScreen = YCTMPresenceLoginAPIInitializer.instance.params.showTicketsScreen();
            this.logIntoSSO = YCTMPresenceLoginAPIInitializer.instance.params.logIntoSSO();
        }

        Log.d(TAG, "Show tickets screen: "+this.showTicketsScreen+" SHould log into our SSO: "+this.logIntoSSO);

        // Open our pref file
        pref = getSharedPreferences(TM_SSO_PREFERENCES_FILE_NAME, 0);
        edit = pref.edit();

        // Runs last so the flags, branding color and SSO settings read above are in place before
        // the SDK is configured and postLoginEvent may fire.
        configurePresence();

    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        // Tapping does nothing unless a user is logged in; otherwise it hides the button and asks
        // the SDK to log out, and the result arrives through the logout callbacks.
        signOut = titlebar.setAdditionalRightUntintedIconButton(this, com.dranotix.pres.sdk.v1.R.drawable.tm_signout_button, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn())
                    return;
                signOut.setVisibility(View.GONE);
                PresenceSDK.getPresenceSDK(getApplicationContext()).logOut();
            }
        }, 0);

        signOut.setPadding(0, 0, 20, 0);

        // Initial visibility mirrors the SDK login state at the moment the title bar is built.
        if (PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn())
            signOut.setVisibility(View.VISIBLE);
        else
            signOut.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {

        Log.d(TAG, "On destroy ");
        // Unregisters the notifier's login listeners, the same call onPresenceSdkConfigSuccessful
        // makes before registering this activity.
        TmxLoginNotifier.getInstance().unregisterAllLoginListeners();

        // Clears the shared parameters, so a later launch needs the resolver to initialize them
        // again, or configurePresence does nothing.
        YCTMPresenceLoginAPIInitializer.instance = null;

        super.onDestroy();

        DLog.v(TAG, "Destroyed Analytics receiver");
        // LocalBroadcastManager ignores unregistering a receiver that was never registered, which
        // happens when config never succeeded.
        if(localBroadcastReceiver != null && localBroadcastManager != null) {

            localBroadcastManager.unregisterReceiver(localBroadcastReceiver);
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onLoginSuccessful(TMLoginApi.BackendName backendName, String token) {

        Log.d("checkLogout", "Inside onLoginSuccessful");

        this.getSharedPreferences(TM_SSO_PREFERENCES_FILE_NAME, 0).edit();
        //Making the sign out button visible on a successful login in any backend.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The visibility change goes through runOnUiThread because SDK callbacks may run
                // off the main thread.
                signOut.setVisibility(View.VISIBLE);
            }
        });


        if (logIntoSSO)
        {
            DLog.v(TAG, "new logins");

            // Any backend other than ARCHTICS, HOST included, fills hostToken.
            if (backendName == TMLoginApi.BackendName.ARCHTICS) {
                archticsToken = token;
            } else {
                hostToken = token;
            }

            // Runs for each successful backend; when showTicketsScreen is false, the first call
            // already finishes the activity.
            postLoginEvent();

        }
    }

    @Override
    public void onLoginFailed(TMLoginApi.BackendName backendName, String s) {
        Log.d(TAG, "Inside onLoginFailed");

    }

    @Override
    public void onLoginCancelled(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "Inside onLoginCancelled");
    }

    @Override
    public void onLoginMethodUsed(TMLoginApi.BackendName backendName, TMLoginApi.LoginMethod loginMethod) {
        Log.d(TAG, "Inside onLoginMethodUsed");
    }

    @Override
    public void onLoginWindowDidDisplay(TMLoginApi.BackendName backendName) {

    }

    @Override
    public void onLoginForgotPasswordClicked(TMLoginApi.BackendName backendName) {
        Log.d(TAG, "Inside onLoginForgotPasswordClicked");
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {

    }

    @Override
    public void onTokenRefreshed(TMLoginApi.BackendName backendName, String s) {

    }

    @Override
    public void onCacheCleared() {
        Log.d(TAG, "Inside onCacheCleared");
    }

    @Override
    public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo) {
        Log.d(TAG, "Inside onMemberUpdated");


        // Empty strings are used only when memberInfo is null; getters on a non-null memberInfo
        // are passed through as returned.
        String id = "";
        String firstName = "";
        String email = "";

        if (null != memberInfo) {
            id = memberInfo.getMemberId();
            firstName = memberInfo.getFirstName();
            email = memberInfo.getEmail();
        }
        // The backend travels as its enum ordinal, so receivers depend on the declaration order of
        // BackendName; a null backend becomes -1.
        int backend = backendName != null ? backendName.ordinal() : -1;

        RxBus.getInstance().post(new TicketMasterLogInEvent(backend, id, firstName, email));
    }

    @Override
    public void onLogoutAllSuccessful() {
        Log.d(TAG, "Inside onLogoutAllSuccessful");
        Log.d(TAG, "User is logged in: "+PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn());

        // Hides sign-out on the UI thread, then announces the full logout on the bus.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signOut.setVisibility(View.GONE);
            }
        });
        RxBus.getInstance().post(new TicketMasterLogOutEvent());
    }

    @Override
    public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {

        Log.d(TAG, "Inside onLogoutSuccessful");

        if(logIntoSSO)
        {
            // Only an archtics logout ends the app's SSO session; other backends post just the
            // generic logout event below.
            if(backendName == TMLoginApi.BackendName.ARCHTICS)
            {
                RxBus.getInstance().post(new TMSSOLogoutEvent());
            }
        }

        // Posted for every backend, whatever logIntoSSO holds.
        RxBus.getInstance().post(new TicketMasterLogOutEvent());

        // Once no backend remains logged in, configurePresence re-registers the config listener
        // and calls setConfig again, leading back through onPresenceSdkConfigSuccessful to restart
        // the SDK.
        Log.d(TAG, "User is logged in: "+PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn());

        // Configure the SDK again once the user is no longer logged in
        if(!PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn())
            configurePresence();
    }

    @Override
    public void onLogoutFailed(TMLoginApi.BackendName backendName, String s) {

        Log.d(TAG, "Inside onLogoutFailed");
    }

    @Override
    public void onPresenceSdkConfigSuccessful() {
        Log.d(TAG, "Inside onPresenceSdkConfigSuccessful");
        // The config listener lasts for one configuration: it is removed here and on failure and
        // re-added by each configurePresence call.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
        // Clearing listeners before registering keeps a reconfiguration from leaving this activity
        // registered twice.
        TmxLoginNotifier.getInstance().unregisterAllLoginListeners();
        // Starts the SDK UI in the layout's fragment container, passing this activity again as a
        // listener.
        PresenceSDK.getPresenceSDK(getApplicationContext()).start(this,
                com.dranotix.pres.sdk.v1.R.id.ticketmaster_fragment_container,
                this);
        TmxLoginNotifier.getInstance().registerLoginListener(this);
        // Analytics broadcasts are listened for only after configuration succeeds.
        configureAnalyticsReceiver();
    }

    @Override
    public void onPresenceSdkConfigFailed(String s) {
        Log.d(TAG, "Inside onPresenceSdkConfigFailed");

        // On failure only the config listener is removed; the SDK is not started and no login
        // listener is registered.
        PresenceSDK.getPresenceSDK(getApplicationContext()).unregisterConfigListener(this);
    }

    @Override
    public void onLoginAllCompleted() {
        Log.d(TAG, "Inside onLoginAllCompleted");

        // Uses whatever tokens earlier onLoginSuccessful calls stored; postLoginEvent checks for
        // empty ones.
        postLoginEvent();

    }

    private void configureAnalyticsReceiver() {

        DLog.v(TAG, "Configure Analytics receiver");

        // Each action added below reaches the receiver only through the in-process
        // LocalBroadcastManager, not through global broadcasts.
        IntentFilter filter = new IntentFilter();
        //My Tickets
        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED");

        //Manage Tickets
        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED");

        //Add Payment Tickets
        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED");

        //Ticket Code
        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED");

        //Ticket Details
        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED");

        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED");

        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED");

        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED");

        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED");

        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED");

        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED");

        filter.addAction("com.dranotix.presencesdk.eventanalytic.action.ACTION_ADD_TO_WALLET_INITIATE");


        if(localBroadcastReceiver != null && localBroadcastManager != null) {
            DLog.v(TAG, "Register Analytics receiver");
            localBroadcastManager.registerReceiver(localBroadcastReceiver, filter);
        }

    }

    @Override
    public String getAnalyticsMinorString()
    {
        // Returns the configured team name, or an empty string when the initializer is cleared or
        // the name is empty.
        if(YCTMPresenceLoginAPIInitializer.instance != null && !TextUtils.isEmpty(YCTMPresenceLoginAPIInitializer.instance.params.teamName)) {

            return YCTMPresenceLoginAPIInitializer.instance.params.teamName;
        }

        return "";
    }

    @Override
    public String getAnalyticsMajorString()
    {
        return "TM_PRESENCE";
    }

    // configures all the required parameters for the presence sdk
    private void configurePresence(){

        // Without an initializer instance and a non-empty host key, nothing is configured, so the
        // SDK is never started in that case.
        if(YCTMPresenceLoginAPIInitializer.instance != null && !TextUtils.isEmpty(YCTMPresenceLoginAPIInitializer.instance.params.getHostKey())) {

            Log.d(TAG, "HostKey is: " + YCTMPresenceLoginAPIInitializer.instance.params.getHostKey());
            PresenceSDK.getPresenceSDK(getApplicationContext()).registerConfigListener(this);

            if(YCTMPresenceLoginAPIInitializer.instance != null && !TextUtils.isEmpty(YCTMPresenceLoginAPIInitializer.instance.params.loginButton)) {
                String loginButtonString = YCTMPresenceLoginAPIInitializer.instance.params.loginButton;

                // Any value other than createAccount selects FORGOT_PASSWORD; for example
                // loginButton=createAccount selects CREATE_ACCOUNT, and an unknown value such as
                // signup selects FORGOT_PASSWORD.
                switch (loginButtonString) {
                    case FORGOT_PASSWORD:
                        //Default option
                        PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD);
                        break;
                    case CREATE_ACCOUNT:
                        PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.CREATE_ACCOUNT);
                        break;
                    default:
                        PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD);
                        break;
                }
            } else {
                PresenceSDK.getPresenceSDK(getApplicationContext()).setLoginAccountOptionButton(PresenceSDK.LoginAccountOption.FORGOT_PASSWORD);
            }

            if (branding_color != -1) {
                // One color fills all three branding slots.
                PresenceSDK.getPresenceSDK(getApplicationContext()).setBrandingColors(this.branding_color, this.branding_color, this.branding_color);
            }

            // An existing session shows sign-out and, when both SSO flags allow, reuses stored
            // access tokens so postLoginEvent can link the user without a new login; finish only
            // schedules closing, so setConfig below still runs.
            if (PresenceSDK.getPresenceSDK(getApplicationContext()).isLoggedIn()) {
                signOut.setVisibility(View.VISIBLE);

                if(logIntoSSO && loginExistingUser)
                {
                    DLog.v(TAG, "link existing logins to our SSO");
                    this.archticsToken = TokenManager.getInstance(getApplicationContext()).getAccessToken(TMLoginApi.BackendName.ARCHTICS);
                    this.hostToken = TokenManager.getInstance(getApplicationContext()).getAccessToken(TMLoginApi.BackendName.HOST);

                    postLoginEvent();
                }
            } else
                signOut.setVisibility(View.GONE);

            // Triggers the config callbacks registered above; success starts the SDK UI.
            PresenceSDK.getPresenceSDK(getApplicationContext()).setConfig(YCTMPresenceLoginAPIInitializer.instance.params.getHostKey(), YCTMPresenceLoginAPIInitializer.instance.params.getTeamName(), YCTMPresenceLoginAPIInitializer.instance.params.shouldUseNewAccountManager(), isQuickLogin, isAutoLogin);

        }
    }

    /**
     * The archtics token wins; the host token is used only when no archtics token exists and the
     * tickets screen is not kept. For example, with archticsToken empty, hostToken set and
     * showTicketsScreen false, it posts a host event and finishes; with showTicketsScreen true it
     * posts nothing and stays open.
     */
    private void postLoginEvent() {
        if(logIntoSSO && loginExistingUser)
        {
            DLog.v(TAG, "login user into SSO");
           if(!TextUtils.isEmpty(archticsToken))
           {
              // The final flag is false with the archtics token and true with the host token
              // below.
              RxBus.getInstance().post(new TMSSOLoginEvent(this.archticsToken, ycUrl, this.isEmbeddedMode, false));
           }
           else if(!showTicketsScreen && !TextUtils.isEmpty(hostToken))
           {
               RxBus.getInstance().post(new TMSSOLoginEvent(this.hostToken, ycUrl, this.isEmbeddedMode, true));
           }

           // Finishes even when no token was posted, so the launcher closes whenever the tickets
           // screen is not requested.
           if(!showTicketsScreen)
           {
               //close the launcher screen
               this.finish();
           }
        }
    }
}
