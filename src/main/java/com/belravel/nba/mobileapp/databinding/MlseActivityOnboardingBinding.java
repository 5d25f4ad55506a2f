/*
 * Binds the mlse_activity_onboarding layout, whose LinearLayout root is exposed twice: as getRoot
 * and as onboardingRoot. The inflate overloads funnel into bind. bind looks up only the icon and
 * the view pager by ID and takes the root directly for onboardingRoot. A missing icon or pager
 * stops the lookups and ends in a NullPointerException naming that ID.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobile.ui.NonSwipeableViewPager;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding implementation for `R.layout.mlse_activity_onboarding` that relates to an XML
 * layout resource.
 */
public final class MlseActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to it instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout onboardingRoot;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private MlseActivityOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull LinearLayout onboardingRoot,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.onboardingRoot = onboardingRoot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added afterwards when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.mlse_activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseActivityOnboardingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The icon is checked first, so if both the icon and the pager are missing, the error
      // reports image_view_icon.
      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // No lookup is made here, so this step can never cause a break. A root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout onboardingRoot = (LinearLayout) rootView;

      id = R.id.view_pager;
      // The found view is assigned to the NonSwipeableViewPager type, so a view with this ID of
      // another type would fail the assignment rather than break out.
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MlseActivityOnboardingBinding((LinearLayout) rootView, imageViewIcon,
          onboardingRoot, viewPager);
    }
    // Only reached through a break, when id holds the last ID tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
