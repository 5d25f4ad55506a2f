/*
 * Runs the join step of onboarding as a fragment, in one of two modes set by loginType: register
 * (first name, last name, email, password) or log in to an existing account (email and password).
 * Losing focus on a field tints it and shows its label, and gaining focus hides the label; the
 * submit buttons call validateData, which copies the field text into shared fields and, for
 * registration, into a new RegistrationData. Registration goes from the form panel to an opt-in
 * panel whose buttons set optedIn and send the request, while login is sent straight from the
 * sign_me_up button. If the user was authenticated when the view was created, the credentials are
 * linked to that account instead. Each success path ends in onSSOEventFinished, whose profile
 * subscription is held in mSubscription until it completes or onDestroy cancels it.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.belravel.common.android.activity.OnBackButtonHook;
import com.belravel.common.android.activity.OnBackPressedListener;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.AccountRequestType;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.AccountCredentials;
import com.belravel.nba.mobile.accounts.data.RegistrationData;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobileapp.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is the focus listener for all four edit texts, so one onFocusChange handles every
 * field by switching on the view id.
 */
public class MLSEOnboardingJoinTwo extends MLSEOnboardingBaseFragment implements View.OnFocusChangeListener, OnBackButtonHook {

    /**
     * loginType is compared against these two values, but the field starts at 0, which is neither,
     * until stLoginType sets it.
     */
    public static final int LOGIN_TYPE_REGISTER = 1;
    public static final int LOGIN_TYPE_EXISTING = 2;

    private LinearLayout rootLayout;

    /**
     * Read by validateData on each submit and by the focus handlers; clearResponse empties all
     * four.
     */
    private EditText mFirstNameEditText,
            mLastNameEditText,
            mEmailEditText,
            mPasswordEditText;

    /**
     * Inline error labels shown and hidden by validateEditText, removeErrorMessage and
     * clearResponse; showORhideText is the tappable SHOW or HIDE label for the password.
     */
    private FontTextView validateFirstName,
            validateLastName,
            validateEmail,
            validatePassword,
            showORhideText;

    private FontTextView captionFirstName,
            captionLastName,
            captionEmail,
            captionPassword,
            headerText1,
            headerText2,
            forgotText,
            passwordHint;

    /**
     * login is the view with id sign_me_up, and its text switches between log in and sign me up by
     * mode; proceed opens the opt-in panel; buttonSignMeUp and buttonNoTHanks sit on that panel
     * and send the registration.
     */
    private Button login, proceed, buttonSignMeUp;
    FontTextView buttonNoTHanks;
    private LinearLayout optInLayout,optInScreenLayout,nonOptinScreenLayout;
    private ImageView optInCheck;

    /**
     * A copy of the field text taken by validateData; onSSOLoginEvent builds credentials from
     * email and pass, so it only sees what the last validateData call read.
     */
    private String email, pass, first, last;

    /**
     * Starts at 0. onResume treats any value other than LOGIN_TYPE_EXISTING as register, while
     * validateData and validateEditText apply the register rules only for LOGIN_TYPE_REGISTER.
     */
    private int loginType;

    /**
     * Flipped by the check image and overwritten by the two opt-in panel buttons just before
     * sending; onSSORegisterEvent writes it into data.
     */
    private boolean optedIn = false;
    private boolean showPassword = false;
    /**
     * Read once in onCreateView; when true, login and registration link the new credentials to the
     * current account instead of signing in afresh.
     */
    private boolean userAuthenticated = false;


    private OnBackPressedListener mOnBackPressedListener;

    /**
     * Never null: it is set here and replaced only by a new object when register validation
     * passes. onSSORegisterEvent adds the opt-in keys to whichever object is current.
     */
    RegistrationData data = new RegistrationData();

    /**
     * Holds the profile subscription so that onCompleted and onDestroy can unsubscribe it.
     */
    private Subscription mSubscription;


    /**
     * Takes no arguments; the mode comes later through stLoginType, which needs the views built
     * first.
     */
    public static MLSEOnboardingJoinTwo newInstance() {
        MLSEOnboardingJoinTwo fragment = new MLSEOnboardingJoinTwo();
        return fragment;
    }

    /**
     * super.onCreateView supplies the container that is returned, and this screen's own layout is
     * inflated separately and added to the contents card. If getContentsCardView returns null, the
     * form is never attached.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.mlse_fragment_onboarding_join_two, container, false);
        // The normal font goes on the inflated layout first; the semi-bold, bold and header font
        // calls on single views come later, so their typefaces are applied after this one.
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_normal), v, 0);

        rootLayout = (LinearLayout) v.findViewById(R.id.mlse_onboarding_login_signup_root);
        // Read only here, so a sign-in that happens after the view is created does not change the
        // link-or-login choice.
        userAuthenticated = BelravelAccountManager.isUserAuthenticated();
        mFirstNameEditText = (EditText) v.findViewById(R.id.first_name);
        mLastNameEditText = (EditText) v.findViewById(R.id.last_name);
        mEmailEditText = (EditText) v.findViewById(R.id.email);
        mPasswordEditText = (EditText) v.findViewById(R.id.password);

        mFirstNameEditText.setOnFocusChangeListener(this);
        mLastNameEditText.setOnFocusChangeListener(this);
        mEmailEditText.setOnFocusChangeListener(this);
        mPasswordEditText.setOnFocusChangeListener(this);


        validateFirstName = (FontTextView) v.findViewById(R.id.validate_first_name);
        validateLastName = (FontTextView) v.findViewById(R.id.validate_last_name);
        validateEmail = (FontTextView) v.findViewById(R.id.validate_email);
        validatePassword = (FontTextView) v.findViewById(R.id.validate_password);

        // Label text is set once here; after this only the visibility changes.
        validateFirstName.setText(R.string.mlse_validateFirstname);
        validateLastName.setText(R.string.mlse_validateLastname);
        validateEmail.setText(R.string.mlse_validateEmail);
        validatePassword.setText(R.string.mlse_validatePassword);


        showORhideText = (FontTextView) v.findViewById(R.id.mlse_hide_show_button);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), showORhideText, 0);

        showORhideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first, and then the branch reads its new value: the first
                // tap sets it to true, unmasks the text and shows HIDE.
                showPassword = !showPassword;

                // if password textView is clear
                if (showPassword) {
                    showORhideText.setText("HIDE");
                    // A null transformation shows the raw characters; a new
                    // PasswordTransformationMethod masks them again.
                    mPasswordEditText.setTransformationMethod(null);
                } else {
                    showORhideText.setText("SHOW");
                    mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
                }
            }
        });


        captionEmail = (FontTextView) v.findViewById(R.id.caption_text_email);
        captionFirstName = (FontTextView) v.findViewById(R.id.caption_text_firstname);
        captionLastName = (FontTextView) v.findViewById(R.id.caption_text_lastname);
        captionPassword = (FontTextView) v.findViewById(R.id.caption_text_password);

        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), captionEmail, 0);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), captionFirstName, 0);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), captionLastName, 0);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), captionPassword, 0);

        headerText1 = (FontTextView) v.findViewById(R.id.login_header_text_1);
        headerText2 = (FontTextView) v.findViewById(R.id.login_header_text_2);
        forgotText = (FontTextView) v.findViewById(R.id.mlse_onboarding_forgot_pass_link);
        passwordHint = (FontTextView) v.findViewById(R.id.login_password_hint);

        // headerText2 stays hidden, although setupForRegister and setupForLogin still set its
        // text.
        headerText2.setVisibility(View.GONE);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), headerText2, 0);
        SpannableString spanString = new SpannableString("Forgot Password?");
        // The span runs from 0 to the string's length, so the whole link text is underlined.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        forgotText.setText(spanString);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), forgotText, 0);

        // login and the listener attached further down both resolve the same sign_me_up id, so
        // they act on one button.
        login = (Button) v.findViewById(R.id.sign_me_up);
        proceed = (Button) v.findViewById(R.id.proceed_to_opt_in);
        buttonSignMeUp = (Button) v.findViewById(R.id.optIn_sign_me_up);
        buttonNoTHanks = (FontTextView) v.findViewById(R.id.optIn_no_thanks);

        optInLayout = (LinearLayout)v.findViewById(R.id.mlse_onboarding_optin_text);
        optInScreenLayout=(LinearLayout)v.findViewById(R.id.mlse_root_opt_in_screen);
        nonOptinScreenLayout= (LinearLayout)v.findViewById(R.id.mlse_root_non_opt_in_screen_layout);

        optInCheck = (ImageView)v.findViewById(R.id.mlse_onboarding_optin_check);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), optInScreenLayout, 0);


        // Only flips the flag and the image. setupForRegister sets the image from optedIn again,
        // so the check stays in step after a resume.
        optInCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optedIn = !optedIn;
                optInCheck.setImageResource(optedIn ? R.drawable.icon_check : android.R.color.transparent);
            }
        });

        // When input is valid, hides the form panel and shows the opt-in panel. No request is sent
        // from here; the opt-in buttons send it using the data built by this validateData call.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateData()){
                    if(data!=null){
                        nonOptinScreenLayout.setVisibility(View.GONE);
                        optInScreenLayout.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Forces optedIn to true whatever the check image showed, then registers without
        // validating again.
        buttonSignMeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optedIn = true;
                onSSORegisterEvent();
            }
        });

        buttonNoTHanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forces optedIn to false, then sends the same registration as the accept button.
                optedIn = false;
                onSSORegisterEvent();
            }
        });

        /*
        * Button Text
        * */
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_bold), v.findViewById(R.id.sign_me_up), 0);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), v.findViewById(R.id.login_header_text_1), 0);

        // In login mode this button is visible and signs in after validation. In any other mode it
        // calls onSSORegisterEvent directly and skips the opt-in panel.
        v.findViewById(R.id.sign_me_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateData()) {
                    if (loginType == LOGIN_TYPE_EXISTING) {
                        onSSOLoginEvent();
                    } else {
                        onSSORegisterEvent();
                    }
                }
            }
        });

        forgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the team domain page in a web activity and passes a script that renders
                // the page's forgot-password screen.
                String resetUrl = getString(R.string.team_domain_url);
                getOnboardingActivity().launchWebActivity(resetUrl, "janrain.capture.ui.renderScreen('forgotPassword')");
            }
        });

        CardView mCardView = getContentsCardView();
        if (mCardView != null)
            mCardView.addView(v);

        return view;
    }




    /**
     * Reapplies the mode's layout on each resume. This also hides the opt-in panel again and logs
     * a page view each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loginType == LOGIN_TYPE_EXISTING)
            setupForLogin();
        else setupForRegister();
    }

    /**
     * Unsubscribes before the fragment is torn down, so a late profile does not reach onNext and
     * touch the activity.
     */
    @Override
    public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
        super.onDestroy();
    }

    // Method for validation fields
    private boolean validateData() {
        // All four fields are copied before any check, so the shared fields hold the latest text
        // even when validation fails. Each failing check sets an error on its field and returns at
        // once, so one error is reported per attempt.
        first = mFirstNameEditText.getText().toString();
        last = mLastNameEditText.getText().toString();
        email = mEmailEditText.getText().toString();
        pass = mPasswordEditText.getText().toString();

        if (loginType == LOGIN_TYPE_REGISTER) {
            /*
            * First name, Last name , Email , Password
            * Validation
            * */
            if (TextUtils.isEmpty(first)) {
                mFirstNameEditText.setError(getString(R.string.mlse_onboarding_reg_fname_error_msg));
                return false;
            }

            if (TextUtils.isEmpty(last)) {
                mLastNameEditText.setError(getString(R.string.mlse_onboarding_reg_lname_error_msg));
                return false;
            }

            // An empty email is rejected before the Android EMAIL_ADDRESS pattern is tried.
            if (TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                mEmailEditText.setError(getString(R.string.mlse_onboarding_reg_email_error_msg));
                return false;
            }

            // The lookaheads need at least one digit, one lowercase and one uppercase letter, and
            // matches() anchors the length of 6 to 20. "Abc123" passes; "abc123" fails for lack of
            // an uppercase letter; "Abcdefgh" fails for lack of a digit.
            if (TextUtils.isEmpty(pass) || !pass.matches("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20}")) {
                mPasswordEditText.setError(getString(R.string.mlse_onboarding_reg_pass_error_msg));
                return false;
            }
            // A fresh object is built for each valid attempt, which drops any opt-in keys put on
            // the old one; onSSORegisterEvent adds them again before sending.
            data = new RegistrationData();
            data.setEmail(email);
            data.setFirst(first);
            data.setLast(last);
            data.setPassword(pass);

        } else {
            /*
            * Email and Password
            * Validation
            * */
            if (TextUtils.isEmpty(email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Login mode checks only the email format here and, below, that the password is
                // not empty; the strength pattern does not apply.
                mEmailEditText.setError(getString(R.string.mlse_onboarding_reg_email_error_msg));
                return false;
            }
            if (TextUtils.isEmpty(pass)) {
                mPasswordEditText.setError(getString(R.string.mlse_onboarding_reg_pass_error_msg));
                return false;
            }
        }

        return true;
    }

    /**
     * Relies on email and pass from the validateData call that just passed. With an authenticated
     * user the credentials are linked to that account; otherwise a normal login runs.
     */
    private void onSSOLoginEvent() {
        AccountCredentials credentials = new AccountCredentials(AuthenticationType.JANRAIN, email, pass);
        if (userAuthenticated) {
            linkLoggedInAccount(credentials);
        } else {
            login(credentials);
        }
    }

    private void onSSORegisterEvent() {
        // Carries the whole registration object rather than separate email and password, with the
        // opt-in choice under the profile's opt-in keys.
        for (String optIn : getResources().getStringArray(R.array.optIns)) data.put(optIn, String.valueOf(optedIn));
        // The credentials carry the whole data object. Only the linking path uses them, because
        // register() sends data itself. Each key in the optIns array gets the string "true" or
        // "false".
        AccountCredentials credentials = new AccountCredentials(AuthenticationType.JANRAIN_REGISTER, data);
        if (userAuthenticated){
            linkRegisteredAccount(credentials);
        }
        else {
            register();
        }

    }

    /**
     * The spinner shown here is hidden on failure, or after success by the profile subscription's
     * onNext or onError, not by this success callback.
     */
    private void register() {
        postShowSpinner();
        DLog.v("checkOnboarding", "Data object : " + data.getEmail() + " " + data.getFirst() + " OptedIn "+optedIn);
        BelravelAccountManager.registerJanrainUser(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object response) {
                onSSOEventFinished();

            }

            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, SSOErrorResponse error) {
                postHideSpinner();
                DLog.v("checkVerification", "on Failure . ErrorCode : " + error.errorCode + " Message: " + error.errorMessage);
                // Unlike the login and link failures, this popup is shown directly on
                // getActivity() rather than posted to the UI thread.
                Popup.popup(getActivity(), error.errorTitle, error.errorMessage);
            }
        }, data);
    }

    private void login(AccountCredentials credentials) {
        postShowSpinner();
        // Authenticates with the credentials built from email and pass; success loads the profile
        // through onSSOEventFinished.
        BelravelAccountManager.authenticateUser(AuthenticationType.JANRAIN, new BelravelAccountManager.AccountRequestListener() {

            @Override
            public void onSuccess(AccountRequestType requestType, Object response) {
                onSSOEventFinished();
            }


            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, final SSOErrorResponse error) {
                DLog.v("checkOnboarding", "Login : Server Message : " + error.errorMessage);
                DLog.v("checkVerification", "onFailure");
                postHideSpinner();

                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The popup shows only the text after the first ']'. For "[E12]Bad
                        // password", indexOf gives 4 and substring(5) leaves "Bad password"; with
                        // no ']', the whole message is shown.
                        Popup.popup(getOnboardingActivity(), error.errorTitle, error.errorMessage.indexOf("]") != -1 ? error.errorMessage.substring(error.errorMessage.indexOf("]") + 1) :error.errorMessage);
                    }
                });
            }
        }, credentials);
    }

    private void onSSOEventFinished() {
        // The profile is fetched on the io scheduler and delivered on the main thread. The
        // subscription is stored so it can be cancelled.
        mSubscription = Profile.getProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Profile>() {

                    @Override
                    public void onCompleted() {
                        // Unsubscribes and clears the field on completion, so onDestroy has
                        // nothing left to cancel. onError leaves the field set, and onDestroy
                        // unsubscribes it later.
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                            mSubscription = null;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        postHideSpinner();
                    }

                    @Override
                    public void onNext(Profile p) {
                        // The spinner is hidden first, so it goes away on every path through
                        // onNext.
                        postHideSpinner();
                        p.printToLog();

                        // Hide the keyboard
                        View view = getOnboardingActivity().getCurrentFocus();
                        // getCurrentFocus returns null when no view has focus, and the keyboard
                        // step is skipped then.
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getOnboardingActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }

                        // The profile is stored on the activity and posted on the bus as a
                        // ProfileLoadedEvent before navigating, so listeners get it whether or not
                        // the email is verified.
                        getOnboardingActivity().setProfile(p);
                        RxBus.getInstance().post(new ProfileLoadedEvent(p));

                        // An unverified email turns off screen validation and moves the pager to
                        // index 2; a verified one saves the profile and closes onboarding. Both
                        // casts assume the host activity is MLSEOnboardingActivity.
                        if (!p.isEmailVerified()) {
                            DLog.v("checkVerification", "This Janrain Email " + p.getEmail() + "is not verified");
                            ((MLSEOnboardingActivity) getActivity()).setValidateScreens(false);
                            getOnboardingActivity().setViewPagerCurrentItem(2);

                        } else {
                            DLog.v("checkVerification", "This Janrain Email " + p.getEmail() + "is verified");
                            ((MLSEOnboardingActivity) getActivity()).saveProfileAndClose();

                        }
                    }
                });
    }




    /**
     * Links the login credentials to the account already signed in. On success, JANRAIN is
     * recorded and the profile loads. On failure, JANRAIN is removed and a trimmed popup is shown,
     * and the profile is not loaded.
     */
    private void linkLoggedInAccount(AccountCredentials credentials) {
        postShowSpinner();
        BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object response) {
                DLog.v("SSO|Janrain|MLSE", "Successfully linked account, retrieving user data.");
                onLinkEventSuccess();
            }

            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, final SSOErrorResponse error) {
                DLog.v("SSO|Janrain|MLSE", "Failure linking account.  Response code: " + responseCode +
                        " title: " + error.errorTitle +
                        " message: " + error.errorMessage);
                DLog.v("SSO|Janrain|MLSE", "Moving on to load user data.");
                postHideSpinner();
                // Runs before the popup is posted, so the account entry is already removed when
                // the message appears.
                onLinkEventFailure();


                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Popup.popup(getOnboardingActivity(), error.errorTitle, error.errorMessage.indexOf("]") != -1 ? error.errorMessage.substring(error.errorMessage.indexOf("]") + 1) :error.errorMessage);
                    }
                });
            }
        }, credentials);
    }


    /**
     * Does the same steps as linkLoggedInAccount, but the credentials carry the full registration
     * data instead of email and password.
     */
    private void linkRegisteredAccount(AccountCredentials credentials) {
        postShowSpinner();
        BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object response) {
                DLog.v("SSO|Janrain|MLSE", "Successfully linked account, retrieving user data.");
                onLinkEventSuccess();
            }

            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, final SSOErrorResponse error) {
                DLog.v("SSO|Janrain|MLSE", "Failure linking account.  Response code: " + responseCode +

                        " title: " + error.errorTitle +
                        " message: " + error.errorMessage);
                DLog.v("SSO|Janrain|MLSE", "Moving on to load user data.");
                postHideSpinner();
                onLinkEventFailure();


                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Popup.popup(getOnboardingActivity(), error.errorTitle, error.errorMessage.indexOf("]") != -1 ? error.errorMessage.substring(error.errorMessage.indexOf("]") + 1) :error.errorMessage);
                    }
                });
            }
        }, credentials);
    }

    /**
     * Adds JANRAIN as an authed account before the profile request starts.
     */
    private void onLinkEventSuccess() {
        DLog.v("SSO|Janrain|MLSE", "Link Event Success adding Janrain");
        BelravelAccountManager.addAuthedUserAccount(getOnboardingActivity(), AuthenticationType.JANRAIN);
        onSSOEventFinished();
    }

    /**
     * Removes the JANRAIN account entry that a failed link would otherwise leave behind.
     */
    private void onLinkEventFailure() {
        DLog.v("SSO|Janrain|MLSE", "Link Event Failure adding Janrain");
        BelravelAccountManager.removeAuthedUserAccount(getOnboardingActivity(), AuthenticationType.JANRAIN);
    }

    /**
     * Calls setupForLogin or setupForRegister, which touch the views, so it must run after
     * onCreateView. From 0, stLoginType(2) differs, runs setupForLogin and stores 2; calling
     * stLoginType(2) again takes the else branch and runs setupForLogin again without writing the
     * field.
     */
    public void stLoginType(int loginType) {
        if (this.loginType != loginType) {
            if (loginType == LOGIN_TYPE_EXISTING)
                setupForLogin();
            else setupForRegister();
            this.loginType = loginType;
        }
        else {
            if (loginType == LOGIN_TYPE_REGISTER)
                setupForRegister();
            else setupForLogin();

        }
    }

    private void setupForRegister() {

        // Shows the form panel with the name fields and the proceed button, hides the login button
        // and the opt-in panel, and logs the register page view.
        nonOptinScreenLayout.setVisibility(View.VISIBLE);
        optInScreenLayout.setVisibility(View.GONE);
        login.setVisibility(View.GONE);
        proceed.setVisibility(View.VISIBLE);
        captionFirstName.setVisibility(View.VISIBLE);
        captionLastName.setVisibility(View.VISIBLE);
        mFirstNameEditText.setVisibility(View.VISIBLE);
        mLastNameEditText.setVisibility(View.VISIBLE);
        passwordHint.setVisibility(View.VISIBLE);
        optInLayout.setVisibility(View.GONE);
        // Brings the check image in line with optedIn, which may have been flipped before a pause.
        optInCheck.setImageResource(optedIn ? R.drawable.icon_check : android.R.color.transparent);
        // The login button is hidden in this mode, but its text is still set to match it.
        login.setText(getResources().getString(R.string.sign_me_up));
        headerText1.setText(R.string.mlse_onboarding_register_title);
        headerText2.setText(R.string.mlse_onboarding_register_subtitle);
        forgotText.setVisibility(View.GONE);
        AnalyticsManager.registerOnboardingPageView("OBD_LOGIN_REGISTER");
    }

    private void setupForLogin() {

        // Hides the name fields and proceed, and shows the login button and the forgot-password
        // link. Unlike register mode, the opt-in check image is left as it is.
        nonOptinScreenLayout.setVisibility(View.VISIBLE);
        optInScreenLayout.setVisibility(View.GONE);
        login.setVisibility(View.VISIBLE);
        proceed.setVisibility(View.GONE);
        captionFirstName.setVisibility(View.GONE);
        captionLastName.setVisibility(View.GONE);
        mFirstNameEditText.setVisibility(View.GONE);
        mLastNameEditText.setVisibility(View.GONE);
        passwordHint.setVisibility(View.VISIBLE);
        optInLayout.setVisibility(View.GONE);
        login.setText(getResources().getString(R.string.log_in));
        headerText1.setText(R.string.mlse_onboarding_login_title);
        headerText2.setText(R.string.mlse_onboarding_login_subtitle);
        forgotText.setVisibility(View.VISIBLE);
        AnalyticsManager.registerOnboardingPageView("OBD_LOGIN_SIGNIN");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving a field validates it; entering one hides only its label, and the tint stays
        // until the field is checked again.
        if (!hasFocus) {
            validateEditText(v);
        } else {
            removeErrorMessage(v);
        }
    }

    private void removeErrorMessage(View v) {
        // Matches on the view id; a view with any other id does nothing.
        if (v.getId() == R.id.first_name) {
            validateFirstName.setVisibility(View.GONE);
        } else if (v.getId() == R.id.last_name) {
            validateLastName.setVisibility(View.GONE);
        } else if (v.getId() == R.id.email) {
            validateEmail.setVisibility(View.GONE);
        } else if (v.getId() == R.id.password) {
            validatePassword.setVisibility(View.GONE);
        }
    }

    private void validateEditText(View v) {
        // Reports through the tint and label views, not through setError as validateData does: red
        // plus the label on failure, green and no label on success.
        if (v.getId() == R.id.first_name) {
            if (TextUtils.isEmpty(((EditText) v).getText())) {
                ViewCompat.setBackgroundTintList(mFirstNameEditText, ColorStateList.valueOf(Color.RED));
                validateFirstName.setVisibility(View.VISIBLE);
            } else {
                ViewCompat.setBackgroundTintList(mFirstNameEditText, ColorStateList.valueOf(Color.GREEN));
                validateFirstName.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.last_name) {
            if (TextUtils.isEmpty(((EditText) v).getText())) {
                ViewCompat.setBackgroundTintList(mLastNameEditText, ColorStateList.valueOf(Color.RED));
                validateLastName.setVisibility(View.VISIBLE);
            } else {
                ViewCompat.setBackgroundTintList(mLastNameEditText, ColorStateList.valueOf(Color.GREEN));
                validateLastName.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.email) {
            // Both mode branches apply the same email check, so the result does not depend on
            // loginType.
            String validate_email = mEmailEditText.getText().toString();

            if (loginType == LOGIN_TYPE_REGISTER) {
                if (TextUtils.isEmpty(validate_email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(validate_email).matches()) {
                    ViewCompat.setBackgroundTintList(mEmailEditText, ColorStateList.valueOf(Color.RED));
                    validateEmail.setVisibility(View.VISIBLE);
                } else {
                    ViewCompat.setBackgroundTintList(mEmailEditText, ColorStateList.valueOf(Color.GREEN));
                    validateEmail.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(validate_email) || !android.util.Patterns.EMAIL_ADDRESS.matcher(validate_email).matches()) {
                    ViewCompat.setBackgroundTintList(mEmailEditText, ColorStateList.valueOf(Color.RED));
                    validateEmail.setVisibility(View.VISIBLE);
                } else {
                    ViewCompat.setBackgroundTintList(mEmailEditText, ColorStateList.valueOf(Color.GREEN));
                    validateEmail.setVisibility(View.GONE);
                }
            }

        } else if (v.getId() == R.id.password) {
            // Both branches apply the strength pattern. In login mode the field can therefore tint
            // red for a password that validateData accepts, since it only needs a non-empty
            // password there.
            String validate_password = mPasswordEditText.getText().toString();
            if (loginType == LOGIN_TYPE_REGISTER) {
                if (TextUtils.isEmpty(validate_password) || !validate_password.matches("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20}")) {
                    ViewCompat.setBackgroundTintList(mPasswordEditText, ColorStateList.valueOf(Color.RED));
                    validatePassword.setVisibility(View.VISIBLE);
                } else {
                    ViewCompat.setBackgroundTintList(mPasswordEditText, ColorStateList.valueOf(Color.GREEN));
                    validatePassword.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(validate_password) || !validate_password.matches("(?=.*\\d)(?=.*[a-z])(?=.*[A-Z]).{6,20}")) {
                    ViewCompat.setBackgroundTintList(mPasswordEditText, ColorStateList.valueOf(Color.RED));
                    validatePassword.setVisibility(View.VISIBLE);
                } else {
                    ViewCompat.setBackgroundTintList(mPasswordEditText, ColorStateList.valueOf(Color.GREEN));
                    validatePassword.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setOnBackButtonListener(OnBackPressedListener mOnBackPressedListener) {
        this.mOnBackPressedListener = mOnBackPressedListener;
    }

    /**
     * Resets only the views. data, optedIn, the loginType and the copied text fields keep their
     * values.
     */
    public void clearResponse() {

        mEmailEditText.setText("");
        mPasswordEditText.setText("");
        mFirstNameEditText.setText("");
        mLastNameEditText.setText("");

        // Clearing focus makes onFocusChange run validateEditText on each now-empty field, which
        // can tint it red and show its label. The white tint and hidden labels set below undo
        // that, so they must come after this step.
        mFirstNameEditText.clearFocus();
        mLastNameEditText.clearFocus();
        mEmailEditText.clearFocus();
        mPasswordEditText.clearFocus();

        ViewCompat.setBackgroundTintList(mFirstNameEditText, ColorStateList.valueOf(Color.WHITE));
        ViewCompat.setBackgroundTintList(mLastNameEditText, ColorStateList.valueOf(Color.WHITE));
        ViewCompat.setBackgroundTintList(mEmailEditText, ColorStateList.valueOf(Color.WHITE));
        ViewCompat.setBackgroundTintList(mPasswordEditText, ColorStateList.valueOf(Color.WHITE));

        validateFirstName.setVisibility(View.GONE);
        validateLastName.setVisibility(View.GONE);
        validateEmail.setVisibility(View.GONE);
        validatePassword.setVisibility(View.GONE);

    }
}
