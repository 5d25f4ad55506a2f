/*
 * Inflates the card_view_player_page layout, or wraps a view that is already inflated, and holds
 * typed references to its root and fifteen child views. These are an image, name, position and
 * height-weight text, an info container, and five stat title/value text pairs. Both inflate
 * overloads end in bind, which checks each child id in a fixed order and throws at the first
 * absent one. Only then does it build the binding through the private constructor, so every public
 * field of a built instance is non-null. The root must be an AnalyticsReportingSubCardView and is
 * reachable only through getRoot.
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
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingSubCardView;
import com.belravel.nba.mobileapp.R;

public final class CardViewPlayerPageBinding implements ViewBinding {
  /**
   * Typed as AnalyticsReportingSubCardView, so getRoot returns that type without a cast by the
   * caller.
   */
  @NonNull
  private final AnalyticsReportingSubCardView rootView;

  @NonNull
  public final FontTextView playerHeightWeight;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final LinearLayout playerInfoContainer;

  @NonNull
  public final FontTextView playerName;

  @NonNull
  public final FontTextView playerPosition;

  /**
   * The stat fields come in five title/value pairs numbered 1 to 5; bind looks up each title
   * before its value.
   */
  @NonNull
  public final FontTextView playerStat1Title;

  @NonNull
  public final FontTextView playerStat1Value;

  @NonNull
  public final FontTextView playerStat2Title;

  @NonNull
  public final FontTextView playerStat2Value;

  @NonNull
  public final FontTextView playerStat3Title;

  @NonNull
  public final FontTextView playerStat3Value;

  @NonNull
  public final FontTextView playerStat4Title;

  @NonNull
  public final FontTextView playerStat4Value;

  @NonNull
  public final FontTextView playerStat5Title;

  @NonNull
  public final FontTextView playerStat5Value;

  /**
   * Private and called only from bind after all fifteen null checks, so it stores references
   * without checking them.
   */
  private CardViewPlayerPageBinding(@NonNull AnalyticsReportingSubCardView rootView,
      @NonNull FontTextView playerHeightWeight, @NonNull ImageView playerImage,
      @NonNull LinearLayout playerInfoContainer, @NonNull FontTextView playerName,
      @NonNull FontTextView playerPosition, @NonNull FontTextView playerStat1Title,
      @NonNull FontTextView playerStat1Value, @NonNull FontTextView playerStat2Title,
      @NonNull FontTextView playerStat2Value, @NonNull FontTextView playerStat3Title,
      @NonNull FontTextView playerStat3Value, @NonNull FontTextView playerStat4Title,
      @NonNull FontTextView playerStat4Value, @NonNull FontTextView playerStat5Title,
      @NonNull FontTextView playerStat5Value) {
    this.rootView = rootView;
    this.playerHeightWeight = playerHeightWeight;
    this.playerImage = playerImage;
    this.playerInfoContainer = playerInfoContainer;
    this.playerName = playerName;
    this.playerPosition = playerPosition;
    this.playerStat1Title = playerStat1Title;
    this.playerStat1Value = playerStat1Value;
    this.playerStat2Title = playerStat2Title;
    this.playerStat2Value = playerStat2Value;
    this.playerStat3Title = playerStat3Title;
    this.playerStat3Value = playerStat3Value;
    this.playerStat4Title = playerStat4Title;
    this.playerStat4Value = playerStat4Value;
    this.playerStat5Title = playerStat5Title;
    this.playerStat5Value = playerStat5Value;
  }

  @Override
  @NonNull
  public AnalyticsReportingSubCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewPlayerPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewPlayerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing attachToRoot false lets the inflater build the root's layout
    // params for that parent and still return the root view itself.
    View root = inflater.inflate(R.layout.card_view_player_page, parent, false);
    // Requires a non-null parent when true, since the attach is done by calling addView on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewPlayerPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The root's type is not checked until the return below, so every child lookup runs first. A
    // break leaves id at the failed lookup for the message after this block.
    missingId: {
      // Lookups run in this order, which decides which id is reported when several are absent. For
      // example, if both player_name and player_stat_3_value are missing, only player_name is
      // named.
      id = R.id.player_height_weight;
      // The result type comes from the assignment, so a view with this id but another class throws
      // ClassCastException rather than being reported missing.
      FontTextView playerHeightWeight = ViewBindings.findChildViewById(rootView, id);
      if (playerHeightWeight == null) {
        break missingId;
      }

      id = R.id.player_image;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_info_container;
      LinearLayout playerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerInfoContainer == null) {
        break missingId;
      }

      id = R.id.player_name;
      FontTextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.player_position;
      FontTextView playerPosition = ViewBindings.findChildViewById(rootView, id);
      if (playerPosition == null) {
        break missingId;
      }

      id = R.id.player_stat_1_title;
      FontTextView playerStat1Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat1Title == null) {
        break missingId;
      }

      id = R.id.player_stat_1_value;
      FontTextView playerStat1Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat1Value == null) {
        break missingId;
      }

      id = R.id.player_stat_2_title;
      FontTextView playerStat2Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat2Title == null) {
        break missingId;
      }

      id = R.id.player_stat_2_value;
      FontTextView playerStat2Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat2Value == null) {
        break missingId;
      }

      id = R.id.player_stat_3_title;
      FontTextView playerStat3Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat3Title == null) {
        break missingId;
      }

      id = R.id.player_stat_3_value;
      FontTextView playerStat3Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat3Value == null) {
        break missingId;
      }

      id = R.id.player_stat_4_title;
      FontTextView playerStat4Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat4Title == null) {
        break missingId;
      }

      id = R.id.player_stat_4_value;
      FontTextView playerStat4Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat4Value == null) {
        break missingId;
      }

      id = R.id.player_stat_5_title;
      FontTextView playerStat5Title = ViewBindings.findChildViewById(rootView, id);
      if (playerStat5Title == null) {
        break missingId;
      }

      id = R.id.player_stat_5_value;
      FontTextView playerStat5Value = ViewBindings.findChildViewById(rootView, id);
      if (playerStat5Value == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed. A root of the wrong type that still
      // holds every child fails here with ClassCastException; if a child is also absent, the
      // missing-view exception comes first.
      return new CardViewPlayerPageBinding((AnalyticsReportingSubCardView) rootView,
          playerHeightWeight, playerImage, playerInfoContainer, playerName, playerPosition,
          playerStat1Title, playerStat1Value, playerStat2Title, playerStat2Value, playerStat3Title,
          playerStat3Value, playerStat4Title, playerStat4Value, playerStat5Title, playerStat5Value);
    }
    // getResourceName gives the full name in package:type/entry form. With player_height_weight
    // found but player_image absent, the message ends with the name for player_image.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
