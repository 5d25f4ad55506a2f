/*
 * Binds the view_ring_player layout by inflating it into a caller's parent and exposing its player
 * number text. The parent becomes the root, because inflate binds the parent rather than a
 * separate child.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class RingPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Text view under player_number_text, which callers fill with the player's number.
   */
  @NonNull
  public final TextView playerNumberText;

  private RingPlayerBinding(@NonNull View rootView, @NonNull TextView playerNumberText) {
    this.rootView = rootView;
    this.playerNumberText = playerNumberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the views to that parent immediately; bind then
    // searches the parent.
    inflater.inflate(R.layout.view_ring_player, parent);
    return bind(parent);
  }

  /**
   * Any View can be the root. It throws with the resource name of player_number_text if no such
   * view exists under it.
   */
  @NonNull
  public static RingPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_number_text;
      TextView playerNumberText = rootView.findViewById(id);
      if (playerNumberText == null) {
        break missingId;
      }

      return new RingPlayerBinding(rootView, playerNumberText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
