/*
 * Binds an already inflated view whose root is a ConstraintLayout. It exposes two RecyclerViews, a
 * ring view, and nested bindings for a loading placeholder and a footer. There is no inflate
 * method, so callers must supply the view. bind checks six IDs in order, wraps the loading and
 * footer views in their own bindings as soon as each is found, and throws naming the first ID
 * absent. plays_text must exist but is not kept.
 */
package com.belvolio.tracking.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.PlayerPlaysRingView;

public final class ViewPlayerPlaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ViewTeamSelectorPlaceholderBinding loadingView;

  @NonNull
  public final PlayerPlaysRingView playerRingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  private ViewPlayerPlaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterRecyclerView,
      @NonNull ViewTeamSelectorPlaceholderBinding loadingView,
      @NonNull PlayerPlaysRingView playerRingView, @NonNull TextView playsText,
      @NonNull RecyclerView recyclerView, @NonNull ViewFooterBinding viewFooterMlse) {
    this.rootView = rootView;
    this.filterRecyclerView = filterRecyclerView;
    this.loadingView = loadingView;
    this.playerRingView = playerRingView;
    this.recyclerView = recyclerView;
    this.viewFooterMlse = viewFooterMlse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerPlaysBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // ViewTeamSelectorPlaceholderBinding.bind casts loading_view to LinearLayout and requires a
      // placeholder_team_selector child, so this layout must satisfy both. A missing child is
      // reported under that nested ID.
      ViewTeamSelectorPlaceholderBinding binding_loadingView = ViewTeamSelectorPlaceholderBinding.bind(loadingView);

      id = R.id.player_ring_view;
      PlayerPlaysRingView playerRingView = rootView.findViewById(id);
      if (playerRingView == null) {
        break missingId;
      }

      id = R.id.plays_text;
      TextView playsText = rootView.findViewById(id);
      if (playsText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_footer_mlse;
      View viewFooterMlse = rootView.findViewById(id);
      if (viewFooterMlse == null) {
        break missingId;
      }
      ViewFooterBinding binding_viewFooterMlse = ViewFooterBinding.bind(viewFooterMlse);

      // The cast requires the root to be a ConstraintLayout.
      return new ViewPlayerPlaysBinding((ConstraintLayout) rootView, filterRecyclerView,
          binding_loadingView, playerRingView, playsText, recyclerView, binding_viewFooterMlse);
    }
    // Reports the first missing ID by name, following the lookup order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
