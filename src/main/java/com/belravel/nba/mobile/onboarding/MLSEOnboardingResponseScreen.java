/*
 * Shows one of three panels inside the onboarding card: a confirm-email form, an opt-in choice,
 * and an email-validation notice. setValidateScreens picks the start: confirm-email for a Facebook
 * login, otherwise straight to validation. A valid address typed on the confirm panel is stored in
 * the profile and leads to the opt-in panel. Either opt-in button records the choice for every
 * listed opt-in and moves on to validation. From validation, the activity saves the profile and
 * closes. Each panel switch is wrapped in a Runnable handed to postOnUiThread.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.belravel.common.android.activity.OnBackButtonHook;
import com.belravel.common.android.activity.OnBackPressedListener;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.nba.mobileapp.R;

public class MLSEOnboardingResponseScreen extends MLSEOnboardingBaseFragment implements View.OnFocusChangeListener, OnBackButtonHook {

    /**
     * Root containers toggled by the display methods. The non-opt-in root holds both the
     * confirm-email and validation panels.
     */
    private LinearLayout nonOptinScreenLayout , confirmScreenLayout , optInScreenLayout;
    public static String message;
    private TextView optInMessage;
    private Context mContext;
    TextView screenMessage;
    private TextView validateEmail, confirmEmailMessage, captionEmail, confirmScreenHeader, buttonNoThanks;
    private Button buttonSignMeUp, buttonProceed;
    Button goToOnboarding;
    /**
     * Set by the Sign Me Up or No Thanks handler immediately before optInSignUp reads it.
     */
    private boolean optedIn = false;
    /**
     * Every opt-in key from resources, passed to the profile as one group with a single yes/no
     * value.
     */
    private String[] optInsArray;
    private LinearLayout emailValidationScreen;
    private OnBackPressedListener mOnBackPressedListener;
    /**
     * Shown upper-cased on the validation panel, replacing whatever text the layout had there.
     */
    final String validateMsg = "Please check your email to validate your account.";
    private String email;
    private EditText mEmailEditText;
    Button openMailApp;

    public static MLSEOnboardingResponseScreen newInstance() {return new MLSEOnboardingResponseScreen(); }

    /**
     * Holds the context only between attach and detach; it is null outside that window.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DLog.v("checkOnboarding", "OnCreate MLSEResponseScreen");
        // As on the other onboarding pages, the base class's view is returned and this layout is
        // added into its contents card.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.mlse_fragment_onboarding_response_screen,container,false);
        nonOptinScreenLayout = rootView.findViewById(R.id.mlse_root_non_opt_in_screen_layout);
        confirmScreenLayout = rootView.findViewById(R.id.mlse_confirm_email_screen);
        confirmScreenHeader = rootView.findViewById(R.id.mlse_confirm_email_header);
        confirmEmailMessage = rootView.findViewById(R.id.mlse_confirm_email_message);
        captionEmail = rootView.findViewById(R.id.caption_confirm_email);

        mEmailEditText = (EditText) rootView.findViewById(R.id.email);
        buttonProceed = rootView.findViewById(R.id.proceed_to_opt_in);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), confirmScreenHeader, Typeface.NORMAL);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), confirmEmailMessage, Typeface.NORMAL);

        emailValidationScreen = rootView.findViewById(R.id.email_validation_screen);
        screenMessage = rootView.findViewById(R.id.janrain_server_response);
        mEmailEditText = (EditText)rootView.findViewById(R.id.email);
        validateEmail = rootView.findViewById(R.id.validate_email);
        validateEmail.setText(R.string.mlse_validateEmail);
        mEmailEditText.setOnFocusChangeListener(this);
        optInScreenLayout = rootView.findViewById(R.id.mlse_root_opt_in_screen);
        optInMessage = rootView.findViewById(R.id.mlse_opt_in_message);
        buttonSignMeUp = rootView.findViewById(R.id.optIn_sign_me_up);
        buttonNoThanks = rootView.findViewById(R.id.optIn_no_thanks);
        // Loaded here rather than at field initialisation because resources need an attached
        // fragment.
        optInsArray = getResources().getStringArray(R.array.optIns);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), optInScreenLayout, Typeface.NORMAL);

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

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input, or input that fails Android's EMAIL_ADDRESS pattern, tints the
                // field red, shows the warning and stays on this panel. Only a match is stored and
                // leads onward.
                email = mEmailEditText.getText().toString();

                if ((TextUtils.isEmpty(email)
                        || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
                    ViewCompat.setBackgroundTintList(mEmailEditText, ColorStateList.valueOf(Color.RED));
                    validateEmail.setVisibility(View.VISIBLE);
                } else {
                    ViewCompat.setBackgroundTintList(mEmailEditText, ColorStateList.valueOf(Color.GREEN));
                    validateEmail.setVisibility(View.GONE);
                    // The email goes into the profile before the opt-in panel appears, so the
                    // later opt-in and save steps work on a profile that already has it.
                    getOnboardingActivity().getProfile().
                            setEmail(email);
                    DLog.v("checkOnboarding", "Data object :   email " + getOnboardingActivity().getProfile().getEmail());
                    displayOptInScreen();
                }
            }
        });
        goToOnboarding = rootView.findViewById(R.id.got_to_onboarding);
        openMailApp = rootView.findViewById(R.id.open_mail_app);
        openMailApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_MAIN with CATEGORY_APP_EMAIL targets installed email apps, and the
                // chooser lets the user pick one.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                startActivity(Intent.createChooser(intent, getString(R.string.mlse_ChoseEmailClient)));
            }
        });

        // Casts the host activity to MLSEOnboardingActivity, so this fragment must be hosted by
        // that activity.
        goToOnboarding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MLSEOnboardingActivity)getActivity()).saveProfileAndClose();
            }
        });


        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), rootView.findViewById(R.id.janrain_server_response), Typeface.NORMAL);

        CardView contentsCardView = getContentsCardView();
        if ( contentsCardView != null ) {
            contentsCardView.addView(rootView);
        }

        return view;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * A Facebook login goes to confirm-email so an address can be collected. Any other login goes
     * straight to the validation notice.
     */
    public void setValidateScreens(final boolean isFacebookLogin){
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isFacebookLogin) {
                    displayConfirmEmailScreen();
                } else {
                    displayEmailValidationScreen();
                }
            }
        });
    }

    /**
     * Writes the opt-in choice for all keys at once, then always shows the validation panel,
     * whichever button was pressed.
     */
    public void optInSignUp(){
        getOnboardingActivity().getProfile().setCommunicaitnOptIn(optInsArray, optedIn) ;
        DLog.v("checkOnboarding", "Data object :   OptedIn " + optedIn +optInsArray);
        displayEmailValidationScreen();
    }

    /**
     * Hides the whole non-opt-in root, which holds both the confirm and validation panels.
     */
    public void displayOptInScreen(){
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                optInScreenLayout.setVisibility(View.VISIBLE);
                nonOptinScreenLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * goToOnboarding is made INVISIBLE rather than GONE, so it keeps its space in the layout while
     * the Proceed button is shown.
     */
    public void displayConfirmEmailScreen(){
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                nonOptinScreenLayout.setVisibility(View.VISIBLE);
                optInScreenLayout.setVisibility(View.GONE);
                confirmScreenLayout.setVisibility(View.VISIBLE);
                buttonProceed.setVisibility(View.VISIBLE);
                goToOnboarding.setVisibility(View.INVISIBLE);
                emailValidationScreen.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reverses the confirm state: validation notice and goToOnboarding shown, confirm panel and
     * Proceed hidden.
     */
    public void displayEmailValidationScreen(){
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                nonOptinScreenLayout.setVisibility(View.VISIBLE);
                optInScreenLayout.setVisibility(View.GONE);
                emailValidationScreen.setVisibility(View.VISIBLE);
                goToOnboarding.setVisibility(View.VISIBLE);
                confirmScreenLayout.setVisibility(View.GONE);
                buttonProceed.setVisibility(View.GONE);
                screenMessage.setText(validateMsg.toUpperCase());
            }
        });
    }

    @Override
    public void setOnBackButtonListener(OnBackPressedListener backPressedListener) {
        this.mOnBackPressedListener = backPressedListener;
    }
}
