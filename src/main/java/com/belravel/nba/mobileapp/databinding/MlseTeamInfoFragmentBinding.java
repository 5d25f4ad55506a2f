/*
 * Binds the team info fragment layout: a NestedScrollView root, a LinearLayout for last games, a
 * GridLayout and FontTextView for leaders, and two included sections exposed as their own binding
 * objects, HeaderInPageLrBinding and TeamStandingsBinding. bind finds each view by id in order.
 * For the two included sections, it passes the found view to that type's bind before moving on.
 * Any missing id stops the process with a NullPointerException that names it.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MlseTeamInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as a nested binding, not a View, so callers work with the header through its binding
   * object rather than a raw view.
   */
  @NonNull
  public final HeaderInPageLrBinding mlseTeamInfoLastGamesHeader;

  @NonNull
  public final LinearLayout mlseTeamInfoLastGamesLayout;

  @NonNull
  public final GridLayout mlseTeamInfoLeadersFrame;

  @NonNull
  public final FontTextView mlseTeamInfoLeadersHeader;

  @NonNull
  public final TeamStandingsBinding mlseTeamInfoStandings;

  private MlseTeamInfoFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull HeaderInPageLrBinding mlseTeamInfoLastGamesHeader,
      @NonNull LinearLayout mlseTeamInfoLastGamesLayout,
      @NonNull GridLayout mlseTeamInfoLeadersFrame,
      @NonNull FontTextView mlseTeamInfoLeadersHeader,
      @NonNull TeamStandingsBinding mlseTeamInfoStandings) {
    this.rootView = rootView;
    this.mlseTeamInfoLastGamesHeader = mlseTeamInfoLastGamesHeader;
    this.mlseTeamInfoLastGamesLayout = mlseTeamInfoLastGamesLayout;
    this.mlseTeamInfoLeadersFrame = mlseTeamInfoLeadersFrame;
    this.mlseTeamInfoLeadersHeader = mlseTeamInfoLeadersHeader;
    this.mlseTeamInfoStandings = mlseTeamInfoStandings;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseTeamInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseTeamInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The addView below does the attaching, and it
    // fails if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.mlse_team_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseTeamInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mlse_team_info_last_games_header;
      // Found as a plain View, since the field type is a binding object that is built from it
      // next.
      View mlseTeamInfoLastGamesHeader = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamInfoLastGamesHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws surfaces ahead of a missing
      // id later in this layout.
      HeaderInPageLrBinding binding_mlseTeamInfoLastGamesHeader = HeaderInPageLrBinding.bind(mlseTeamInfoLastGamesHeader);

      id = R.id.mlse_team_info_last_games_layout;
      LinearLayout mlseTeamInfoLastGamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamInfoLastGamesLayout == null) {
        break missingId;
      }

      id = R.id.mlse_team_info_leaders_frame;
      GridLayout mlseTeamInfoLeadersFrame = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamInfoLeadersFrame == null) {
        break missingId;
      }

      id = R.id.mlse_team_info_leaders_header;
      FontTextView mlseTeamInfoLeadersHeader = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamInfoLeadersHeader == null) {
        break missingId;
      }

      id = R.id.mlse_team_info_standings;
      View mlseTeamInfoStandings = ViewBindings.findChildViewById(rootView, id);
      if (mlseTeamInfoStandings == null) {
        break missingId;
      }
      // Same pattern as the header: the standings view is wrapped in its own binding object before
      // construction.
      TeamStandingsBinding binding_mlseTeamInfoStandings = TeamStandingsBinding.bind(mlseTeamInfoStandings);

      // The root cast throws ClassCastException if the view is not a NestedScrollView.
      return new MlseTeamInfoFragmentBinding((NestedScrollView) rootView,
          binding_mlseTeamInfoLastGamesHeader, mlseTeamInfoLastGamesLayout,
          mlseTeamInfoLeadersFrame, mlseTeamInfoLeadersHeader, binding_mlseTeamInfoStandings);
    }
    // id still holds the last id searched, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
