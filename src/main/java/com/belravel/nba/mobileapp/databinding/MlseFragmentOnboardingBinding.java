/*
 * Binds the mlse_fragment_onboarding layout: a FrameLayout root with a CardView, a ProgressSpinner
 * and a RelativeLayout, each found by ID. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, then delegate to bind. bind checks the three IDs
 * in order and either builds the binding from all of them or throws for the first that is absent.
 * A thrown binding leaves nothing half built, because the constructor runs only after every lookup
 * has passed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding implementation for `R.layout.mlse_fragment_onboarding` that relates to an XML
 * layout resource.
 */
public final class MlseFragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView contentsCardView;

  /**
   * A project widget type. Beyond being found under the root with the ID
   * yinz_menu_activity_spinner, nothing here fixes its place in the tree relative to
   * yinzMenuActivitySpinnerFrame.
   */
  @NonNull
  public final ProgressSpinner yinzMenuActivitySpinner;

  @NonNull
  public final RelativeLayout yinzMenuActivitySpinnerFrame;

  private MlseFragmentOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull CardView contentsCardView, @NonNull ProgressSpinner yinzMenuActivitySpinner,
      @NonNull RelativeLayout yinzMenuActivitySpinnerFrame) {
    this.rootView = rootView;
    this.contentsCardView = contentsCardView;
    this.yinzMenuActivitySpinner = yinzMenuActivitySpinner;
    this.yinzMenuActivitySpinnerFrame = yinzMenuActivitySpinnerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseFragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseFragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only uses the parent for layout params. When
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.mlse_fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseFragmentOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The lookups run in the order card view, spinner, spinner frame, which decides which ID the
      // error names when more than one view is missing.
      id = R.id.contents_card_view;
      CardView contentsCardView = ViewBindings.findChildViewById(rootView, id);
      if (contentsCardView == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner;
      ProgressSpinner yinzMenuActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySpinner == null) {
        break missingId;
      }

      id = R.id.yinz_menu_activity_spinner_frame;
      // Like the spinner lookup, this yields null when the ID is absent under the root, which
      // triggers the break with id still set to the frame's ID.
      RelativeLayout yinzMenuActivitySpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (yinzMenuActivitySpinnerFrame == null) {
        break missingId;
      }

      // The constructor receives the views in the same order as the fields it assigns. The root
      // cast throws ClassCastException if the root is not a FrameLayout.
      return new MlseFragmentOnboardingBinding((FrameLayout) rootView, contentsCardView,
          yinzMenuActivitySpinner, yinzMenuActivitySpinnerFrame);
    }
    // For example, if the card view is found but the spinner is not, id is
    // R.id.yinz_menu_activity_spinner, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
