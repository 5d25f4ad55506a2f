package com.ixsafen.blazesdk.features.stories.theme.player

import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.BlazeShapes
import kotlinx.parcelize.Parcelize

/**
 * Data class representing the theme for the thumbnail icon in the Blaze player item.
 *
 * This class implements the [Parcelable] interface to allow parceling and unparceling of the theme.
 *
 * @property width The width of the thumbnail icon. Defaults to 32.
 * @property height The height of the thumbnail icon. Defaults to 32.
 * @property shape The shape of the thumbnail icon. Defaults to [BlazeShapes.CIRCLE].
 */
@Parcelize
data class StoryPlayerItemIconThumbnailTheme(
    var width: Int = 32,
    var height: Int = 32,
    var shape: BlazeShapes = BlazeShapes.CIRCLE
) : Parcelable
