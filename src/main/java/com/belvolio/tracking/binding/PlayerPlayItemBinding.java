/*
 * Gives typed access to the child views of the player play card: a content container, a
 * PlayerPlaySummaryView, two text views and an avatar. inflate builds the card detached from its
 * parent and passes it to bind. bind requires six ids to be present, including player_team_logo,
 * and looks them up in a fixed order. On the first miss it throws with that id's name; otherwise
 * it builds the binding through the private constructor.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;
import com.belvolio.tracking.ui.views.PlayerPlaySummaryView;

public final class PlayerPlayItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView playDetailsText;

  /**
   * Typed as the app's PlayerPlaySummaryView, so the layout must use that class for
   * play_summary_view or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayerPlaySummaryView playSummaryView;

  @NonNull
  public final TextView playTimeText;

  @NonNull
  public final AppCompatImageView playerAvatarImageView;

  private PlayerPlayItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout contentContainer, @NonNull TextView playDetailsText,
      @NonNull PlayerPlaySummaryView playSummaryView, @NonNull TextView playTimeText,
      @NonNull AppCompatImageView playerAvatar, @NonNull AppCompatImageView playerTeamLogo) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.playDetailsText = playDetailsText;
    this.playSummaryView = playSummaryView;
    this.playTimeText = playTimeText;
    this.playerAvatarImageView = playerAvatar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the card itself is returned. The parent supplies layout params
    // and receives the card only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_player_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPlayItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The lookup order is content container, details text, summary view, time text, avatar, team
    // logo. The id left in id is the one reported on failure.
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.play_details_text;
      TextView playDetailsText = rootView.findViewById(id);
      if (playDetailsText == null) {
        break missingId;
      }
      id = R.id.play_summary_view;
      PlayerPlaySummaryView playSummaryView = rootView.findViewById(id);
      if (playSummaryView == null) {
        break missingId;
      }
      id = R.id.play_time_text;
      TextView playTimeText = rootView.findViewById(id);
      if (playTimeText == null) {
        break missingId;
      }
      id = R.id.player_avatar_image_view;
      AppCompatImageView playerAvatar = rootView.findViewById(id);
      if (playerAvatar == null) {
        break missingId;
      }
      // This is the last required lookup; once it succeeds, every required view has been found.
      id = R.id.player_team_logo;
      AppCompatImageView playerTeamLogo = rootView.findViewById(id);
      if (playerTeamLogo == null) {
        break missingId;
      }

      // The cast requires the card layout's root to be a CardView.
      return new PlayerPlayItemBinding((CardView) rootView, contentContainer, playDetailsText,
          playSummaryView, playTimeText, playerAvatar, playerTeamLogo);
    }
    // The exception text carries the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
