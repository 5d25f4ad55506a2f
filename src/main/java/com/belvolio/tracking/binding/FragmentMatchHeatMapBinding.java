/*
 * Binds the fragment_match_heat_map layout, whose NestedScrollView root contains a
 * MatchHeatMapView and an included footer. bind finds the heat map, then finds the footer view and
 * wraps it in its own ViewFooterBinding. A missing ID ends in a NullPointerException naming it.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.MatchHeatMapView;

public final class FragmentMatchHeatMapBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MatchHeatMapView matchHeatMap;

  /**
   * A nested binding rather than a raw view, so the footer is reached through its getRoot.
   */
  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  private FragmentMatchHeatMapBinding(@NonNull NestedScrollView rootView,
      @NonNull MatchHeatMapView matchHeatMap, @NonNull ViewFooterBinding viewFooter) {
    this.rootView = rootView;
    this.matchHeatMap = matchHeatMap;
    this.viewFooterMlse = viewFooter;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchHeatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_match_heat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchHeatMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.match_heatmap;
      MatchHeatMapView matchHeatMap = rootView.findViewById(id);
      if (matchHeatMap == null) {
        break missingId;
      }

      id = R.id.view_footer_mlse;
      // The footer is found as a plain View and typed afterwards by its own binding.
      View viewFooter = rootView.findViewById(id);
      if (viewFooter == null) {
        break missingId;
      }
      // ViewFooterBinding.bind casts the footer to LinearLayout, so another root type throws
      // ClassCastException here.
      ViewFooterBinding binding_viewFooter = ViewFooterBinding.bind(viewFooter);

      // The root must be a NestedScrollView for this cast to succeed.
      return new FragmentMatchHeatMapBinding((NestedScrollView) rootView, matchHeatMap,
          binding_viewFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
