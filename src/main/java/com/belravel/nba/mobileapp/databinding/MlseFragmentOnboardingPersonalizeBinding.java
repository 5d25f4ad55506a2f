/*
 * Binds the personalize layout, rooted in a LinearLayout, to six typed final fields, among them a
 * PageControl indicator, a RecyclerView and two Buttons. inflate builds the tree from
 * R.layout.mlse_fragment_onboarding_personalize, optionally adds it to a parent, and calls bind.
 * bind looks up the six children in field order and stops at the first absent one, throwing a
 * NullPointerException with its resource name. Otherwise it passes all six, with the cast root, to
 * the private constructor.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobileapp.R;

public final class MlseFragmentOnboardingPersonalizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as PageControl, so the layout must declare that class, or a subclass, under
   * mlse_onboarding_page_indicator.
   */
  @NonNull
  public final PageControl mlseOnboardingPageIndicator;

  @NonNull
  public final FontTextView mlsePersonalizeInstructions;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the reference is bound; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button skip;

  @NonNull
  public final Button tfcContinue;

  private MlseFragmentOnboardingPersonalizeBinding(@NonNull LinearLayout rootView,
      @NonNull PageControl mlseOnboardingPageIndicator,
      @NonNull FontTextView mlsePersonalizeInstructions, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Button skip, @NonNull Button tfcContinue) {
    this.rootView = rootView;
    this.mlseOnboardingPageIndicator = mlseOnboardingPageIndicator;
    this.mlsePersonalizeInstructions = mlsePersonalizeInstructions;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.skip = skip;
    this.tfcContinue = tfcContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseFragmentOnboardingPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseFragmentOnboardingPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams; attaching is done by hand so
    // root stays the inflated view.
    View root = inflater.inflate(R.layout.mlse_fragment_onboarding_personalize, parent, false);
    // Setting attachToParent to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseFragmentOnboardingPersonalizeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // Example: with progress_bar missing, the first two lookups succeed, id becomes
    // R.id.progress_bar and the block is left, so recycler_view, skip and tfc_continue are never
    // looked up.
    missingId: {
      id = R.id.mlse_onboarding_page_indicator;
      PageControl mlseOnboardingPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mlseOnboardingPageIndicator == null) {
        break missingId;
      }

      id = R.id.mlse_personalize_instructions;
      FontTextView mlsePersonalizeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (mlsePersonalizeInstructions == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.tfc_continue;
      Button tfcContinue = ViewBindings.findChildViewById(rootView, id);
      if (tfcContinue == null) {
        break missingId;
      }

      // The root cast to LinearLayout is unchecked and happens only after all six views were
      // found.
      return new MlseFragmentOnboardingPersonalizeBinding((LinearLayout) rootView,
          mlseOnboardingPageIndicator, mlsePersonalizeInstructions, progressBar, recyclerView, skip,
          tfcContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
