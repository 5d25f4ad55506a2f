/*
 * View binding for the player layout, whose root view is itself the PlayerView, so both fields
 * hold the same object.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class PlayerViewBinding implements ViewBinding {
  @NonNull
  public final PlayerView rootView;

  @NonNull
  public final PlayerView playerView;

  public PlayerViewBinding(@NonNull final PlayerView rootView,
      @NonNull final PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root detached and does not
    // resolve its layout params against any parent.
    View rootView = inflater.inflate(R.layout.blaze_layout_player_view, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast holds only while the layout's root element is a PlayerView; any other root type
    // throws ClassCastException.
    PlayerView playerView = (PlayerView) rootView;

    return new PlayerViewBinding(playerView, playerView);
  }
}
