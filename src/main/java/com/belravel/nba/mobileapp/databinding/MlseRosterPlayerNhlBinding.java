/*
 * Binds a layout whose LinearLayout root holds seven FontTextViews and one ImageView, and exposes
 * each as a final field. bind looks them up in a fixed order: height, leader text, name, number,
 * stat1, stat2, thumb, weight. It stops at the first view that is missing, so that order decides
 * which id the error names when several are absent. The constructor runs only after all eight
 * lookups succeed.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MlseRosterPlayerNhlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView rosterPlayerHeight;

  @NonNull
  public final FontTextView rosterPlayerLeaderText;

  @NonNull
  public final FontTextView rosterPlayerName;

  @NonNull
  public final FontTextView rosterPlayerNumber;

  @NonNull
  public final FontTextView rosterPlayerStat1;

  @NonNull
  public final FontTextView rosterPlayerStat2;

  @NonNull
  public final ImageView rosterPlayerThumb;

  @NonNull
  public final FontTextView rosterPlayerWeight;

  private MlseRosterPlayerNhlBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView rosterPlayerHeight, @NonNull FontTextView rosterPlayerLeaderText,
      @NonNull FontTextView rosterPlayerName, @NonNull FontTextView rosterPlayerNumber,
      @NonNull FontTextView rosterPlayerStat1, @NonNull FontTextView rosterPlayerStat2,
      @NonNull ImageView rosterPlayerThumb, @NonNull FontTextView rosterPlayerWeight) {
    this.rootView = rootView;
    this.rosterPlayerHeight = rosterPlayerHeight;
    this.rosterPlayerLeaderText = rosterPlayerLeaderText;
    this.rosterPlayerName = rosterPlayerName;
    this.rosterPlayerNumber = rosterPlayerNumber;
    this.rosterPlayerStat1 = rosterPlayerStat1;
    this.rosterPlayerStat2 = rosterPlayerStat2;
    this.rosterPlayerThumb = rosterPlayerThumb;
    this.rosterPlayerWeight = rosterPlayerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseRosterPlayerNhlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets parent shape the root's layout parameters without
   * attaching it. addView then attaches it when attachToParent is true, so a true flag with a null
   * parent throws NullPointerException.
   */
  @NonNull
  public static MlseRosterPlayerNhlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mlse_roster_player_nhl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseRosterPlayerNhlBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Example: if both name and weight are absent, the break after the name lookup fires first.
    // The message then reports roster_player_name, and weight is never searched.
    missingId: {
      id = R.id.roster_player_height;
      FontTextView rosterPlayerHeight = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerHeight == null) {
        break missingId;
      }

      id = R.id.roster_player_leader_text;
      FontTextView rosterPlayerLeaderText = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerLeaderText == null) {
        break missingId;
      }

      id = R.id.roster_player_name;
      FontTextView rosterPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerName == null) {
        break missingId;
      }

      id = R.id.roster_player_number;
      FontTextView rosterPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerNumber == null) {
        break missingId;
      }

      // Every lookup here expects a FontTextView. A different widget with this id passes the null
      // check but fails the assignment with ClassCastException.
      id = R.id.roster_player_stat1;
      FontTextView rosterPlayerStat1 = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerStat1 == null) {
        break missingId;
      }

      id = R.id.roster_player_stat2;
      FontTextView rosterPlayerStat2 = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerStat2 == null) {
        break missingId;
      }

      // This is the only view that is not text, and any ImageView subclass under this id is
      // accepted.
      id = R.id.roster_player_thumb;
      ImageView rosterPlayerThumb = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerThumb == null) {
        break missingId;
      }

      id = R.id.roster_player_weight;
      FontTextView rosterPlayerWeight = ViewBindings.findChildViewById(rootView, id);
      if (rosterPlayerWeight == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Most arguments are the same
      // FontTextView type, so a swap would still compile.
      return new MlseRosterPlayerNhlBinding((LinearLayout) rootView, rosterPlayerHeight,
          rosterPlayerLeaderText, rosterPlayerName, rosterPlayerNumber, rosterPlayerStat1,
          rosterPlayerStat2, rosterPlayerThumb, rosterPlayerWeight);
    }
    // This is reached only through a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
