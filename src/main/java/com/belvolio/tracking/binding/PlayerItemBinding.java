/*
 * Gives typed access to the image and three text views of the player card, whose root is a
 * CardView. inflate creates the card unattached, adds it to the parent on request, and calls bind.
 * bind requires five ids to be present, checking them in a fixed order, and throws with the name
 * of the first one it cannot find. Only after all checks pass is the private constructor called.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;

public final class PlayerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageViewPlayer;

  @NonNull
  public final MaterialTextView playerLastName;

  @NonNull
  public final MaterialTextView playerName;

  /**
   * Holds the text view found under player_number.
   */
  @NonNull
  public final MaterialTextView playerNumber;

  private PlayerItemBinding(@NonNull CardView rootView,
      @NonNull Guideline middleGuideline, @NonNull AppCompatImageView playerImage,
      @NonNull MaterialTextView playerLastName, @NonNull MaterialTextView playerName,
      @NonNull MaterialTextView playerNumber) {
    this.rootView = rootView;
    this.imageViewPlayer = playerImage;
    this.playerLastName = playerLastName;
    this.playerName = playerName;
    this.playerNumber = playerNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the card, not the parent, is returned for bind to search.
    // The parent is still used to build the card's layout params.
    View root = inflater.inflate(R.layout.list_item_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // guideline_middle is checked first. If the card lacks it, that id is reported even when other
    // views are missing too.
    missingId: {
      id = R.id.guideline_middle;
      Guideline middleGuideline = rootView.findViewById(id);
      if (middleGuideline == null) {
        break missingId;
      }
      id = R.id.imageView_player;
      AppCompatImageView playerImage = rootView.findViewById(id);
      if (playerImage == null) {
        break missingId;
      }
      id = R.id.player_last_name;
      MaterialTextView playerLastName = rootView.findViewById(id);
      if (playerLastName == null) {
        break missingId;
      }
      id = R.id.player_name;
      MaterialTextView playerName = rootView.findViewById(id);
      if (playerName == null) {
        break missingId;
      }
      id = R.id.player_number;
      MaterialTextView playerNumber = rootView.findViewById(id);
      if (playerNumber == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the card layout's root to
      // be a CardView.
      return new PlayerItemBinding((CardView) rootView, middleGuideline, playerImage,
          playerLastName, playerName, playerNumber);
    }
    // Reports the resource name of the id that was being looked up when the search failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
