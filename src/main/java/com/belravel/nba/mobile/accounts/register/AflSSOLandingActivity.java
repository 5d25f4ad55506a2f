/*
 * Drives a sign-up landing screen that offers account creation through a validated form and
 * through configurable sign-in buttons. Each time the screen resumes, it rebuilds its layout and
 * binds the views. It then subscribes to promo and workflow configuration to fill in text, buttons
 * and the privacy link. It also wires form validation to the create button. Every subscription
 * goes into one CompositeSubscription that is created in onResume and released in onPause. All
 * success paths, whether direct registration, anonymous carrier login or a successful
 * login-activity result, end in onSuccessfulRegistration, which opens the requested feature or
 * closes the screen.
 */
package com.belravel.nba.mobile.accounts.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.accounts.SSOResultCode;
import com.belravel.nba.mobile.accounts.YCLoginActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.AnonymousLoginCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.accounts.data.SSOConfigData.AuthButton;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func5;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AflSSOLandingActivity extends YinzMenuActivity {

    /**
     * Intent extra holding the feature URL to open after a successful sign-up; when it is absent,
     * featureYCUrl stays null and success simply finishes the activity.
     */
    public static final String EXTRA_FEATURE_YC_URL = "AflSSOLandingActivity Extra YC Url";
    /**
     * Intent extra holding the feature id that selects which promo configuration is loaded.
     */
    public static final String EXTRA_FEATURE_ID = "AflSSOLandingActivity Extra Feature Id";
    /**
     * Static, so one value is shared by every instance; onActivityResult reads it to choose
     * between parsing the detailed SSO result code and treating any RESULT_OK as success.
     */
    public static boolean isTicketmasterWorkflow;

    private YCUrl featureYCUrl;
    /**
     * Holds the promo configuration stream for the current featureType; it is replaced on every
     * resume.
     */
    private Observable<SSOConfigData.PromoConfig> promoConfigObservable;
    /**
     * Owns every Rx subscription made while the screen is resumed, including nested ones added
     * from click and network callbacks.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Filled by the form validator only when all fields pass, and read when the create button
     * submits.
     */
    private RegistrationData registrationData;
    private String featureType;

    FontTextView introText;
    FontTextView descriptionText;
    LinearLayout buttonFrame;
    FontTextView firstName;
    FontTextView firstError;
    FontTextView lastName;
    FontTextView lastError;
    FontTextView emailAddress;
    FontTextView emailError;
    FontTextView createPassword;
    FontTextView passError1;
    FontTextView passError2;
    FontTextView passMatchError1;
    FontTextView passMatchError2;
    FontTextView confirmPassword;
    FontTextView privacyText;
    Button privacyButton;
    Button createButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent extras are read before super.onCreate runs, so featureType and featureYCUrl
        // are already set when the base class starts.
        DLog.v("AFLSSO", "In onCreate" );

        String featureYCUrlString = getIntent().getStringExtra(EXTRA_FEATURE_YC_URL);
        featureType = getIntent().getStringExtra(EXTRA_FEATURE_ID);
        if(featureYCUrlString != null){
            featureYCUrl = new YCUrl(featureYCUrlString);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only featureType is saved; featureYCUrl is read again from the intent on recreation.
        outState.putString("FEATURE_TYPE", featureType);
        super.onSaveInstanceState(outState);
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate and before onResume, so the saved value
        // replaces the intent value before onResume uses it to fetch promo config.
        this.featureType = savedInstanceState.getString("FEATURE_TYPE");
    }

    @Override
    protected void populateViews() {
        // Intentionally empty: the layout is inflated and populated in onResume through
        // populateFromOnResume instead.
        return;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh container is needed on every resume because onPause unsubscribes the previous
        // one, and an unsubscribed CompositeSubscription immediately unsubscribes anything added
        // to it later.
        mSubscriptions = new CompositeSubscription();
        populateFromOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unsubscribing here tears down the config, form and click bindings together, including
        // any in-flight registration or carrier-check request.
        if(mSubscriptions != null && !mSubscriptions.isUnsubscribed()){
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    public boolean getLockToPortrait() {
        // Portrait is forced on phones only; tablets may rotate.
        return !Config.isTABLET;
    }

    /**
     * Looks up views in the current content view, so it must run after setContentView; each field
     * is rebound on every resume because the layout is re-inflated.
     */
    private void bind(Activity a) {
        introText = (FontTextView) findViewById(R.id.login_activity_intro_text);
        descriptionText = (FontTextView) findViewById(R.id.login_activity_create_text);
        buttonFrame = (LinearLayout) findViewById(R.id.login_activity_button_frame);
        createButton = (Button) findViewById(R.id.create_button);
        firstName = (FontTextView) findViewById(R.id.first_name);
        firstError = (FontTextView) findViewById(R.id.first_error);
        lastName = (FontTextView) findViewById(R.id.last_name);
        lastError = (FontTextView) findViewById(R.id.last_error);
        emailAddress = (FontTextView) findViewById(R.id.email_address);
        emailError = (FontTextView) findViewById(R.id.email_error);
        createPassword = (FontTextView) findViewById(R.id.create_password);
        passError1 = (FontTextView) findViewById(R.id.pass_error_1);
        passMatchError1 = (FontTextView) findViewById(R.id.pass_match_error_1);
        confirmPassword = (FontTextView) findViewById(R.id.confirm_password);
        passError2 = (FontTextView) findViewById(R.id.pass_error_2);
        passMatchError2 = (FontTextView) findViewById(R.id.pass_match_error_2);
        privacyText = (FontTextView) findViewById(R.id.privacy_text);
        privacyButton = (Button) findViewById(R.id.privacy_button);
    }

    @Override
    public String getAnalyticsMajorString() {
        return "SSO_LANDING";
    }

    private void populateFromOnResume() {
        // Re-inflating on every resume gives new, empty views, so text typed before a pause is not
        // kept and buttons are rebuilt from the config.
        setContentView(R.layout.login_ativity);

        bind(this);

        // The promo config depends on featureType, which may come from the intent or from restored
        // state.
        promoConfigObservable = BelravelAccountManager.getPromoConfigObservable(featureType);
        mSubscriptions.add(promoConfigObservable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SSOConfigData.PromoConfig> () {

                    @Override
                    public void call(SSOConfigData.PromoConfig promoConfig) {
                        // The config title is used only when no title is already set, so a title
                        // supplied elsewhere wins.
                        if(TextUtils.isEmpty(mTitle))
                            AflSSOLandingActivity.this.setTitle(promoConfig.title);

                        introText.setText(promoConfig.pageTitle);
                        descriptionText.setText(promoConfig.description);

                        // Each configured button is appended in order; types that addButtonToFrame
                        // does not recognise add nothing.
                        for(AuthButton authButton : promoConfig.buttons){
                            addButtonToFrame(buttonFrame, authButton);
                        }
                    }
                })
        );

        // Loads the registration workflow only to read the privacy text and link from its
        // "register" step.
        mSubscriptions.add(BelravelAccountManager.getWorkflowObservable(WorkflowType.TICKETMASTER_REGISTER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<SSOConfigData.Workflow>() {

                    @Override
                    public void call(SSOConfigData.Workflow workflow) {

                        SSOConfigData.WorkflowStepConfig stepConfig = workflow.getStepConfig("register");
                        if (stepConfig != null) {
                            {
                                // The privacy text is hidden only when it is an empty string; when
                                // the key is missing or not a String, the layout's own text stays.
                                Object text = stepConfig.extraData.get("privacy_text");
                                if (text instanceof String) {
                                    String privacyTextString = (String) text;
                                    if(TextUtils.isEmpty(privacyTextString)){
                                        privacyText.setVisibility(View.GONE);
                                    }else {
                                        privacyText.setText(privacyTextString);
                                    }
                                }
                            }
                            {
                                // The privacy button gets a click listener only when a String URL
                                // is configured; otherwise clicking it does nothing.
                                Object url = stepConfig.extraData.get("privacy_url");
                                if (url instanceof String) {
                                    final String privacy_url = (String) url;
                                    privacyButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            YCUrlResolver.get().resolveUrl(privacy_url, AflSSOLandingActivity.this);
                                        }
                                    });
                                }
                            }

                        }
                    }
                }));



        // combineLatest emits only after all five fields have emitted, then again on every change.
        // RxBinding's textChangeEvents emits the current text on subscribe, so validation runs
        // once as soon as this stream is subscribed and then on each keystroke.
        final Observable<Boolean> formValid = Observable.combineLatest(
                RxTextView.textChangeEvents(firstName),
                RxTextView.textChangeEvents(lastName),
                RxTextView.textChangeEvents(emailAddress),
                RxTextView.textChangeEvents(createPassword),
                RxTextView.textChangeEvents(confirmPassword),
                new Func5<TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, TextViewTextChangeEvent, Boolean>() {

                    @Override
                    public Boolean call(TextViewTextChangeEvent firstName, TextViewTextChangeEvent lastName, TextViewTextChangeEvent email, TextViewTextChangeEvent pass, TextViewTextChangeEvent confirmPass) {
                        // The && chain short-circuits, so once one check fails the later
                        // validators do not run and their error labels keep their previous
                        // visibility. For example, an empty first name leaves the email error
                        // unchanged. As a side effect, a passing form rebuilds registrationData
                        // from the current text.
                        if(validateFirstName(firstName) && validateLastName(lastName) && validateEmail(email) && validatePasses(pass, confirmPass)) {
                            registrationData = new RegistrationData(AuthenticationType.BELRAVEL);
                            registrationData.setFirst(firstName.text().toString());
                            registrationData.setLast(lastName.text().toString());
                            registrationData.setEmail(email.text().toString());
                            registrationData.setPassword(pass.text().toString());
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
        );

       // withLatestFrom pairs each click with the most recent validity value; a click before
       // formValid has emitted is dropped, and formValid itself is subscribed through this chain
       // only.
       mSubscriptions.add( RxView.clicks(createButton)
                .withLatestFrom(formValid, new Func2<Void, Boolean, Boolean>() {
                    @Override
                    public Boolean call(Void aVoid, Boolean valid) {
                        return valid;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(final Boolean formValid) {
                        // On a valid form, registrationData was just rebuilt by the validator from
                        // the same text that produced this true value.
                        if (formValid) {
                            DLog.v("RXSSO", "Submitting to server");
                            mSubscriptions.add(BelravelAccountManager.getRegisterTicketmasterUserResponseObservable(registrationData)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<SSOErrorResponse>() {
                                        @Override
                                        public void call(SSOErrorResponse errorResponse) {
                                            // A null error response means the registration
                                            // succeeded; any non-null response is shown as a
                                            // dialog with its own title and message.
                                            if (errorResponse == null) {
                                                onSuccessfulRegistration();
                                            } else {
                                                Popup.actionPopup(AflSSOLandingActivity.this, errorResponse.errorTitle, errorResponse.errorMessage, new Runnable() {
                                                    public void run() {
                                                    }
                                                }, "OK");
                                            }
                                        }
                                    })
                            );
                        } else {
                            // Nothing else happens on an invalid form; the validators have already
                            // shown the relevant error labels.
                            DLog.v("RXSSO", "Form invalid");
                        }
                    }
                })
        );
    }

    /**
     * The request code is not checked, so results from both login launches (12) and the
     * registration launch (10) are handled the same way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String ycLoginResultCode = null;

        if(data != null){
            // The SSO result code comes only from the returned intent, so ssoResultCode is
            // non-null only when data is non-null.
            ycLoginResultCode = data.getStringExtra("YC SSO auth result code");
            DLog.v("SSO", "Found SSO result code: " + ycLoginResultCode);
        }

        SSOResultCode ssoResultCode = null;

        if(ycLoginResultCode != null){
            // Enum valueOf throws IllegalArgumentException for a name that is not an SSOResultCode
            // constant.
            ssoResultCode = SSOResultCode.valueOf(ycLoginResultCode);
        }

        // Cancelled or failed results fall through with no action and the user stays on this
        // screen.
        if(resultCode == RESULT_OK){
            if(isTicketmasterWorkflow){
                // In the third-party workflow, RESULT_OK without a recognised result code does
                // nothing.
                if(ssoResultCode != null){
                    switch(ssoResultCode){
                        case LINK_ACCOUNT_SUCCESS:
                        case THIRD_PARTY_LOGIN_SUCCESS:{
                            DLog.v("SSO", "Successful 3P link, launching sso feature");
                            onSuccessfulRegistration();
                            break;
                        }
                        case LINK_ACCOUNT_FAILURE:{
                            Popup.popup(this, "Authentication Error", "There was a problem authenticating this account.  Please try again later.");
                            break;
                        }
                        case THIRD_PARTY_YC_REGISTRATION_SUCCESS:{
                            DLog.v("SSO", "Successful YC SSO registration, try to link 3P account");
                            if(isTicketmasterWorkflow){

                                // data is non-null here because ssoResultCode could only be set
                                // from it.
                                AccountCredentials tmCreds = (AccountCredentials) data.getSerializableExtra("YC SSO third party service auth credentials");

                                if(tmCreds != null) {
                                    DLog.v("SSO", "Found TM account credentials: account: " + tmCreds.accountId);
                                    // Links the returned third-party credentials with no listener,
                                    // then treats the flow as successful without waiting for the
                                    // link to finish.
                                    BelravelAccountManager.linkAccount(null, tmCreds);
                                    onSuccessfulRegistration();
                                }else {
                                    DLog.v("SSO", "TM CREDS NULL");
                                }
                            }
                            break;
                        }
                        default:{
                            break;
                        }
                    }
                }
            }else{
                //Some other workflow that just has a result OK intent from the login activity.
                onSuccessfulRegistration();
            }
        }
    }

    /**
     * Inflates a view for each known button type and binds its click to that type's sign-in flow.
     * Three types are handled; any other type leaves buttonLayout null and nothing is added. Click
     * subscriptions go into mSubscriptions, so they stop working after onPause until the buttons
     * are rebuilt on resume.
     */
    private void addButtonToFrame(LinearLayout buttonFrame, AuthButton button){
        View buttonLayout = null;
        if(button.type.equals(WorkflowType.TICKETMASTER)) {
            buttonLayout = LayoutInflater.from(AflSSOLandingActivity.this).inflate(R.layout.afl_lockout_button_club_apps, buttonFrame, false);

            mSubscriptions.add(
                    RxView.clicks(buttonLayout)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {

                                    Intent belravelLogin = new Intent(AflSSOLandingActivity.this, YCLoginActivity.class);
                                    belravelLogin.putExtra("LoginActivity workflow config", BelravelAccountManager.getWorkflow(WorkflowType.TICKETMASTER));
                                    // Tells the login activity to link an account when a user is
                                    // already authenticated, instead of logging in fresh.
                                    belravelLogin.putExtra("Login Activity is link account", BelravelAccountManager.isUserAuthenticated());
                                    startActivityForResult(belravelLogin, 12);
                                }
                            })
            );

        }else if(button.type.equals(WorkflowType.ANONYMOUS)) {
            buttonLayout = LayoutInflater.from(AflSSOLandingActivity.this).inflate(R.layout.afl_lockout_button_telstra, buttonFrame, false);

            mSubscriptions.add(
                    RxView.clicks(buttonLayout)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    // The spinner is hidden on every path below: success, failure
                                    // and a failed carrier check.
                                    showSpinner();
                                    // Verify we're on a Telstra network
                                    mSubscriptions.add(BelravelAccountManager.getCarrierCheckObservable()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<Boolean>() {
                                                @Override
                                                public void call(Boolean isTelstra) {
                                                    // Anonymous authentication is attempted only when
                                                    // the carrier check returns true; otherwise a
                                                    // generic error dialog is shown.
                                                    if(isTelstra){
                                                        BelravelAccountManager.authenticateUser(AuthenticationType.ANONYMOUS, new BelravelAccountManager.AccountRequestListener() {
                                                            @Override
                                                            public void onSuccess(AccountRequestType accountRequestType, Object o) {
                                                                postHideSpinner();
                                                                // Success counts only for an AUTHENTICATE request
                                                                // type; other request types reported to this
                                                                // listener only hide the spinner.
                                                                if (accountRequestType.equals(AccountRequestType.AUTHENTICATE)) {
                                                                    onSuccessfulRegistration();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFailure(AccountRequestType accountRequestType, int i, SSOErrorResponse ssoErrorResponse) {
                                                                postHideSpinner();
                                                                if (accountRequestType.equals(AccountRequestType.AUTHENTICATE)) {
                                                                    Popup.actionPopup(AflSSOLandingActivity.this, ssoErrorResponse.errorTitle, ssoErrorResponse.errorMessage, new Runnable() {
                                                                        public void run() {
                                                                        }
                                                                    }, getResources().getString(R.string.ok));
                                                                }
                                                            }
                                                        }, new AnonymousLoginCredentials(AnalyticsManager.getUserId(AflSSOLandingActivity.this), AnalyticsManager.getAnalyticsId()));
                                                    } else {
                                                        postHideSpinner();
                                                        Popup.actionPopup(AflSSOLandingActivity.this, getResources().getString(R.string.generic_error_title),
                                                                getResources().getString(R.string.telstra_auth_error_messge),
                                                                new Runnable() {
                                                                    public void run() {
                                                                    }
                                                                }, getResources().getString(R.string.ok));
                                                    }

                                                }
                                            }));
                                }
                            })
            );


        }else if (button.type.equals(WorkflowType.BELRAVEL_LOGIN)){
            // Uses the same button layout as the third-party type but launches the login workflow
            // without the link-account flag.
            buttonLayout = LayoutInflater.from(AflSSOLandingActivity.this).inflate(R.layout.afl_lockout_button_club_apps, buttonFrame, false);

            mSubscriptions.add(
                    RxView.clicks(buttonLayout)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    SSOConfigData.Workflow belravelLoginWorkflow = BelravelAccountManager.getWorkflow(WorkflowType.BELRAVEL_LOGIN);

                                    Intent belravelLogin = new Intent(AflSSOLandingActivity.this, YCLoginActivity.class);
                                    belravelLogin.putExtra("LoginActivity workflow config", belravelLoginWorkflow);
                                    startActivityForResult(belravelLogin, 12);
                                }
                            })
            );

        }

        if(buttonLayout !=null) {
            buttonFrame.addView(buttonLayout);
        }

    }

    /**
     * Shared end point for every success path; it fires profile refreshes and then leaves this
     * screen.
     */
    private void onSuccessfulRegistration(){

        // Both calls start background updates and are not waited on before navigation.
        BelravelAccountManager.getBasicUserProfile(null);
        BelravelAccountManager.updateProfileCarrierString();

        // The toast is posted to the UI thread so it can show whichever thread the success
        // callback arrived on.
        AflSSOLandingActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AflSSOLandingActivity.this, "Success!", Toast.LENGTH_LONG).show();
            }
        });
        if(featureYCUrl != null){
            // REPLACE_TOP has the feature take this screen's place; with no feature URL the
            // activity just finishes.
            YCUrlResolver.get().resolveUrl(featureYCUrl, this, URLResolver.LaunchType.REPLACE_TOP);
        }else {
            finish();
        }
    }

    /**
     * Launches the registration activity with request code 10, adding third-party credentials only
     * when they are given.
     */
    private void startBelravelRegistration(SSOConfigData.Workflow registrationWorkflow, AccountCredentials thirdPartyCreds){
        DLog.v("SSO", "Starting registration activity for result");
        Intent belravelRegister = new Intent(this, YCRegisterAccountActivity.class);
        belravelRegister.putExtra("belravel registration workflow", registrationWorkflow);
        if(thirdPartyCreds != null){
            belravelRegister.putExtra("belravel registration workflow third party credentials", thirdPartyCreds);
        }
        startActivityForResult(belravelRegister, 10);
    }

    /**
     * Any non-empty text passes, including whitespace only; the error label is shown or hidden to
     * match.
     */
    private boolean validateFirstName(TextViewTextChangeEvent fn){
        if (!TextUtils.isEmpty(fn.text())) {
            firstError.setVisibility(View.GONE);
            return true;
        } else {
            firstError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    private boolean validateLastName(TextViewTextChangeEvent ln){
        if (!TextUtils.isEmpty(ln.text())) {
            lastError.setVisibility(View.GONE);
            return true;
        } else {
            lastError.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Both checks always run, so both pairs of error labels update together rather than stopping
     * at the first failure.
     */
    private boolean validatePasses(TextViewTextChangeEvent pass, TextViewTextChangeEvent confPass){
        boolean valid = true;

        // The match check compares exact strings; case and trailing spaces count.
        if(!(pass.text().toString().equals(confPass.text().toString()))){
            passMatchError1.setVisibility(View.VISIBLE);
            passMatchError2.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            passMatchError1.setVisibility(View.GONE);
            passMatchError2.setVisibility(View.GONE);
        }

        // The whole password must be 8 to 20 characters with at least one digit, one lowercase and
        // one uppercase letter. For example, "Abcdefg1" passes, while "abcdefg1" fails with no
        // uppercase letter. A 21-character string also fails because matches needs the entire text
        // to match.
        if(!(pass.text().toString().matches("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{8,20})"))){
            passError1.setVisibility(View.VISIBLE);
            passError2.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            passError1.setVisibility(View.GONE);
            passError2.setVisibility(View.GONE);
        }

        return valid;

    }

    /**
     * Android's EMAIL_ADDRESS pattern must match the whole text, so leading or trailing spaces
     * fail validation.
     */
    private boolean validateEmail(TextViewTextChangeEvent email){
        if (Patterns.EMAIL_ADDRESS.matcher(email.text().toString()).matches()) {
            emailError.setVisibility(View.GONE);
            return true;
        } else {
            emailError.setVisibility(View.VISIBLE);
            return false;
        }
    }

}
