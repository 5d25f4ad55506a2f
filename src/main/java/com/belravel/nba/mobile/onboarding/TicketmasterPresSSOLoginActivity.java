/*
 * Links an account to the app's sign-in with a token passed in the launching intent, then may open
 * a follow-up link and closes. The extras are read before super.onCreate. With a token present, a
 * spinner shows and linkTMtoSSO either signs in with the token, when no user is signed in, or
 * links the token to the current session, in both cases with this activity as the listener.
 * Success hides the spinner and resolves the launch URL, while failure shows a popup whose OK
 * closes the activity. unlinkTMtoSSO is a static call that only logs its outcome.
 */
package com.belravel.nba.mobile.onboarding;

import android.os.Bundle;
import android.util.Log;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

public class TicketmasterPresSSOLoginActivity extends YinzMenuActivity implements BelravelAccountManager.AccountRequestListener {

    /**
     * Intent extra keys; onCreate reads each one only if it is present.
     */
    public final static String TM_SSO_TOKEN = "TM PRESENCE SSO TOKEN";
    public final static String EXTRA_FEATURE_LAUNCH_URL = "TM PRESENCE SSO Feature url";
    public final static String PROMO_CONFIG = "TM PRESENCE PROMO CONFIG";
    private String token;
    private YCUrl ycUrl;
    private AccountCredentials tmCreds;
    private boolean isLoggedIn;
    private SSOConfigData.PromoConfig promoConfig;
    /**
     * Applies to this instance only; a newly created activity starts again with false.
     */
    private volatile boolean hasRun = false;  // Prevents linking the account more than once


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            if (getIntent().hasExtra(TM_SSO_TOKEN))
                token = getIntent().getStringExtra(TM_SSO_TOKEN);
            if (getIntent().hasExtra(EXTRA_FEATURE_LAUNCH_URL))
                ycUrl = (YCUrl) getIntent().getSerializableExtra(EXTRA_FEATURE_LAUNCH_URL);
            if (ycUrl != null)
                Log.d("checkLogout in TMSSO", "YCurl is: " + ycUrl.toStringUrl());
            if (getIntent().hasExtra(PROMO_CONFIG))
                promoConfig = (SSOConfigData.PromoConfig) getIntent().getSerializableExtra(PROMO_CONFIG);
        }
        super.onCreate(savedInstanceState);

            // Without a token, no request starts and the activity stays open.
            if (token != null) {
                postShowSpinner();
                Log.d("checkLogout in TMSSO", "Token received");
                linkTMtoSSO(token);
            }

    }


    /**
     * Called for either request that linkTMtoSSO starts.
     */
    @Override
    public void onSuccess(AccountRequestType requestType, Object responseData) {
        postHideSpinner();
        launchFeature();
    }

    @Override
    public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse error) {
        postHideSpinner();
        Popup.actionPopup(this, mainHandler, error.errorTitle, error.errorMessage, new Runnable() {

            @Override
            public void run() {
                finish();
            }
        }, "OK");
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    /**
     * The activity finishes in both branches; a launch URL that is not a YC link is dropped
     * without being opened.
     */
    private void launchFeature() {
        if (ycUrl != null) {
            if (ycUrl.isYCLink()) {
                YCUrlResolver.get().resolveUrl(ycUrl, this);
            }
            finish();
        }
        else {
            finish();
        }
    }

    private void linkTMtoSSO(String token){
        if (hasRun) return;  // Only link once
        hasRun = true;
        if (token != null) {
            tmCreds = new AccountCredentials(AuthenticationType.TICKETMASTER_ARCHTICS,token);
            // With no signed-in user, the token is used to sign in; with an existing session, the
            // account is linked to it.
            if (!BelravelAccountManager.isUserAuthenticated())
                BelravelAccountManager.authenticateUser(AuthenticationType.TICKETMASTER_ARCHTICS,this,tmCreds);
            else
                BelravelAccountManager.linkAccount(this, tmCreds);
        } else
            finish();
    }

    /**
     * Uses its own listener, so it needs no activity instance, and both outcomes are only logged.
     */
    public static void unlinkTMtoSSO(){
        BelravelAccountManager.unlinkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object responseData) {
                DLog.v("SSO|TM_ARCTICS|Janrain|MLSE","Successfully unlinked account for type: ");
            }

            @Override
            public void onFailure(AccountRequestType requestType, int errorCode, SSOErrorResponse error) {
                DLog.v("SSO|TM_ARCTICS|Janrain|MLSE","Failure unlinking account. Response code: "+errorCode+" title: "+error.errorTitle+" message: "+error.errorMessage);
            }
        },AuthenticationType.TICKETMASTER_ARCHTICS);
    }


}
