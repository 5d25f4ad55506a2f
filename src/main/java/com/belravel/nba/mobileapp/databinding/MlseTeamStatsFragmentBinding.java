/*
 * Provides the team stats fragment's NestedScrollView root and a LinearLayout frame found beneath
 * it. bind looks up the frame by id and reuses the root for its second field. If the frame is
 * absent, bind throws NullPointerException naming the frame's id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseTeamStatsFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout mlseStatsFrame;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final NestedScrollView mlseTeamStatsRoot;

  private MlseTeamStatsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout mlseStatsFrame, @NonNull NestedScrollView mlseTeamStatsRoot) {
    this.rootView = rootView;
    this.mlseStatsFrame = mlseStatsFrame;
    this.mlseTeamStatsRoot = mlseTeamStatsRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseTeamStatsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseTeamStatsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below, not by the inflater; passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.mlse_team_stats_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseTeamStatsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any break reports mlse_stats_frame.
      id = R.id.mlse_stats_frame;
      LinearLayout mlseStatsFrame = ViewBindings.findChildViewById(rootView, id);
      if (mlseStatsFrame == null) {
        break missingId;
      }

      // Not looked up: the root is cast and reused, throwing ClassCastException if it is not a
      // NestedScrollView.
      NestedScrollView mlseTeamStatsRoot = (NestedScrollView) rootView;

      return new MlseTeamStatsFragmentBinding((NestedScrollView) rootView, mlseStatsFrame,
          mlseTeamStatsRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
