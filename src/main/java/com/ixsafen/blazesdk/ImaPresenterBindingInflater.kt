/*
 * Inflates the IMA presenter layout without a parent and wraps it in an ImaPresenterBinding
 * holding the root ConstraintLayout and the player view. If the layout lacks the player view id,
 * it throws a NullPointerException naming the missing resource.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings

internal object ImaPresenterBindingInflater : Function1<LayoutInflater, ImaPresenterBinding> {
  override fun invoke(inflater: LayoutInflater): ImaPresenterBinding {
    // With a null root and attachToRoot false, the layout's own root view is returned and the
    // caller must attach it.
    val rootView = inflater.inflate(R.layout.blaze_layout_activity_ima_presenter, null, false)
    val blazeImaPlayerView = R.id.blaze_ima_player_view
    val playerView = ViewBindings.findChildViewById<PlayerView>(rootView, blazeImaPlayerView)
    if (playerView != null) {
      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return ImaPresenterBinding(rootView as ConstraintLayout, playerView)
    }
    val missingId = rootView.resources.getResourceName(blazeImaPlayerView)
    throw NullPointerException("Missing required view with ID: $missingId")
  }
}
