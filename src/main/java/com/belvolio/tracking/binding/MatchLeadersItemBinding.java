/*
 * Gives typed access to the eight child views of the match leaders list item, whose root is a
 * LinearLayout. inflate creates the row detached from its parent and hands it to bind. bind looks
 * up every child by id in a fixed order and either returns a fully populated binding or throws,
 * naming the first id it could not find. All public fields are final and set once in the private
 * constructor, so a binding always refers to the views of the single tree it was built from.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class MatchLeadersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCategoryText;

  @NonNull
  public final TextView itemEmptyText;

  @NonNull
  public final TextView itemValueTextView;

  /**
   * A ConstraintLayout Group draws nothing itself; it refers to other views by id. Here it is
   * still a required view that bind finds by id like any other child.
   */
  @NonNull
  public final Group leadersGroupContent;

  @NonNull
  public final AppCompatImageView playerAvatarImageView;

  /**
   * Holds the nested player container, which is a separate child found by its own id; it is not
   * the root.
   */
  @NonNull
  public final ConstraintLayout playerInfoContainer;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final TextView playerRoleTextView;

  private MatchLeadersItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryText,
      @NonNull TextView emptyText, @NonNull TextView valueText, @NonNull Group contentGroup,
      @NonNull AppCompatImageView playerAvatar,
      @NonNull ConstraintLayout playerInfoContainer, @NonNull TextView playerName,
      @NonNull TextView playerRole) {
    this.rootView = rootView;
    this.itemCategoryText = categoryText;
    this.itemEmptyText = emptyText;
    this.itemValueTextView = valueText;
    this.leadersGroupContent = contentGroup;
    this.playerAvatarImageView = playerAvatar;
    this.playerInfoContainer = playerInfoContainer;
    this.playerNameTextView = playerName;
    this.playerRoleTextView = playerRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchLeadersItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the new row rather than the parent. The parent is
    // still used to build layout params, and addView attaches the row afterwards only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_match_leaders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchLeadersItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The lookups run in the order category, empty, value, group, avatar, info container, name,
    // role. For example, if both item_empty_text and player_role_text_view are absent, the
    // exception names item_empty_text.
    missingId: {
      id = R.id.item_category_text;
      TextView categoryText = rootView.findViewById(id);
      if (categoryText == null) {
        break missingId;
      }
      id = R.id.item_empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.item_value_text_view;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.leaders_group_content;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }
      id = R.id.player_avatar_image_view;
      AppCompatImageView playerAvatar = rootView.findViewById(id);
      if (playerAvatar == null) {
        break missingId;
      }
      id = R.id.player_info_container;
      ConstraintLayout playerInfoContainer = rootView.findViewById(id);
      if (playerInfoContainer == null) {
        break missingId;
      }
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

      // The row's root must be a LinearLayout, otherwise this cast throws ClassCastException even
      // after every child has been found.
      return new MatchLeadersItemBinding((LinearLayout) rootView, categoryText, emptyText, valueText,
          contentGroup, playerAvatar, playerInfoContainer, playerName, playerRole);
    }
    // The message uses the resource name of the id left in id, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
