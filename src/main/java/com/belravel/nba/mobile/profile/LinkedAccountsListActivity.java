/*
 * Shows a single Facebook row that links or unlinks a Facebook login for single sign-on, depending
 * on whether the stored authenticated accounts contain MLSEFACEBOOK. Linking starts the Facebook
 * login flow, whose result comes back through onActivityResult; that method sends the current
 * access token to BelravelAccountManager.linkAccount. Unlinking calls
 * BelravelAccountManager.unlinkAccount directly. On either success the stored account list is
 * updated and reloaded into accounts, which decides what the next click does, and updateUI
 * switches the icon and the "X" or ">" marker on the UI thread.
 */
package com.belravel.nba.mobile.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AuthedUserAccounts;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobileapp.R;

import java.util.Arrays;

/**
 *<p>
 *This class displays Social Account auth options for SSO purposes</p>
 */

public class LinkedAccountsListActivity extends YinzMenuActivity implements View.OnClickListener {

    LinearLayout facebookAcc;
    ImageView status_icon;
    FontTextView click_me_text;


    /**
     * Snapshot of the stored authed accounts. It is read on every click to choose between link and
     * unlink, so it is reloaded after each successful change.
     */
    AuthedUserAccounts accounts;

    /**
     * Created in onCreate and handed each activity result before the current token is checked.
     */
    CallbackManager callbackManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_linked_accounts);

        accounts = BelravelAccountManager.getStoredAuthedUserAccounts(this);

        facebookAcc = (LinearLayout) findViewById(R.id.accFacebook);
        status_icon = (ImageView) findViewById(R.id.fb_status_icon);
        click_me_text = (FontTextView) findViewById(R.id.click_me);
        facebookAcc.setOnClickListener(this);

        callbackManager = CallbackManager.Factory.create();

        // The linked state shows the facebook drawable with "X" (a tap unlinks). Otherwise the row
        // shows icon_facebook with ">" (a tap links). These are the same pairs updateUI sets.
        if (accounts.size() > 0 && accounts.contains(AuthenticationType.MLSEFACEBOOK)) {
            DLog.v("SSO|Facebook|Janrain|Northwind", "FB is connected");
            status_icon.setImageResource(R.drawable.facebook);
            click_me_text.setText("X");
        } else{
            DLog.v("SSO|Facebook|Janrain|Northwind", "FB is not connected");
            status_icon.setImageResource(R.drawable.icon_facebook);
            click_me_text.setText(">");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DLog.v("SSO", "Came in Onclick");
        // Same test as onCreate: a linked account is unlinked through the JANRAIN type, and
        // anything else starts the login flow.
        if (accounts.size() > 0 && accounts.contains(AuthenticationType.MLSEFACEBOOK)) {
            DLog.v("SSO", "Came in to unlink " + accounts.size() + accounts.contains(AuthenticationType.MLSEFACEBOOK));
            unlinkFacebookAccount(AuthenticationType.JANRAIN);
        } else{
            DLog.v("SSO", "Came in to link " + accounts.size() + accounts.contains(AuthenticationType.MLSEFACEBOOK));
            linkFacebookAccount();
        }
    }


    private void linkFacebookAccount() {

        SSOConfigData.AuthAccount fbConfig = BelravelAccountManager.getAuthAccountConfig(AuthenticationType.FACEBOOK);

        // Uses the configured read permissions when there are any, otherwise only "email". The
        // login result is delivered later to onActivityResult, not returned here.
        if (fbConfig.permissions.size() > 0) {

            for (String permission: fbConfig.permissions) {

                DLog.v("SSO|Facebook|Janrain|Northwind", "Facebook LoginButton Permission: " + permission);
            }

            LoginManager.getInstance().logInWithReadPermissions(this, fbConfig.permissions);

        }
        else{

            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(new String[]{"email"}));
        }
    }

    /**
     * On success the stored account list gains MLSEFACEBOOK. On failure the spinner is hidden and
     * the server's error title and message appear in a popup whose OK button does nothing more.
     */
    private void linkAccount(final AccountCredentials creds ) {

        BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object response) {

                DLog.v("SSO|Facebook|Janrain|Northwind", "Successfully linked account, retrieving user data.");
                onLinkEventSuccess(creds.accountType);
            }

            @Override
            public void onFailure(AccountRequestType type, int responseCode, SSOErrorResponse responseObject) {

                DLog.v("SSO|Facebook|Janrain|Northwind", "Failure linking account.  Response code: " + responseCode + " title: " + responseObject.errorTitle + " message: " + responseObject.errorMessage);
                postHideSpinner();
                Popup.actionPopup(LinkedAccountsListActivity.this, mainHandler, responseObject.errorTitle, responseObject.errorMessage, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK");
            }
        }, creds);
    }

    /**
     * authType is the type sent to the server and logged; the local removal in
     * onUnLinkEventSuccess always targets MLSEFACEBOOK.
     */
    private void unlinkFacebookAccount(final AuthenticationType authType) {
        BelravelAccountManager.unlinkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType type, Object response) {

                DLog.v("SSO|Facebook|Janrain|Northwind", "Successfully unlinked account for type: " + authType);
                onUnLinkEventSuccess(authType);
            }
            @Override
            public void onFailure(AccountRequestType type, int responseCode, SSOErrorResponse responseObject) {

                DLog.v("SSO|Facebook|Janrain|Northwind", "Failure unlinking account. Response code: " + responseCode + " title: " + responseObject.errorTitle + " message: " + responseObject.errorMessage);

                postHideSpinner();
                Popup.actionPopup(LinkedAccountsListActivity.this, mainHandler, responseObject.errorTitle, responseObject.errorMessage, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, "OK");
            }
        }, authType);
    }

    private void onUnLinkEventSuccess(AuthenticationType accountType){
        DLog.v("SSO|Facebook|Janrain|Northwind", "Unlink Event Success, removing MLSEFACEBOOK");
        // Removes the account and then reloads, so accounts matches storage and the next click
        // starts a link.
        BelravelAccountManager.removeAuthedUserAccount(LinkedAccountsListActivity.this, AuthenticationType.MLSEFACEBOOK);
        accounts = BelravelAccountManager.getStoredAuthedUserAccounts(LinkedAccountsListActivity.this);
        updateUI("UNLINK");
    }

    private void onLinkEventSuccess(AuthenticationType accountType) {
        DLog.v("SSO|Facebook|Janrain|Northwind", "Link Event Success adding MLSEFACEBOOK");
        // Adds the account and then reloads, so accounts matches storage and the next click starts
        // an unlink.
        BelravelAccountManager.addAuthedUserAccount(LinkedAccountsListActivity.this, AuthenticationType.MLSEFACEBOOK);
        accounts = BelravelAccountManager.getStoredAuthedUserAccounts(LinkedAccountsListActivity.this);
        updateUI("LINK");
    }

    private void updateUI(String fbEvent)
    {
        // The view changes are posted with runOnUiThread so they run on the main thread, whichever
        // thread delivers the listener callback. Any string other than LINK or UNLINK leaves the
        // row unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (fbEvent) {
                    case "UNLINK":
                        status_icon.setImageResource(R.drawable.icon_facebook);
                        click_me_text.setText(">");
                        break;
                    case "LINK":
                        status_icon.setImageResource(R.drawable.facebook);
                        click_me_text.setText("X");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every result this activity receives. After the callback manager sees it, any
        // current Facebook token, whatever the request code, is sent for linking as JANRAIN
        // credentials; with no current token only a log line is written.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        AccessToken accessTok = AccessToken.getCurrentAccessToken();

        if (accessTok != null) {
            DLog.v("SSO|Facebook|Janrain|Northwind", "Token was found");
            linkAccount(new AccountCredentials(AuthenticationType.JANRAIN, AccessToken.getCurrentAccessToken().getToken()));
        } else {
            DLog.v("SSO|Facebook|Janrain|Northwind", "No facebook token found");
        }
    }
}
