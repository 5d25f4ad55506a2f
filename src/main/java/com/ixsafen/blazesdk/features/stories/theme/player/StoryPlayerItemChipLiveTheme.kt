/*
 * Supplies the default live chip theme for story players: a padded "LIVE" label using the SDK's
 * default text and background colors.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import com.ixsafen.blazesdk.ThemeColors
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import kotlinx.parcelize.Parcelize

/**
 * As a subtype of the sealed chip theme, this inherits its context conversion, which converts only
 * the padding.
 */
@Parcelize
data class StoryPlayerItemChipLiveTheme(
    override var padding: Padding = Padding(2, 2, 12, 12),
    override var text: String = "LIVE",
    override var textColor: Int = ThemeColors.defaultTextColor(),
    override var backgroundColor: Int = ThemeColors.defaultBackgroundColor()
) : StoryPlayerItemChipTheme()
