/*
 * Binds the fragment_player_list layout, whose root must be a ConstraintLayout, and composes two
 * nested bindings: an ErrorLayoutBinding and a PlaceholderBinding for the loading state. bind
 * finds each container in order and immediately builds its nested binding, so a failure can come
 * from this class or from the nested bind. The two player RecyclerViews are exposed directly, and
 * inflate creates, optionally attaches and binds the layout in one call.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class PlayerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the error state, built from the view with ID errorLayout.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final RecyclerView filterRecyclerView;

  /**
   * Nested placeholder binding, built from loading_view; PlaceholderBinding requires that view to
   * be a ConstraintLayout.
   */
  @NonNull
  public final PlaceholderBinding loadingView;

  @NonNull
  public final RecyclerView recyclerViewPlayers;

  private PlayerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull RecyclerView filterRecyclerView,
      @NonNull PlaceholderBinding loadingView, @NonNull RecyclerView recyclerViewPlayers,
      @NonNull TextView teamSelector, @NonNull ViewFooterBinding footer) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.filterRecyclerView = filterRecyclerView;
    this.loadingView = loadingView;
    this.recyclerViewPlayers = recyclerViewPlayers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, but the view stays detached unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The error layout is checked first, and its nested bind runs before filter_recycler_view is
      // looked up, so its own requirements are enforced even if later views are missing.
      id = R.id.errorLayout;

      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding _errorLayout = ErrorLayoutBinding.bind(errorLayout);
      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loading_view = rootView.findViewById(id);
      if (loading_view == null) {
        break missingId;
      }
      // For example, if loading_view exists but lacks placeholder_team_selector,
      // PlaceholderBinding.bind throws naming placeholder_team_selector, not any ID of this
      // layout. A loading_view that is not a ConstraintLayout throws ClassCastException instead.
      PlaceholderBinding _loadingView = PlaceholderBinding.bind(loading_view);

      id = R.id.recyclerView_players;
      RecyclerView recyclerViewPlayers = rootView.findViewById(id);
      if (recyclerViewPlayers == null) {
        break missingId;
      }

      // teamSelector must be present and be a TextView, although it is not exposed as a field;
      // without it the whole bind fails.
      id = R.id.teamSelector;
      TextView teamSelector = rootView.findViewById(id);
      if (teamSelector == null) {
        break missingId;
      }
      id = R.id.view_footer_mlse;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }
      ViewFooterBinding footer = ViewFooterBinding.bind(footerView);

      // The cast to ConstraintLayout runs last, after both nested bindings have already been
      // built.
      return new PlayerListBinding((ConstraintLayout) rootView, _errorLayout, filterRecyclerView,
              _loadingView, recyclerViewPlayers, teamSelector, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
