/*
 * Presents the onboarding login-options page, which offers member login, email sign-up, Facebook
 * login, tappable terms and privacy links, and a communication opt-in screen that replaces the
 * options in place. Facebook login starts from a click and finishes in onActivityResult, where the
 * current access token either links to the already signed-in account or authenticates through
 * Janrain. Both paths end in onSSOEventFinished, which loads the Profile on an io thread and, on
 * the main thread, routes to email validation, to the opt-in screen, or to saving and closing. The
 * opt-in buttons set optedIn and call optInSignUp, which reads that flag along with optInsArray.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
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
import com.belravel.nba.mobile.accounts.data.JanrainSocialCredentials;
import com.belravel.nba.mobile.accounts.data.SSOConfigData;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobileapp.R;

import java.util.Arrays;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment page hosted by MLSEOnboardingActivity; every getActivity() cast here assumes that host.
 */
public class MLSEOnboardingJoinOne extends MLSEOnboardingBaseFragment implements OnBackButtonHook {

    /**
     * Profile load started by onSSOEventFinished; it is released either when the observable
     * completes or in onDestroy.
     */
    private Subscription mSubscription;
    private LinearLayout nonOptinScreenLayout;
    private LinearLayout optInScreenLayout;
    private FontTextView optInMessage;
    private Button buttonSignMeUp;
    private FontTextView buttonNoThanks;
    /**
     * Written by the opt-in buttons just before optInSignUp reads it.
     */
    private boolean optedIn = false;
    /**
     * Captured once in onCreate; onActivityResult uses it to choose between linking Facebook to
     * the current account and a fresh Janrain login.
     */
    private boolean userAuthenticated = false;
    /**
     * Opt-in keys from R.array.optIns; they stay null until onCreateView runs, and both the opt-in
     * check and the opt-in update depend on them.
     */
    private String[] optInsArray;
    private OnBackPressedListener mOnBackPressedListener;
    /**
     * Facebook SDK callback manager; onActivityResult forwards every result to it before reading
     * the access token.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public MLSEOnboardingJoinOne() {
    }

    public static MLSEOnboardingJoinOne newInstance() {
        MLSEOnboardingJoinOne fragment = new MLSEOnboardingJoinOne();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAuthenticated = BelravelAccountManager.isUserAuthenticated();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base class builds the outer view; this page's own layout is added into its card view
        // below, and the base view is what gets returned.
        View current = super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View rootView = (View) inflater.inflate(R.layout.mlse_fragment_onboarding_join_one, container, false);

        nonOptinScreenLayout = (LinearLayout) rootView.findViewById(R.id.mlse_root_non_opt_in_screen_layout);

        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_normal),rootView,0);
        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_semi_bold),(View) rootView.findViewById(R.id.mlse_text_carousel),0);
        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_bold),(View) rootView.findViewById(R.id.onboarding_advanced_stats),0);

        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_standwitness),(View) rootView.findViewById(R.id.onboarding1_join_now),0);

        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_bold),(View) rootView.findViewById(R.id.member_login),0);
        (rootView.findViewById(R.id.member_login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MLSEOnboardingActivity)getActivity()).setLoginType(2);
                ((MLSEOnboardingActivity) getActivity()).setViewPagerCurrentItem(1);
            }
        });

        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_bold),(View) rootView.findViewById(R.id.sign_up_email),0);
        (rootView.findViewById(R.id.sign_up_email)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MLSEOnboardingActivity)getActivity()).setLoginType(1);
                ((MLSEOnboardingActivity) getActivity()).setViewPagerCurrentItem(1);
            }
        });

        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_bold),(View) rootView.findViewById(R.id.sign_in_facebook),0);
        (rootView.findViewById(R.id.sign_in_facebook)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the read permissions listed in the SSO config for Facebook, or only
                // "email" when that list is empty; the login result comes back through
                // onActivityResult.
                SSOConfigData.AuthAccount account = BelravelAccountManager.getAuthAccountConfig(AuthenticationType.FACEBOOK);
                if (account.permissions.size() > 0) {
                    for (String permString : account.permissions){
                        DLog.v("SSO|Facebook", "Facebook LoginButton Permission: " + permString);
                    }
                    LoginManager.getInstance().logInWithReadPermissions(getActivity(), account.permissions);
                }
                else {
                    LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email"));
                }
            }
        });

        String mlseOnBoardingTermsAndPrivacy = getString(R.string.mlse_onboarding_terms_privacy);
        String mlseOnBoardingTerms = getString(R.string.mlse_onboarding_terms);
        String mlseOnBoardingPrivacy = getString(R.string.mlse_onbaording_privacy);

        // Each clickable span covers the position of its phrase inside the combined text; for
        // example, if the combined text is "Terms and Privacy" and the terms phrase is "Terms",
        // the span runs from 0 to 5.
        int startIndexOfTerms = mlseOnBoardingTermsAndPrivacy.indexOf(mlseOnBoardingTerms);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(mlseOnBoardingTermsAndPrivacy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                getOnboardingActivity().launchWebActivity(getString(R.string.legal_toc), null);
            }
        }, startIndexOfTerms, startIndexOfTerms + mlseOnBoardingTerms.length(), 0);

        int startIndexOfPrivacy = mlseOnBoardingTermsAndPrivacy.indexOf(mlseOnBoardingPrivacy);

        // The privacy span opens the legal_pp page and the terms span opens legal_toc; the text
        // view then gets LinkMovementMethod so that taps on the spans reach their onClick.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                getOnboardingActivity().launchWebActivity(getString(R.string.legal_pp), null);
            }
        }, startIndexOfPrivacy, startIndexOfPrivacy + mlseOnBoardingPrivacy.length(), 0);

        (( FontTextView) rootView.findViewById( R.id.onboarding_privacy )).setMovementMethod(LinkMovementMethod.getInstance());
        (( FontTextView) rootView.findViewById( R.id.onboarding_privacy )).setText(spannableString, TextView.BufferType.SPANNABLE);
        // This opt-in layout is shown by onNext in place of nonOptinScreenLayout when the loaded
        // profile has not opted in.
        optInScreenLayout = (LinearLayout) rootView.findViewById(R.id.mlse_root_opt_in_screen);
        optInMessage = (FontTextView) rootView.findViewById(R.id.mlse_opt_in_message);
        buttonSignMeUp = (Button) rootView.findViewById(R.id.optIn_sign_me_up);
        buttonNoThanks = (FontTextView) rootView.findViewById(R.id.optIn_no_thanks);
        optInsArray = getResources().getStringArray(R.array.optIns);

        FontService.applyTypeface(getContext(),getString(R.string.onboarding_font_semi_bold),optInScreenLayout,0);

        // Both opt-in buttons go through optInSignUp and differ only in the flag they set first.
        buttonSignMeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optedIn = true;
                optInSignUp();
            }
        });

        buttonNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optedIn = false;
                optInSignUp();
            }
        });

        // Without a card view, the page layout is inflated but never attached, and only the base
        // view is shown.
        CardView cardView = getContentsCardView();
        if( cardView != null )
            cardView.addView(rootView);

        return current;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an onboarding page view each time the page resumes, not just on first display.
        AnalyticsManager.registerOnboardingPageView("OBD_LOGIN_OPTIONS");
    }

    @Override
    public void onDestroy() {
        // Dropping a pending profile load keeps its callbacks from touching the activity or views
        // after the fragment is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // The token check does not look at requestCode, so any activity result triggers a link or
        // login whenever a Facebook token is present.
        if (AccessToken.getCurrentAccessToken() != null) {
            // The same Facebook token is wrapped two ways: as Janrain social credentials for a new
            // login and as MLSEFACEBOOK credentials for linking.
            JanrainSocialCredentials socialCredentials = new JanrainSocialCredentials("facebook", AccessToken.getCurrentAccessToken().getToken());
            AccountCredentials credentials = new AccountCredentials(AuthenticationType.MLSEFACEBOOK, AccessToken.getCurrentAccessToken().getToken());
            if (userAuthenticated){
                linkFBAccount(credentials);
            }
            else {
                facebookLogin(socialCredentials);
            }
        }
    }

    /**
     * Shows the spinner before the request; on success the spinner stays up until
     * onSSOEventFinished delivers the profile or an error.
     */
    private void facebookLogin(JanrainSocialCredentials credentials){
        postShowSpinner();
        BelravelAccountManager.authenticateUser(AuthenticationType.JANRAIN, new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object responseObject) {
                onSSOEventFinished();
            }

            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, final SSOErrorResponse errorResponse) {
                postHideSpinner();
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops everything up to the first "]" in the server message; for example,
                        // "[401] Bad login" is shown as " Bad login".
                        Popup.popup(getOnboardingActivity(), errorResponse.errorTitle,
                                (errorResponse.errorMessage.indexOf("]") != -1 ?
                                        errorResponse.errorMessage.substring(errorResponse.errorMessage.indexOf("]") + 1) :
                                        errorResponse.errorMessage)
                        );
                    }
                });
            }
        }, credentials);

    }

    private void onSSOEventFinished() {

        // subscribeOn(io) runs the profile fetch in the background, and observeOn(mainThread)
        // delivers the results on the UI thread, so onNext can change views directly.
        mSubscription = Profile.getProfileObservable().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Profile>() {
            @Override
            public void onCompleted()
            {
                // Clearing the field on completion means onDestroy later has nothing to
                // unsubscribe.
                if(mSubscription != null && !mSubscription.isUnsubscribed())
                {
                    mSubscription.unsubscribe();
                    mSubscription = null;
                }
            }

            @Override
            public void onError(Throwable e)
            {
                e.printStackTrace();
                // On error the spinner is hidden and the user stays on the login options.
                postHideSpinner();
            }

            @Override
            public void onNext(Profile profile)
            {
                postHideSpinner();
                profile.printToLog();
                getOnboardingActivity().setProfile(profile);
                RxBus.getInstance().post(new ProfileLoadedEvent(profile));

                // A missing email, given either as the literal text "null" or as an empty string,
                // turns on validation screens and jumps the pager to index 2 instead of finishing
                // onboarding.
                if( profile.getEmail().equals("null") || profile.getEmail().isEmpty()) {
                    DLog.v("checkVerification", "The Janrain Email is " + profile.getEmail() + " is null");
                    ((MLSEOnboardingActivity) getActivity()).setValidateScreens(true);
                    getOnboardingActivity().setViewPagerCurrentItem(2);
                    return;
                }
                else {
                    DLog.v("checkVerification", "This Janrain Email " + profile.getEmail() + "is not null");
                    // Checks the profile that was stored on the activity a few lines above; if it
                    // has not opted in, the same page switches to the opt-in layout rather than
                    // navigating.
                    if (!(getOnboardingActivity().getProfile()).communicationOptIn(optInsArray)) {
                         optInScreenLayout.setVisibility(View.VISIBLE);
                         nonOptinScreenLayout.setVisibility(View.GONE);
                    }
                    else {
                        ((MLSEOnboardingActivity) getActivity()).saveProfileAndClose();
                    }
                }
            }
        });
    }

    /**
     * Links the Facebook credentials to the signed-in account; on success the MLSEFACEBOOK account
     * is recorded and the profile is loaded, and on failure it is removed and the error is shown.
     */
    private void linkFBAccount(AccountCredentials credentials){
        postShowSpinner();
        BelravelAccountManager.linkAccount(new BelravelAccountManager.AccountRequestListener() {
            @Override
            public void onSuccess(AccountRequestType requestType, Object responseObject) {
                DLog.v("SSO|Facebook|Janrain|MLSE", "Successfully linked account, retrieving user data.");
                onLinkEventSuccess();
            }

            @Override
            public void onFailure(AccountRequestType requestType, int responseCode, final SSOErrorResponse errorResponse) {
                DLog.v("SSO|Facebook|Janrain|MLSE", "Failure linking account.  Response code: "+responseCode+" title: "+errorResponse.errorTitle+" message: "+errorResponse.errorMessage);
                postHideSpinner();
                onLinkEventFailure();
                postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Popup.popup(getOnboardingActivity(), errorResponse.errorTitle,
                                (errorResponse.errorMessage.indexOf("]") != -1?
                                        errorResponse.errorMessage.substring(errorResponse.errorMessage.indexOf("]") + 1) :
                                        errorResponse.errorMessage)
                        );
                    }
                });
            }
        }, credentials);
    }

    private void onLinkEventSuccess(){
        DLog.v("SSO|Janrain|Facebook|MLSE", "Link Event Success adding Janrain FB");
        // Registers MLSEFACEBOOK as an authenticated account before the profile load that may
        // close onboarding.
        BelravelAccountManager.addAuthedUserAccount(getOnboardingActivity(), AuthenticationType.MLSEFACEBOOK);
        onSSOEventFinished();
    }

    private void onLinkEventFailure(){
        DLog.v("SSO|Janrain|Facebook|MLSE", "Link Event Failure adding Janrain FB");
        // Undoes any MLSEFACEBOOK account entry so a failed link is not left recorded.
        BelravelAccountManager.removeAuthedUserAccount(getOnboardingActivity(), AuthenticationType.MLSEFACEBOOK);
    }

    /**
     * Applies optedIn with the opt-in keys to the activity's profile, then saves it and closes
     * onboarding; it needs onCreateView to have loaded optInsArray first.
     */
    public void optInSignUp() {
        //Update the profile for opt in data
        getOnboardingActivity().getProfile().setCommunicaitnOptIn(optInsArray, optedIn);
        DLog.v("checkOnboarding", "Data object :   OptedIn " + optedIn + optInsArray);
        ((MLSEOnboardingActivity) getActivity()).saveProfileAndClose();
    }

    @Override
    public void setOnBackButtonListener(OnBackPressedListener listener) {
        // Keeps the back-press listener that the host passes in through OnBackButtonHook.
        mOnBackPressedListener = listener;
    }
}
