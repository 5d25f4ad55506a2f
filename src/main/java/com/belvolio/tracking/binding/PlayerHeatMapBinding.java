/*
 * Binds the fragment_player_heat_map layout, whose root must be a NestedScrollView. It exposes two
 * RecyclerViews, a PlayerHeatMapView, a "heat map not available" text and a nested footer binding.
 * inflate creates the tree and optionally attaches it, then bind finds each view in order and
 * throws on the first missing ID. The footer view is handed to ViewFooterBinding.bind, so this
 * binding depends on that class's own checks.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.PlayerHeatMapView;

public final class PlayerHeatMapBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final PlayerHeatMapView playerPeriodHeatMap;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding for the footer sub-layout, built from the view found under view_footer_mlse.
   */
  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  /**
   * Text view under R.id.heatMapNotAvailable, which uses camel case unlike the other IDs in this
   * layout.
   */
  @NonNull
  public final TextView heatMapNotAvailable;

  /**
   * bind calls this with the not-available text second, matching this parameter order rather than
   * the order of the field declarations.
   */
  private PlayerHeatMapBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView filterRecyclerView, @NonNull TextView heatMapNotAvailable, @NonNull PlayerHeatMapView playerPeriodHeatMap,
      @NonNull RecyclerView recyclerView, @NonNull ViewFooterBinding footer) {
    this.rootView = rootView;
    this.filterRecyclerView = filterRecyclerView;
    this.heatMapNotAvailable = heatMapNotAvailable;
    this.playerPeriodHeatMap = playerPeriodHeatMap;
    this.recyclerView = recyclerView;
    this.viewFooterMlse = footer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params; adding the view to the parent is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_player_heat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerHeatMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }
      id = R.id.heatMapNotAvailable;
      TextView heatMapNotAvailable = rootView.findViewById(id);
      if (heatMapNotAvailable == null) {
        break missingId;
      }
      id = R.id.player_period_heat_map;
      PlayerHeatMapView playerPeriodHeatMap = rootView.findViewById(id);
      if (playerPeriodHeatMap == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The footer is located as a plain View first, so a missing include is reported with the
      // view_footer_mlse ID before any nested binding runs.
      id = R.id.view_footer_mlse;
      View footerView = rootView.findViewById(id);
      if (footerView == null) {
        break missingId;
      }
      // Any failure inside the nested bind propagates from here, before the root cast below is
      // reached.
      ViewFooterBinding footer = ViewFooterBinding.bind(footerView);

      // The root must be a NestedScrollView; a different root throws ClassCastException after all
      // child lookups have passed.
      return new PlayerHeatMapBinding((NestedScrollView) rootView, filterRecyclerView,
              heatMapNotAvailable, playerPeriodHeatMap, recyclerView, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
