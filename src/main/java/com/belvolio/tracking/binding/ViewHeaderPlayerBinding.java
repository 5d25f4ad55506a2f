/*
 * Binds the view_header_player layout, a ConstraintLayout that holds a middle guideline, a player
 * image and a player number text. inflate creates it detached, attaches it on request and passes
 * the root to bind. bind checks the three IDs in order and throws naming the first missing one.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;

public final class ViewHeaderPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewPlayer;

  @NonNull
  public final MaterialTextView playerNumber;

  private ViewHeaderPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineMiddle, @NonNull AppCompatImageView playerImage,
      @NonNull MaterialTextView playerNumber) {
    this.rootView = rootView;
    // The image found under R.id.imageView_player arrives as playerImage and is stored as
    // imageViewPlayer. guidelineMiddle is required but not kept.
    this.imageViewPlayer = playerImage;
    this.playerNumber = playerNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is this layout's ConstraintLayout root and not parent.
    View root = inflater.inflate(R.layout.view_header_player, parent, false);
    if (attachToParent) {
      // A null parent fails here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // guideline_middle is checked first, so a layout lacking it fails even though the binding
      // never exposes it.
      id = R.id.guideline_middle;
      Guideline guidelineMiddle = rootView.findViewById(id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.imageView_player;
      AppCompatImageView playerImage = rootView.findViewById(id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.player_number;
      MaterialTextView playerNumber = rootView.findViewById(id);
      if (playerNumber == null) {
        break missingId;
      }

      return new ViewHeaderPlayerBinding((ConstraintLayout) rootView, guidelineMiddle, playerImage,
          playerNumber);
    }
    // Converts the missing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
