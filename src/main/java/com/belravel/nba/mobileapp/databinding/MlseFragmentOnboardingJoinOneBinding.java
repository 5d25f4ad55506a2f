/*
 * Binds the mlse_fragment_onboarding_join_one layout: a ScrollView root with fourteen descendant
 * views, including buttons, font-styled text views, an image check, two LinearLayout screens and a
 * ViewFlipper. Both inflate overloads inflate without attaching, optionally add the view to the
 * parent, then call bind. bind resolves the fourteen IDs one after another in a fixed order. It
 * builds the binding only after every lookup returns a view, and otherwise throws a
 * NullPointerException naming the first ID that came back empty.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding implementation for `R.layout.mlse_fragment_onboarding_join_one` that relates to an
 * XML layout resource.
 */
public final class MlseFragmentOnboardingJoinOneBinding implements ViewBinding {
  /**
   * The ScrollView that getRoot returns. Every public field is found by ID beneath it rather than
   * being the root itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final Button memberLogin;

  @NonNull
  public final ImageView mlseOnboardingOptinCheck;

  @NonNull
  public final FontTextView mlseOptInMessage;

  /**
   * This field and mlseRootOptInScreen are separate LinearLayouts found under two different IDs,
   * so each screen container can be handled on its own.
   */
  @NonNull
  public final LinearLayout mlseRootNonOptInScreenLayout;

  @NonNull
  public final LinearLayout mlseRootOptInScreen;

  /**
   * A ViewFlipper is the platform widget that shows one of its children at a time, so the visible
   * child is chosen through this view.
   */
  @NonNull
  public final ViewFlipper mlseTextCarousel;

  @NonNull
  public final FontTextView onboarding1JoinNow;

  @NonNull
  public final FontTextView onboardingAdvancedStats;

  @NonNull
  public final FontTextView onboardingPrivacy;

  @NonNull
  public final FontTextView optInNoThanks;

  @NonNull
  public final Button optInSignMeUp;

  @NonNull
  public final Button signInFacebook;

  @NonNull
  public final Button signUpEmail;

  /**
   * There are fifteen parameters, all views: the root first, then the fields in declaration order.
   * bind must pass them in exactly this order, because several neighbours share a type and a swap
   * would still compile.
   */
  private MlseFragmentOnboardingJoinOneBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imageViewIcon, @NonNull Button memberLogin,
      @NonNull ImageView mlseOnboardingOptinCheck, @NonNull FontTextView mlseOptInMessage,
      @NonNull LinearLayout mlseRootNonOptInScreenLayout,
      @NonNull LinearLayout mlseRootOptInScreen, @NonNull ViewFlipper mlseTextCarousel,
      @NonNull FontTextView onboarding1JoinNow, @NonNull FontTextView onboardingAdvancedStats,
      @NonNull FontTextView onboardingPrivacy, @NonNull FontTextView optInNoThanks,
      @NonNull Button optInSignMeUp, @NonNull Button signInFacebook, @NonNull Button signUpEmail) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.memberLogin = memberLogin;
    this.mlseOnboardingOptinCheck = mlseOnboardingOptinCheck;
    this.mlseOptInMessage = mlseOptInMessage;
    this.mlseRootNonOptInScreenLayout = mlseRootNonOptInScreenLayout;
    this.mlseRootOptInScreen = mlseRootOptInScreen;
    this.mlseTextCarousel = mlseTextCarousel;
    this.onboarding1JoinNow = onboarding1JoinNow;
    this.onboardingAdvancedStats = onboardingAdvancedStats;
    this.onboardingPrivacy = onboardingPrivacy;
    this.optInNoThanks = optInNoThanks;
    this.optInSignMeUp = optInSignMeUp;
    this.signInFacebook = signInFacebook;
    this.signUpEmail = signUpEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseFragmentOnboardingJoinOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseFragmentOnboardingJoinOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params at inflation. The later addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mlse_fragment_onboarding_join_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseFragmentOnboardingJoinOneBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups follow the field declaration order, so the first missing view in that order is the
      // one reported, even when several are absent.
      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.member_login;
      Button memberLogin = ViewBindings.findChildViewById(rootView, id);
      if (memberLogin == null) {
        break missingId;
      }

      id = R.id.mlse_onboarding_optin_check;
      ImageView mlseOnboardingOptinCheck = ViewBindings.findChildViewById(rootView, id);
      if (mlseOnboardingOptinCheck == null) {
        break missingId;
      }

      id = R.id.mlse_opt_in_message;
      FontTextView mlseOptInMessage = ViewBindings.findChildViewById(rootView, id);
      if (mlseOptInMessage == null) {
        break missingId;
      }

      // This ID and the next both resolve to LinearLayout. If the IDs were mixed up, both lookups
      // could still succeed with swapped views, so the ID each field uses matters.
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

      // The result is assigned to ViewFlipper, so a view with this ID of another type would fail
      // the assignment rather than break out.
      id = R.id.mlse_text_carousel;
      ViewFlipper mlseTextCarousel = ViewBindings.findChildViewById(rootView, id);
      if (mlseTextCarousel == null) {
        break missingId;
      }

      id = R.id.onboarding1_join_now;
      FontTextView onboarding1JoinNow = ViewBindings.findChildViewById(rootView, id);
      if (onboarding1JoinNow == null) {
        break missingId;
      }

      id = R.id.onboarding_advanced_stats;
      FontTextView onboardingAdvancedStats = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAdvancedStats == null) {
        break missingId;
      }

      id = R.id.onboarding_privacy;
      FontTextView onboardingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPrivacy == null) {
        break missingId;
      }

      // The optIn_ IDs keep their mixed-case names, and the R.id constants here must match them
      // exactly.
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

      id = R.id.sign_in_facebook;
      Button signInFacebook = ViewBindings.findChildViewById(rootView, id);
      if (signInFacebook == null) {
        break missingId;
      }

      // The last lookup. If it fails, for example with every earlier view found, id is
      // R.id.sign_up_email when the break reaches the throw.
      id = R.id.sign_up_email;
      Button signUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmail == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups found a view. The root cast throws ClassCastException
      // if the root is not a ScrollView.
      return new MlseFragmentOnboardingJoinOneBinding((ScrollView) rootView, imageViewIcon,
          memberLogin, mlseOnboardingOptinCheck, mlseOptInMessage, mlseRootNonOptInScreenLayout,
          mlseRootOptInScreen, mlseTextCarousel, onboarding1JoinNow, onboardingAdvancedStats,
          onboardingPrivacy, optInNoThanks, optInSignMeUp, signInFacebook, signUpEmail);
    }
    // Resolving the name needs the root's Resources, and it turns the numeric id into the full
    // resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
