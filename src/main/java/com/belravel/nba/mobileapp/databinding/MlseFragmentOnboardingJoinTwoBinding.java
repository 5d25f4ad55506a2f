/*
 * Binds the onboarding layout, rooted in a ScrollView, to 28 typed final fields so callers reach
 * each widget without repeated id lookups. Control runs from inflate to bind to the private
 * constructor. inflate builds the tree from R.layout.mlse_fragment_onboarding_join_two and may add
 * it to a parent. bind looks up every required child by resource id in a fixed order, and creates
 * the binding only when all 28 are found. The first absent id ends the lookups and is reported in
 * a NullPointerException, and getRoot later returns the same root view that bind received.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * Each instance is immutable: every field is final and set once by the private constructor, which
 * only bind calls, so holding a binding means every listed view was present when it was built.
 */
public final class MlseFragmentOnboardingJoinTwoBinding implements ViewBinding {
  /**
   * Holds the ScrollView that bind cast the given root to; bind does that cast unchecked after all
   * lookups, so a root of another type fails there with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Callers read these public widget fields directly. Their declared types must match the layout,
   * because findChildViewById returns the found view as whatever type the receiving variable
   * declares, and a mismatch surfaces as ClassCastException in bind.
   */
  @NonNull
  public final FontTextView captionTextEmail;

  @NonNull
  public final FontTextView captionTextFirstname;

  @NonNull
  public final FontTextView captionTextLastname;

  @NonNull
  public final FontTextView captionTextPassword;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final FontTextView loginHeaderText1;

  @NonNull
  public final FontTextView loginHeaderText2;

  @NonNull
  public final FontTextView loginPasswordHint;

  /**
   * Declared as FontTextView, not Button, so the layout must hold a FontTextView or a subclass
   * under mlse_hide_show_button.
   */
  @NonNull
  public final FontTextView mlseHideShowButton;

  @NonNull
  public final FontTextView mlseOnboardingForgotPassLink;

  /**
   * Container views are bound as LinearLayout, so giving them another ViewGroup type in the layout
   * requires changing this declaration and its lookup together.
   */
  @NonNull
  public final LinearLayout mlseOnboardingLoginSignupRoot;

  @NonNull
  public final ImageView mlseOnboardingOptinCheck;

  @NonNull
  public final LinearLayout mlseOnboardingOptinText;

  @NonNull
  public final FontTextView mlseOptInMessage;

  @NonNull
  public final LinearLayout mlseRootNonOptInScreenLayout;

  @NonNull
  public final LinearLayout mlseRootOptInScreen;

  @NonNull
  public final FontTextView optInNoThanks;

  @NonNull
  public final Button optInSignMeUp;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button proceedToOptIn;

  @NonNull
  public final Button signMeUp;

  @NonNull
  public final FontTextView validateEmail;

  @NonNull
  public final FontTextView validateFirstName;

  @NonNull
  public final FontTextView validateLastName;

  @NonNull
  public final FontTextView validatePassword;

  /**
   * Takes the root plus the 28 children in field order and only assigns them; bind has already
   * done every null check.
   */
  private MlseFragmentOnboardingJoinTwoBinding(@NonNull ScrollView rootView,
      @NonNull FontTextView captionTextEmail, @NonNull FontTextView captionTextFirstname,
      @NonNull FontTextView captionTextLastname, @NonNull FontTextView captionTextPassword,
      @NonNull EditText email, @NonNull EditText firstName, @NonNull ImageView imageViewIcon,
      @NonNull EditText lastName, @NonNull FontTextView loginHeaderText1,
      @NonNull FontTextView loginHeaderText2, @NonNull FontTextView loginPasswordHint,
      @NonNull FontTextView mlseHideShowButton, @NonNull FontTextView mlseOnboardingForgotPassLink,
      @NonNull LinearLayout mlseOnboardingLoginSignupRoot, @NonNull ImageView mlseOnboardingOptinCheck,
      @NonNull LinearLayout mlseOnboardingOptinText, @NonNull FontTextView mlseOptInMessage,
      @NonNull LinearLayout mlseRootNonOptInScreenLayout, @NonNull LinearLayout mlseRootOptInScreen,
      @NonNull FontTextView optInNoThanks, @NonNull Button optInSignMeUp, @NonNull EditText password,
      @NonNull Button proceedToOptIn, @NonNull Button signMeUp, @NonNull FontTextView validateEmail,
      @NonNull FontTextView validateFirstName, @NonNull FontTextView validateLastName,
      @NonNull FontTextView validatePassword) {
    this.rootView = rootView;
    this.captionTextEmail = captionTextEmail;
    this.captionTextFirstname = captionTextFirstname;
    this.captionTextLastname = captionTextLastname;
    this.captionTextPassword = captionTextPassword;
    this.email = email;
    this.firstName = firstName;
    this.imageViewIcon = imageViewIcon;
    this.lastName = lastName;
    this.loginHeaderText1 = loginHeaderText1;
    this.loginHeaderText2 = loginHeaderText2;
    this.loginPasswordHint = loginPasswordHint;
    this.mlseHideShowButton = mlseHideShowButton;
    this.mlseOnboardingForgotPassLink = mlseOnboardingForgotPassLink;
    this.mlseOnboardingLoginSignupRoot = mlseOnboardingLoginSignupRoot;
    this.mlseOnboardingOptinCheck = mlseOnboardingOptinCheck;
    this.mlseOnboardingOptinText = mlseOnboardingOptinText;
    this.mlseOptInMessage = mlseOptInMessage;
    this.mlseRootNonOptInScreenLayout = mlseRootNonOptInScreenLayout;
    this.mlseRootOptInScreen = mlseRootOptInScreen;
    this.optInNoThanks = optInNoThanks;
    this.optInSignMeUp = optInSignMeUp;
    this.password = password;
    this.proceedToOptIn = proceedToOptIn;
    this.signMeUp = signMeUp;
    this.validateEmail = validateEmail;
    this.validateFirstName = validateFirstName;
    this.validateLastName = validateLastName;
    this.validatePassword = validatePassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact object given to bind, which is also the view that inflate produced, so
    // this is the view to place in or return to the host hierarchy.
    return rootView;
  }

  @NonNull
  public static MlseFragmentOnboardingJoinTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not resolved
    // against any container and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseFragmentOnboardingJoinTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given: the parent still lets the
    // inflater create matching LayoutParams for the root, and attaching by hand below keeps root
    // pointing at the inflated ScrollView instead of the parent that inflate would return when
    // attaching.
    View root = inflater.inflate(R.layout.mlse_fragment_onboarding_join_two, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent this addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MlseFragmentOnboardingJoinTwoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming exactly the view that
    // failed. Example: if caption_text_email is found but caption_text_firstname is not, the block
    // is left with id equal to R.id.caption_text_firstname and all later lookups are skipped.
    missingId: {
      id = R.id.caption_text_email;
      FontTextView captionTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (captionTextEmail == null) {
        break missingId;
      }

      id = R.id.caption_text_firstname;
      FontTextView captionTextFirstname = ViewBindings.findChildViewById(rootView, id);
      if (captionTextFirstname == null) {
        break missingId;
      }

      id = R.id.caption_text_lastname;
      FontTextView captionTextLastname = ViewBindings.findChildViewById(rootView, id);
      if (captionTextLastname == null) {
        break missingId;
      }

      id = R.id.caption_text_password;
      FontTextView captionTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (captionTextPassword == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.login_header_text_1;
      FontTextView loginHeaderText1 = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderText1 == null) {
        break missingId;
      }

      id = R.id.login_header_text_2;
      FontTextView loginHeaderText2 = ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderText2 == null) {
        break missingId;
      }

      id = R.id.login_password_hint;
      FontTextView loginPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordHint == null) {
        break missingId;
      }

      id = R.id.mlse_hide_show_button;
      FontTextView mlseHideShowButton = ViewBindings.findChildViewById(rootView, id);
      if (mlseHideShowButton == null) {
        break missingId;
      }

      id = R.id.mlse_onboarding_forgot_pass_link;
      FontTextView mlseOnboardingForgotPassLink = ViewBindings.findChildViewById(rootView, id);
      if (mlseOnboardingForgotPassLink == null) {
        break missingId;
      }

      id = R.id.mlse_onboarding_login_signup_root;
      LinearLayout mlseOnboardingLoginSignupRoot = ViewBindings.findChildViewById(rootView, id);
      if (mlseOnboardingLoginSignupRoot == null) {
        break missingId;
      }

      id = R.id.mlse_onboarding_optin_check;
      ImageView mlseOnboardingOptinCheck = ViewBindings.findChildViewById(rootView, id);
      if (mlseOnboardingOptinCheck == null) {
        break missingId;
      }

      id = R.id.mlse_onboarding_optin_text;
      LinearLayout mlseOnboardingOptinText = ViewBindings.findChildViewById(rootView, id);
      if (mlseOnboardingOptinText == null) {
        break missingId;
      }

      id = R.id.mlse_opt_in_message;
      FontTextView mlseOptInMessage = ViewBindings.findChildViewById(rootView, id);
      if (mlseOptInMessage == null) {
        break missingId;
      }

      id = R.id.mlse_root_non_opt_in_screen_layout;
      LinearLayout mlseRootNonOptInScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (mlseRootNonOptInScreenLayout == null) {
        break missingId;
      }

      id = R.id.mlse_root_opt_in_screen;
      LinearLayout mlseRootOptInScreen = ViewBindings.findChildViewById(rootView, id);
      if (mlseRootOptInScreen == null) {
        break missingId;
      }

      id = R.id.optIn_no_thanks;
      FontTextView optInNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (optInNoThanks == null) {
        break missingId;
      }

      id = R.id.optIn_sign_me_up;
      Button optInSignMeUp = ViewBindings.findChildViewById(rootView, id);
      if (optInSignMeUp == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.proceed_to_opt_in;
      Button proceedToOptIn = ViewBindings.findChildViewById(rootView, id);
      if (proceedToOptIn == null) {
        break missingId;
      }

      id = R.id.sign_me_up;
      Button signMeUp = ViewBindings.findChildViewById(rootView, id);
      if (signMeUp == null) {
        break missingId;
      }

      id = R.id.validate_email;
      FontTextView validateEmail = ViewBindings.findChildViewById(rootView, id);
      if (validateEmail == null) {
        break missingId;
      }

      id = R.id.validate_first_name;
      FontTextView validateFirstName = ViewBindings.findChildViewById(rootView, id);
      if (validateFirstName == null) {
        break missingId;
      }

      id = R.id.validate_last_name;
      FontTextView validateLastName = ViewBindings.findChildViewById(rootView, id);
      if (validateLastName == null) {
        break missingId;
      }

      id = R.id.validate_password;
      FontTextView validatePassword = ViewBindings.findChildViewById(rootView, id);
      if (validatePassword == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; the cast of rootView to ScrollView is
      // unchecked here.
      return new MlseFragmentOnboardingJoinTwoBinding((ScrollView) rootView, captionTextEmail,
          captionTextFirstname, captionTextLastname, captionTextPassword, email, firstName,
          imageViewIcon, lastName, loginHeaderText1, loginHeaderText2, loginPasswordHint,
          mlseHideShowButton, mlseOnboardingForgotPassLink, mlseOnboardingLoginSignupRoot,
          mlseOnboardingOptinCheck, mlseOnboardingOptinText, mlseOptInMessage,
          mlseRootNonOptInScreenLayout, mlseRootOptInScreen, optInNoThanks, optInSignMeUp, password,
          proceedToOptIn, signMeUp, validateEmail, validateFirstName, validateLastName,
          validatePassword);
    }
    // Converts the int id into its full resource name, of the form package:id/entry, so the
    // message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A partial binding is never returned: a single absent view fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
