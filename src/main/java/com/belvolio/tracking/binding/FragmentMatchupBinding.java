/*
 * Binds the fragment_matchup layout, rooted in a ConstraintLayout. It exposes the back button, two
 * card containers, a background frame, and nested bindings for the error layout, the team score
 * block and a footer. inflate creates the layout detached, attaches it if asked, and passes the
 * root to bind. bind checks eleven IDs in order and wraps four of the found views in their own
 * binding classes as soon as each one is found. It throws naming the first ID that is absent.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.belvolio.tracking.R;

public final class FragmentMatchupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final CardView matchupGameInfoContainer;

  @NonNull
  public final MatchupBinding matchupTeamScore;

  @NonNull
  public final CardView matchupTrackPlayers;

  @NonNull
  public final FrameLayout matchupTrackPlayersBackground;

  @NonNull
  public final ViewFooterBinding viewFooterMlse;

  /**
   * The guidelines, beta chip and rogers footer are validated here and then dropped.
   */
  private FragmentMatchupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull Chip betaIndicator,
      @NonNull ErrorLayoutBinding errorLayout, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull CardView gameInfoContainer,
      @NonNull MatchupBinding matchupTeamScore, @NonNull CardView matchupTrackPlayers,
      @NonNull FrameLayout matchupTrackPlayersBackground,
      @NonNull ViewFooterBinding viewFooterMlse,
      @NonNull ViewFooterRogersBinding viewFooterRogers) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorLayout = errorLayout;
    // The field is named matchupGameInfoContainer but is filled from the gameInfoContainer
    // argument, which bind finds under R.id.matchup_game_info_container.
    this.matchupGameInfoContainer = gameInfoContainer;
    this.matchupTeamScore = matchupTeamScore;
    this.matchupTrackPlayers = matchupTrackPlayers;
    this.matchupTrackPlayersBackground = matchupTrackPlayersBackground;
    this.viewFooterMlse = viewFooterMlse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attaching is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_matchup, parent, false);
    if (attachToParent) {
      // Only reached when attaching, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchupBinding bind(@NonNull View rootView) {
    // Keeps the ID under lookup so the error message can name the missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.betaIndicator;
      Chip betaIndicator = rootView.findViewById(id);
      if (betaIndicator == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found. If ErrorLayoutBinding.bind
      // throws, the IDs after it are never checked.
      ErrorLayoutBinding binding_errorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.matchup_game_info_container;
      CardView gameInfoContainer = rootView.findViewById(id);
      if (gameInfoContainer == null) {
        break missingId;
      }

      id = R.id.matchup_team_score;
      View matchupTeamScore = rootView.findViewById(id);
      if (matchupTeamScore == null) {
        break missingId;
      }
      // matchup_team_score is found as a plain View and wrapped in MatchupBinding. The public
      // field exposes that wrapper, not the view itself.
      MatchupBinding binding_matchupTeamScore = MatchupBinding.bind(matchupTeamScore);

      id = R.id.matchup_track_players;
      CardView matchupTrackPlayers = rootView.findViewById(id);
      if (matchupTrackPlayers == null) {
        break missingId;
      }

      id = R.id.matchup_track_players_background;
      FrameLayout matchupTrackPlayersBackground = rootView.findViewById(id);
      if (matchupTrackPlayersBackground == null) {
        break missingId;
      }

      id = R.id.view_footer_mlse;
      View viewFooterMlse = rootView.findViewById(id);
      if (viewFooterMlse == null) {
        break missingId;
      }
      ViewFooterBinding binding_viewFooterMlse = ViewFooterBinding.bind(viewFooterMlse);

      id = R.id.view_footer_rogers;
      View viewFooterRogers = rootView.findViewById(id);
      if (viewFooterRogers == null) {
        break missingId;
      }
      // ViewFooterRogersBinding.bind casts its argument to LinearLayout, so view_footer_rogers
      // must be a LinearLayout even though this binding keeps nothing from it.
      ViewFooterRogersBinding binding_viewFooterRogers = ViewFooterRogersBinding.bind(viewFooterRogers);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentMatchupBinding((ConstraintLayout) rootView, backButton, betaIndicator,
          binding_errorLayout, guidelineEnd, guidelineStart, gameInfoContainer,
          binding_matchupTeamScore, matchupTrackPlayers, matchupTrackPlayersBackground,
          binding_viewFooterMlse, binding_viewFooterRogers);
    }
    // Names the first missing view by its resource name, in the order the lookups above run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
