/*
 * Gives typed access to the child views of the match play card, whose root is a CardView and which
 * includes a PlayerPlaySummaryView. inflate creates the card without attaching it to the parent,
 * adds it on request, and then calls bind. bind finds the six required children by id in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws with the name of
 * the first missing id.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.PlayerPlaySummaryView;

public final class MatchPlayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialTextView playDetailsText;

  /**
   * Typed as the app's PlayerPlaySummaryView, so the layout must declare that exact view class
   * under play_summary_view or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PlayerPlaySummaryView playSummaryView;

  @NonNull
  public final MaterialTextView playTimeText;

  @NonNull
  public final AppCompatImageView playerAvatarImageView;

  @NonNull
  public final AppCompatImageView playerTeamLogo;

  private MatchPlayItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout contentContainer, @NonNull MaterialTextView playDetailsText,
      @NonNull PlayerPlaySummaryView playSummaryView, @NonNull MaterialTextView playTimeText,
      @NonNull AppCompatImageView playerAvatar, @NonNull AppCompatImageView playerTeamLogo) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.playDetailsText = playDetailsText;
    this.playSummaryView = playSummaryView;
    this.playTimeText = playTimeText;
    this.playerAvatarImageView = playerAvatar;
    this.playerTeamLogo = playerTeamLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is the card itself rather than the parent. When
    // attachToParent is true, the card is added afterwards.
    View root = inflater.inflate(R.layout.list_item_match_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchPlayItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each lookup first stores its id, so the code after the block always reports the lookup that
    // failed. content_container is checked first, and player_team_logo last.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.play_details_text;
      MaterialTextView playDetailsText = rootView.findViewById(id);
      if (playDetailsText == null) {
        break missingId;
      }
      id = R.id.play_summary_view;
      PlayerPlaySummaryView playSummaryView = rootView.findViewById(id);
      if (playSummaryView == null) {
        break missingId;
      }
      id = R.id.play_time_text;
      MaterialTextView playTimeText = rootView.findViewById(id);
      if (playTimeText == null) {
        break missingId;
      }
      // player_avatar_image_view also appears in other item layouts, but findViewById searches
      // only this card's tree, so rows do not interfere with each other.
      id = R.id.player_avatar_image_view;
      AppCompatImageView playerAvatar = rootView.findViewById(id);
      if (playerAvatar == null) {
        break missingId;
      }
      id = R.id.player_team_logo;
      AppCompatImageView playerTeamLogo = rootView.findViewById(id);
      if (playerTeamLogo == null) {
        break missingId;
      }

      // This point is reached only when all six views were found. The root must be a CardView for
      // the cast to succeed.
      return new MatchPlayItemBinding((CardView) rootView, contentContainer, playDetailsText,
          playSummaryView, playTimeText, playerAvatar, playerTeamLogo);
    }
    // Converts the failing id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
