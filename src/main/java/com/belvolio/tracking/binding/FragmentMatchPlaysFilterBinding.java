/*
 * Binds the fragment_match_plays_filter layout, rooted in a ConstraintLayout, and exposes a close
 * button and five filter TextViews as final fields. inflate builds the layout detached, attaches
 * it on request, and passes the root to bind. bind looks up nine IDs in order and throws on the
 * first one that is absent. The two team logos and the logo barrier are required by bind but not
 * stored.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class FragmentMatchPlaysFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView filterAllPlays;

  @NonNull
  public final TextView filterGoals;

  @NonNull
  public final TextView filterPasses;

  @NonNull
  public final TextView filterShots;

  @NonNull
  public final TextView filterTurnovers;

  private FragmentMatchPlaysFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView filterAllPlays,
      @NonNull TextView filterGoals, @NonNull TextView filterPasses, @NonNull TextView filterShots,
      @NonNull TextView filterTurnovers, @NonNull AppCompatImageView guestTeamLogo,
      @NonNull AppCompatImageView homeTeamLogo, @NonNull Barrier logoBarrier) {
    // Only the six TextViews are kept. guestTeamLogo, homeTeamLogo and logoBarrier are accepted so
    // that their lookups are enforced, then discarded, so callers cannot reach the logos through
    // this binding.
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.filterAllPlays = filterAllPlays;
    this.filterGoals = filterGoals;
    this.filterPasses = filterPasses;
    this.filterShots = filterShots;
    this.filterTurnovers = filterTurnovers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchPlaysFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach the layout and returns the new root itself, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_match_plays_filter, parent, false);
    // A true attachToParent with a null parent fails at addView, so parent is only optional when
    // not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchPlaysFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to one error path while id still holds the
    // offending ID.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error reports the
      // earliest one; for example, close_button is reported before filter_goals.
      id = R.id.close_button;
      TextView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filter_all_plays;
      TextView filterAllPlays = rootView.findViewById(id);
      if (filterAllPlays == null) {
        break missingId;
      }

      id = R.id.filter_goals;
      TextView filterGoals = rootView.findViewById(id);
      if (filterGoals == null) {
        break missingId;
      }

      id = R.id.filter_passes;
      TextView filterPasses = rootView.findViewById(id);
      if (filterPasses == null) {
        break missingId;
      }

      id = R.id.filter_shots;
      TextView filterShots = rootView.findViewById(id);
      if (filterShots == null) {
        break missingId;
      }

      id = R.id.filter_turnovers;
      TextView filterTurnovers = rootView.findViewById(id);
      if (filterTurnovers == null) {
        break missingId;
      }

      id = R.id.guest_team_logo;
      AppCompatImageView guestTeamLogo = rootView.findViewById(id);
      if (guestTeamLogo == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      AppCompatImageView homeTeamLogo = rootView.findViewById(id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.logo_barrier;
      Barrier logoBarrier = rootView.findViewById(id);
      if (logoBarrier == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown before any binding exists.
      return new FragmentMatchPlaysFilterBinding((ConstraintLayout) rootView, closeButton,
          filterAllPlays, filterGoals, filterPasses, filterShots, filterTurnovers, guestTeamLogo,
          homeTeamLogo, logoBarrier);
    }
    // Converts the failing numeric ID into its resource name, so the exception message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
