package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipsTheme
import kotlinx.parcelize.Parcelize

/**
 * A data class representing the theme for the Blaze story player item chips.
 *
 * This class implements both [BaseTheme] and [IPlayerItemChipsTheme],
 * and is used for configuring the theme of different chips in the Blaze player.
 *
 * @property liveChip The theme for the live chip. Defaults to a new instance of [StoryPlayerItemChipLiveTheme].
 * @property adChip The theme for the ad chip. Defaults to a new instance of [StoryPlayerItemChipAdTheme].
 */
@Parcelize
data class StoryPlayerItemChipsTheme(
    override var liveChip: StoryPlayerItemChipLiveTheme = StoryPlayerItemChipLiveTheme(),
    override var adChip: StoryPlayerItemChipAdTheme = StoryPlayerItemChipAdTheme()
) : BaseTheme(), IPlayerItemChipsTheme {

    /**
     * Implements [BaseTheme] abstract method for converting theme values if needed
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        // Each chip goes through its own IfNeeded entry point rather than
        // applyThemeValuesConversion directly, so a chip that was already converted is not scaled
        // a second time.
        liveChip.applyThemeValuesConversionIfNeeded(context)
        adChip.applyThemeValuesConversionIfNeeded(context)
    }
}
