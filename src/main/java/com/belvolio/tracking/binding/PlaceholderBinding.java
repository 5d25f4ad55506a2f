/*
 * Validates the placeholder layout used while content loads: its root must be a ConstraintLayout
 * holding two LoadingListView lists and a ShimmerFrameLayout team selector. Only the root is kept
 * and exposed through getRoot. Other bindings obtain an instance by passing a located container
 * view to bind.
 */
package com.belvolio.tracking.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.LoadingListView;

public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingListView filterRecyclerView, @NonNull LoadingListView playersRecyclerView,
      @NonNull ShimmerFrameLayout teamSelector) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The three lookups run in order, and a missing view throws naming its placeholder ID.
   * PlayerListBinding calls this method on its loading_view, so errors raised here report these
   * inner IDs rather than loading_view.
   */
  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder_filter_recycler_view;
      LoadingListView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.placeholder_players_recycler_view;
      LoadingListView playersRecyclerView = rootView.findViewById(id);
      if (playersRecyclerView == null) {
        break missingId;
      }

      id = R.id.placeholder_team_selector;
      ShimmerFrameLayout teamSelector = rootView.findViewById(id);
      if (teamSelector == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a wrong root type shows up
      // as a ClassCastException and not as a missing-ID error.
      return new PlaceholderBinding((ConstraintLayout) rootView, filterRecyclerView,
          playersRecyclerView, teamSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
