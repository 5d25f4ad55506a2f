/*
 * The common contract for a player button's look, met by the moments and stories button styles.
 * customImage is null when a button has no images of its own.
 */
package com.ixsafen.blazesdk.style.players

import android.widget.ImageView
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

/**
 * A player button's size, colour, image and visibility (also while an ad plays).
 */
interface IPlayerItemButtonStyle {
    val width: BlazeDp
    val height: BlazeDp
    val color: Int
    val isVisible: Boolean
    val customImage: BlazePlayerButtonCustomImageStates?
    val isVisibleForAds: Boolean
    val scaleType: ImageView.ScaleType
}
