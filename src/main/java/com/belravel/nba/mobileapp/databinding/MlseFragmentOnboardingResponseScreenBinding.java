/*
 * Wraps the layout R.layout.mlse_fragment_onboarding_response_screen, whose root is a ScrollView,
 * in an object with typed, non-null references to nineteen of its child views, so callers use
 * fields instead of repeated id lookups. Control runs inflate, then bind, then the private
 * constructor. inflate builds the view tree and can add it to a parent. bind resolves each child
 * by its R.id and throws as soon as one is absent. A built instance never changes, and each
 * inflate call produces a new view tree with its own binding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseFragmentOnboardingResponseScreenBinding implements ViewBinding {
  /**
   * This is the view handed to bind, exposed only through getRoot. bind casts it to ScrollView, so
   * the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is a child that bind found under its matching R.id, for example
   * captionConfirmEmail from R.id.caption_confirm_email. Each is assigned once in the constructor.
   */
  @NonNull
  public final TextView captionConfirmEmail;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout emailValidationScreen;

  @NonNull
  public final Button gotToOnboarding;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView janrainServerResponse;

  @NonNull
  public final TextView mlseConfirmEmailHeader;

  @NonNull
  public final TextView mlseConfirmEmailMessage;

  @NonNull
  public final LinearLayout mlseConfirmEmailScreen;

  @NonNull
  public final ImageView mlseOnboardingOptinCheck;

  @NonNull
  public final TextView mlseOptInMessage;

  @NonNull
  public final LinearLayout mlseRootNonOptInScreenLayout;

  @NonNull
  public final LinearLayout mlseRootOptInScreen;

  @NonNull
  public final Button openMailApp;

  @NonNull
  public final TextView optInNoThanks;

  @NonNull
  public final Button optInSignMeUp;

  @NonNull
  public final Button proceedToOptIn;

  @NonNull
  public final LinearLayout rootResponseScreen;

  @NonNull
  public final TextView validateEmail;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The constructor itself only stores references and validates nothing.
   */
  private MlseFragmentOnboardingResponseScreenBinding(@NonNull ScrollView rootView,
      @NonNull TextView captionConfirmEmail, @NonNull EditText email,
      @NonNull LinearLayout emailValidationScreen, @NonNull Button gotToOnboarding,
      @NonNull ImageView imageViewIcon, @NonNull TextView janrainServerResponse,
      @NonNull TextView mlseConfirmEmailHeader, @NonNull TextView mlseConfirmEmailMessage,
      @NonNull LinearLayout mlseConfirmEmailScreen, @NonNull ImageView mlseOnboardingOptinCheck,
      @NonNull TextView mlseOptInMessage, @NonNull LinearLayout mlseRootNonOptInScreenLayout,
      @NonNull LinearLayout mlseRootOptInScreen, @NonNull Button openMailApp,
      @NonNull TextView optInNoThanks, @NonNull Button optInSignMeUp, @NonNull Button proceedToOptIn,
      @NonNull LinearLayout rootResponseScreen, @NonNull TextView validateEmail) {
    this.rootView = rootView;
    this.captionConfirmEmail = captionConfirmEmail;
    this.email = email;
    this.emailValidationScreen = emailValidationScreen;
    this.gotToOnboarding = gotToOnboarding;
    this.imageViewIcon = imageViewIcon;
    this.janrainServerResponse = janrainServerResponse;
    this.mlseConfirmEmailHeader = mlseConfirmEmailHeader;
    this.mlseConfirmEmailMessage = mlseConfirmEmailMessage;
    this.mlseConfirmEmailScreen = mlseConfirmEmailScreen;
    this.mlseOnboardingOptinCheck = mlseOnboardingOptinCheck;
    this.mlseOptInMessage = mlseOptInMessage;
    this.mlseRootNonOptInScreenLayout = mlseRootNonOptInScreenLayout;
    this.mlseRootOptInScreen = mlseRootOptInScreen;
    this.openMailApp = openMailApp;
    this.optInNoThanks = optInNoThanks;
    this.optInSignMeUp = optInSignMeUp;
    this.proceedToOptIn = proceedToOptIn;
    this.rootResponseScreen = rootResponseScreen;
    this.validateEmail = validateEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root instance on every call. The return type is narrowed from View to
    // ScrollView by overriding ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static MlseFragmentOnboardingResponseScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseFragmentOnboardingResponseScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent only
    // supplies layout parameters, and attaching happens separately below, so inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.mlse_fragment_onboarding_response_screen, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseFragmentOnboardingResponseScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    // break missingId skips the return and lands on the error lines after the block. At that point
    // id still holds the id whose lookup failed, so only the first missing view in this order is
    // reported, even if several are absent.
    missingId: {
      id = R.id.caption_confirm_email;
      // findChildViewById searches the views below rootView, not rootView itself. It is generic,
      // so a view of the wrong class under this id throws ClassCastException at this assignment
      // rather than taking the missing-id path.
      TextView captionConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (captionConfirmEmail == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_validation_screen;
      LinearLayout emailValidationScreen = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationScreen == null) {
        break missingId;
      }

      id = R.id.got_to_onboarding;
      Button gotToOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (gotToOnboarding == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.janrain_server_response;
      TextView janrainServerResponse = ViewBindings.findChildViewById(rootView, id);
      if (janrainServerResponse == null) {
        break missingId;
      }

      id = R.id.mlse_confirm_email_header;
      TextView mlseConfirmEmailHeader = ViewBindings.findChildViewById(rootView, id);
      if (mlseConfirmEmailHeader == null) {
        break missingId;
      }

      id = R.id.mlse_confirm_email_message;
      TextView mlseConfirmEmailMessage = ViewBindings.findChildViewById(rootView, id);
      if (mlseConfirmEmailMessage == null) {
        break missingId;
      }

      id = R.id.mlse_confirm_email_screen;
      LinearLayout mlseConfirmEmailScreen = ViewBindings.findChildViewById(rootView, id);
      if (mlseConfirmEmailScreen == null) {
        break missingId;
      }

      id = R.id.mlse_onboarding_optin_check;
      ImageView mlseOnboardingOptinCheck = ViewBindings.findChildViewById(rootView, id);
      if (mlseOnboardingOptinCheck == null) {
        break missingId;
      }

      id = R.id.mlse_opt_in_message;
      TextView mlseOptInMessage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.open_mail_app;
      Button openMailApp = ViewBindings.findChildViewById(rootView, id);
      if (openMailApp == null) {
        break missingId;
      }

      id = R.id.optIn_no_thanks;
      TextView optInNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (optInNoThanks == null) {
        break missingId;
      }

      id = R.id.optIn_sign_me_up;
      Button optInSignMeUp = ViewBindings.findChildViewById(rootView, id);
      if (optInSignMeUp == null) {
        break missingId;
      }

      id = R.id.proceed_to_opt_in;
      Button proceedToOptIn = ViewBindings.findChildViewById(rootView, id);
      if (proceedToOptIn == null) {
        break missingId;
      }

      id = R.id.root_response_screen;
      LinearLayout rootResponseScreen = ViewBindings.findChildViewById(rootView, id);
      if (rootResponseScreen == null) {
        break missingId;
      }

      id = R.id.validate_email;
      TextView validateEmail = ViewBindings.findChildViewById(rootView, id);
      if (validateEmail == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ScrollView, for instance when bind is given the root of a different
      // layout.
      return new MlseFragmentOnboardingResponseScreenBinding((ScrollView) rootView,
          captionConfirmEmail, email, emailValidationScreen, gotToOnboarding, imageViewIcon,
          janrainServerResponse, mlseConfirmEmailHeader, mlseConfirmEmailMessage,
          mlseConfirmEmailScreen, mlseOnboardingOptinCheck, mlseOptInMessage,
          mlseRootNonOptInScreenLayout, mlseRootOptInScreen, openMailApp, optInNoThanks,
          optInSignMeUp, proceedToOptIn, rootResponseScreen, validateEmail);
    }
    // Converts the numeric id into its full resource name of the form package:id/entry. A missing
    // email field therefore produces a name ending in :id/email.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partial one. With email
    // missing, the message reads "Missing required view with ID: <package>:id/email".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
