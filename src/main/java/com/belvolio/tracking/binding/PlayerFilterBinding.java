/*
 * Binds the fragment_player_filter layout, whose root must be a ConstraintLayout, and exposes a
 * close button and five position filters. inflate builds the tree with the parent's layout params,
 * attaches it only on request, then passes it to bind. bind looks up seven views in order, throws
 * on the first absent ID, and otherwise builds the binding through the private constructor.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class PlayerFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filter option that selects all players. The other filter fields correspond to the center,
   * defence, left wing and right wing IDs.
   */
  @NonNull
  public final TextView filterAllPlayers;

  @NonNull
  public final TextView filterCenter;

  /**
   * Close control found under R.id.close_button. It is declared after two filters but is the first
   * view bind looks up.
   */
  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView filterDefence;

  @NonNull
  public final TextView filterLeftWing;

  @NonNull
  public final TextView filterRightWing;

  /**
   * The parameter order (close button, then all-players, center, defence, left wing, right wing)
   * differs from the field declaration order. The call in bind must keep to this parameter order,
   * because every one of these is a TextView and a swap would compile silently.
   */
  private PlayerFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeButton,
      @NonNull TextView allPlayersFilter, @NonNull TextView centerFilter,
      @NonNull TextView defenceFilter, @NonNull TextView leftWingFilter,
      @NonNull TextView rightWingFilter, @NonNull AppCompatImageView playerTeamLogo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.filterAllPlayers = allPlayersFilter;
    this.filterCenter = centerFilter;
    this.filterDefence = defenceFilter;
    this.filterLeftWing = leftWingFilter;
    this.filterRightWing = rightWingFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attachToRoot false keeps the view detached until the
    // optional addView.
    View root = inflater.inflate(R.layout.fragment_player_filter, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is checked first, so it is reported first if several views are missing.
      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filter_all_players;
      TextView allPlayersFilter = rootView.findViewById(id);
      if (allPlayersFilter == null) {
        break missingId;
      }

      id = R.id.filter_center;
      TextView centerFilter = rootView.findViewById(id);
      if (centerFilter == null) {
        break missingId;
      }

      id = R.id.filter_defence;
      TextView defenceFilter = rootView.findViewById(id);
      if (defenceFilter == null) {
        break missingId;
      }

      id = R.id.filter_left_wing;
      TextView leftWingFilter = rootView.findViewById(id);
      if (leftWingFilter == null) {
        break missingId;
      }

      id = R.id.filter_right_wing;
      TextView rightWingFilter = rootView.findViewById(id);
      if (rightWingFilter == null) {
        break missingId;
      }

      // player_team_logo must be an AppCompatImageView or a subclass; a missing logo makes the
      // whole bind fail, just as a missing filter would.
      id = R.id.player_team_logo;
      AppCompatImageView playerTeamLogo = rootView.findViewById(id);
      if (playerTeamLogo == null) {
        break missingId;
      }

      return new PlayerFilterBinding((ConstraintLayout) rootView, closeButton, allPlayersFilter,
          centerFilter, defenceFilter, leftWingFilter, rightWingFilter, playerTeamLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
