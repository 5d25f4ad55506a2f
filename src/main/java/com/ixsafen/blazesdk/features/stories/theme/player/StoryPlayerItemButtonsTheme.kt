package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context

import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonsTheme

import kotlinx.parcelize.Parcelize

/**
 * A data class representing the theme configuration for story player buttons in the Blaze SDK.
 * This class extends [BaseTheme] and implements [IPlayerItemButtonsTheme] to define the appearance
 * and behavior of various buttons within the story player, including mute, exit, and share buttons.
 *
 * @property muteButton The theme configuration for the mute button.
 * @property exitButton The theme configuration for the exit button.
 * @property shareButton The theme configuration for the share button.
 */
@Parcelize
data class StoryPlayerItemButtonsTheme(
    override var muteButton: StoryPlayerItemButtonMuteTheme = StoryPlayerItemButtonMuteTheme(),
    override var exitButton: StoryPlayerItemButtonExitTheme = StoryPlayerItemButtonExitTheme(),
    override var shareButton: StoryPlayerItemButtonShareTheme = StoryPlayerItemButtonShareTheme()
) : BaseTheme(), IPlayerItemButtonsTheme {

    /**
     * Delegates to each button's IfNeeded variant instead of converting directly, so a button
     * already converted elsewhere is not scaled again. The order of mute, exit and share does not
     * matter, since each touches only its own fields.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        muteButton.applyThemeValuesConversionIfNeeded(context)
        exitButton.applyThemeValuesConversionIfNeeded(context)
        shareButton.applyThemeValuesConversionIfNeeded(context)
    }
}
