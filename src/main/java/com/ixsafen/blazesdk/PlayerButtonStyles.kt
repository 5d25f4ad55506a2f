/*
 * Styles a player button ImageView by setting its scale type, custom image, tint, pixel size and
 * visibility, and can hide the button for ad content.
 */
package com.ixsafen.blazesdk

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle

internal fun ImageView.setPlayerButtonUi(
    style: IPlayerItemButtonStyle?,
    shouldBeVisible: Boolean = true,
    playableItemType: PlayerItem,
    disappearanceMode: VisibilityMode = VisibilityMode.GONE
) {

    // A null style leaves the view untouched, including its visibility.
    if (style == null) {
        return
    }

    // Non-ad items always pass this check. Ad items pass only when the style allows ads.
    val isButtonVisibleForAds = (playableItemType !is AdContent) || style.isVisibleForAds

    scaleType = style.scaleType

    applyCustomImage(style.customImage)
    setColorFilter(style.color, PorterDuff.Mode.MULTIPLY)
    // The sizes go through toPx into the view's existing layout params.
    layoutParams.width = style.width.toPx
    layoutParams.height = style.height.toPx

    // The button is shown only when the style, the caller and the ad check all allow it. Otherwise
    // GONE frees its space and HIDE keeps it.
    if (style.isVisible && shouldBeVisible && isButtonVisibleForAds) {
        visibility = View.VISIBLE
    } else {
        when (disappearanceMode) {
            VisibilityMode.GONE -> visibility = View.GONE
            VisibilityMode.HIDE -> visibility = View.INVISIBLE
        }
    }
}

/**
 * Picks a drawable by the view's selected state. A view that is not an ImageView, or a null
 * customImage, is skipped.
 */
internal fun View.applyCustomImage(
    customImage: BlazePlayerButtonCustomImageStates?
) {
    if (this is ImageView && customImage != null) {

        val normalStateDrawable =
            ContextCompat.getDrawable(
                context, customImage.imageUnselectedPathResId
            )

        val selectedStateDrawable =
            customImage.imageSelectedPathResId?.let {
                ContextCompat.getDrawable(
                    context,
                    it
                )
            }

        // If the unselected image cannot be loaded, the current image stays.
        normalStateDrawable ?: return

        val drawableToSet = when {
            // When selected and no selected image is given, the normal drawable is kept.
            isSelected -> selectedStateDrawable ?: normalStateDrawable
            else -> normalStateDrawable
        }

        setImageDrawable(drawableToSet)

    }
}
