package com.ixsafen.blazesdk.features.stories.theme.player

import com.ixsafen.blazesdk.DefaultColors
import com.ixsafen.blazesdk.core.base_classes.models.Padding

import kotlinx.parcelize.Parcelize

/**
 * A data class representing the theme configuration for ad chips in the Blaze SDK story player.
 * This class extends [StoryPlayerItemChipTheme] and is parcelable to allow for easy
 * transfer between components.
 *
 * @property padding The padding around the ad chip. Defaults to a padding of (2, 2, 12, 12).
 * @property text The text displayed on the ad chip. Defaults to "AD".
 * @property textColor The color of the text displayed on the ad chip. Defaults to a predefined ad text color.
 * @property backgroundColor The background color of the ad chip. Defaults to a predefined ad background color.
 */
@Parcelize
data class StoryPlayerItemChipAdTheme(
    override var padding: Padding = Padding(2, 2, 12, 12),
    override var text: String = "AD",
    override var textColor: Int = DefaultColors.chipTextColor(),
    override var backgroundColor: Int = DefaultColors.chipBackgroundColor()
) : StoryPlayerItemChipTheme()
