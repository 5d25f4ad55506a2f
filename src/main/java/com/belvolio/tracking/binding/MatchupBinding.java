/*
 * Holds typed references to the views of a matchup layout whose root must be a ConstraintLayout.
 * The static bind method takes a view that has already been inflated and looks up twelve child
 * views by resource ID in a fixed order. It stops at the first ID that is absent and throws with
 * that ID's resource name. Otherwise it passes the views to the private constructor, which keeps
 * the root and the views exposed as public fields, and getRoot returns that same root.
 */
package com.belvolio.tracking.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;

public final class MatchupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView matchupFirstTeamCurrentScore;

  @NonNull
  public final TextView matchupFirstTeamLocation;

  @NonNull
  public final AppCompatImageView matchupFirstTeamLogo;

  @NonNull
  public final TextView matchupFirstTeamName;

  @NonNull
  public final TextView matchupGameSchedule;

  @NonNull
  public final MaterialTextView matchupSecondTeamCurrentScore;

  @NonNull
  public final TextView matchupSecondTeamLocation;

  @NonNull
  public final AppCompatImageView matchupSecondTeamLogo;

  @NonNull
  public final TextView matchupSecondTeamName;

  /**
   * Text view under matchup_track_game, exposed so callers can attach a listener or set its text.
   */
  @NonNull
  public final TextView matchupTrackGame;

  @NonNull
  public final TextView matchupVsLabel;

  /**
   * Only bind calls this constructor, so every instance comes from a successful bind. The argument
   * order must match the call at the end of bind, because several neighbouring parameters share
   * the TextView type and a swap would still compile.
   */
  private MatchupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView firstTeamCurrentScore, @NonNull TextView firstTeamLocation,
      @NonNull AppCompatImageView firstTeamLogo, @NonNull TextView firstTeamName,
      @NonNull TextView gameSchedule, @NonNull MaterialTextView secondTeamCurrentScore,
      @NonNull TextView secondTeamLocation, @NonNull AppCompatImageView secondTeamLogo,
      @NonNull TextView secondTeamName, @NonNull View teamSplitLine, @NonNull TextView trackGame,
      @NonNull TextView vsLabel) {
    this.rootView = rootView;
    this.matchupFirstTeamCurrentScore = firstTeamCurrentScore;
    this.matchupFirstTeamLocation = firstTeamLocation;
    this.matchupFirstTeamLogo = firstTeamLogo;
    this.matchupFirstTeamName = firstTeamName;
    this.matchupGameSchedule = gameSchedule;
    this.matchupSecondTeamCurrentScore = secondTeamCurrentScore;
    this.matchupSecondTeamLocation = secondTeamLocation;
    this.matchupSecondTeamLogo = secondTeamLogo;
    this.matchupSecondTeamName = secondTeamName;
    this.matchupTrackGame = trackGame;
    this.matchupVsLabel = vsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block can
    // name the view that was not found.
    int id;
    // The block ends either in the return at its end or in a break from a failed lookup. Reaching
    // the lines after the block therefore always means some view was missing.
    missingId: {
      id = R.id.matchup_first_team_current_score;
      // findViewById searches rootView and all of its descendants. The result is cast to the
      // declared type at assignment, so a view with this ID but of another class throws
      // ClassCastException instead of producing null.
      MaterialTextView firstTeamCurrentScore = rootView.findViewById(id);
      if (firstTeamCurrentScore == null) {
        break missingId;
      }

      id = R.id.matchup_first_team_location;
      TextView firstTeamLocation = rootView.findViewById(id);
      if (firstTeamLocation == null) {
        break missingId;
      }

      id = R.id.matchup_first_team_logo;
      AppCompatImageView firstTeamLogo = rootView.findViewById(id);
      if (firstTeamLogo == null) {
        break missingId;
      }

      id = R.id.matchup_first_team_name;
      TextView firstTeamName = rootView.findViewById(id);
      if (firstTeamName == null) {
        break missingId;
      }

      id = R.id.matchup_game_schedule;
      TextView gameSchedule = rootView.findViewById(id);
      if (gameSchedule == null) {
        break missingId;
      }

      id = R.id.matchup_second_team_current_score;
      MaterialTextView secondTeamCurrentScore = rootView.findViewById(id);
      if (secondTeamCurrentScore == null) {
        break missingId;
      }

      id = R.id.matchup_second_team_location;
      TextView secondTeamLocation = rootView.findViewById(id);
      if (secondTeamLocation == null) {
        break missingId;
      }

      id = R.id.matchup_second_team_logo;
      AppCompatImageView secondTeamLogo = rootView.findViewById(id);
      if (secondTeamLogo == null) {
        break missingId;
      }

      id = R.id.matchup_second_team_name;
      TextView secondTeamName = rootView.findViewById(id);
      if (secondTeamName == null) {
        break missingId;
      }

      // The split line is a required lookup like the others, so a layout without
      // matchup_team_split_line fails to bind.
      id = R.id.matchup_team_split_line;
      View teamSplitLine = rootView.findViewById(id);
      if (teamSplitLine == null) {
        break missingId;
      }

      id = R.id.matchup_track_game;
      TextView trackGame = rootView.findViewById(id);
      if (trackGame == null) {
        break missingId;
      }

      id = R.id.matchup_vs_label;
      TextView vsLabel = rootView.findViewById(id);
      if (vsLabel == null) {
        break missingId;
      }

      // This cast succeeds only if the root itself is a ConstraintLayout; any other root throws
      // ClassCastException even after all twelve lookups have passed.
      return new MatchupBinding((ConstraintLayout) rootView, firstTeamCurrentScore,
          firstTeamLocation, firstTeamLogo, firstTeamName, gameSchedule, secondTeamCurrentScore,
          secondTeamLocation, secondTeamLogo, secondTeamName, teamSplitLine, trackGame, vsLabel);
    }
    // getResourceName returns the "package:type/entry" form. For example, if the first-team logo
    // is missing, the message ends in com.belvolio.tracking:id/matchup_first_team_logo, because
    // the lookups run top to bottom and the first failure wins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
