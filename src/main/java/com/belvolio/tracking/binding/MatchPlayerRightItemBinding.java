/*
 * Gives typed access to the avatar, name and role views of the right-side match player row, whose
 * root is a ConstraintLayout. inflate creates the row detached from its parent, attaches it when
 * asked, and then calls bind. bind resolves the three child ids in a fixed order and throws with
 * the name of the first missing one. The background field is the root itself.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class MatchPlayerRightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView playerAvatarImageView;

  /**
   * Refers to the same object as getRoot, because bind assigns it from the cast root rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout playerBackground;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView playerRoleTextView;

  private MatchPlayerRightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView playerAvatar, @NonNull ConstraintLayout playerContainer,
      @NonNull TextView playerName, @NonNull TextView playerRole) {
    this.rootView = rootView;
    this.playerAvatarImageView = playerAvatar;
    this.playerBackground = playerContainer;
    this.playerNameTextView = playerName;
    this.playerRoleTextView = playerRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchPlayerRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate hands back the new row. When attachToParent is true, the
    // row is added to the parent afterwards.
    View root = inflater.inflate(R.layout.list_item_match_player_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchPlayerRightItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The avatar is checked first, then name, then role. For example, if only
    // player_role_text_view is missing, the avatar and name lookups succeed and the exception
    // names player_role_text_view.
    missingId: {
      id = R.id.player_avatar_image_view;
      AppCompatImageView playerAvatar = rootView.findViewById(id);
      if (playerAvatar == null) {
        break missingId;
      }
      // The root doubles as the background container. This cast runs before the remaining lookups,
      // so a root of another type fails here with ClassCastException.
      ConstraintLayout playerContainer = (ConstraintLayout) rootView;

      id = R.id.player_name_text_view;
      TextView playerName = rootView.findViewById(id);
      if (playerName == null) {
        break missingId;
      }
      id = R.id.player_role_text_view;
      TextView playerRole = rootView.findViewById(id);
      if (playerRole == null) {
        break missingId;
      }

      return new MatchPlayerRightItemBinding((ConstraintLayout) rootView, playerAvatar,
          playerContainer, playerName, playerRole);
    }
    // Turns the failing numeric id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
