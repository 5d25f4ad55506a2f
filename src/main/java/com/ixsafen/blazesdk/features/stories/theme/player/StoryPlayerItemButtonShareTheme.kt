package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color

import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

import kotlinx.parcelize.Parcelize

/**
 * A data class representing the theme configuration for the share button in a story player.
 * This class extends [StoryPlayerItemButtonTheme] and is parcelable to allow
 * for easy transfer between components. It includes properties that define the appearance
 * and behavior of the share button, such as size, color, visibility, and scaling type.
 *
 * @property width The width of the share button. Defaults to 48.
 * @property height The height of the share button. Defaults to 48.
 * @property color The color of the share button (ARGB format). Defaults to white.
 * @property isVisible A boolean indicating whether the share button is visible. Defaults to true.
 * @property scaleType The scaling type of the button's image. Defaults to [BlazeScaleType.CENTER].
 * @property image The image representation of the button state. Can be null if no image is set.
 * @property isVisibleForAds A boolean indicating whether the share button should be visible when showing ad content. Defaults to true.
 */
@Parcelize
data class StoryPlayerItemButtonShareTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true
) : StoryPlayerItemButtonTheme()
