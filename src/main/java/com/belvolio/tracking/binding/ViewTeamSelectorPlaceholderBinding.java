/*
 * Wraps a LinearLayout whose only required child is a ShimmerFrameLayout under
 * placeholder_team_selector; bind verifies that child and casts the root, and only the root is
 * kept.
 */
package com.belvolio.tracking.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvolio.tracking.R;

public final class ViewTeamSelectorPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTeamSelectorPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout placeholderTeamSelector) {
    // The shimmer child is checked by bind but not stored, so a caller that needs it must look it
    // up from getRoot.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeamSelectorPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder_team_selector;
      ShimmerFrameLayout placeholderTeamSelector = rootView.findViewById(id);
      if (placeholderTeamSelector == null) {
        break missingId;
      }

      return new ViewTeamSelectorPlaceholderBinding((LinearLayout) rootView,
          placeholderTeamSelector);
    }
    // A failure here always names placeholder_team_selector, the only ID this bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
