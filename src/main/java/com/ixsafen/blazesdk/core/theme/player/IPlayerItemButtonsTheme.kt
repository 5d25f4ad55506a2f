package com.ixsafen.blazesdk.core.theme.player

/** Represents the theme for the buttons in the player.
 * This interface defines the properties that can be used to customize the appearance
 * of the mute button, share button, and exit button in the player.
 */
interface IPlayerItemButtonsTheme {
    /** The theme for the mute button in the player. */
    val muteButton: IPlayerItemButtonTheme

    /** The theme for the share button in the player. */
    val shareButton: IPlayerItemButtonTheme

    /** The theme for the exit button in the player. */
    val exitButton: IPlayerItemButtonTheme

    /**
     * The empty companion object exists so defaults or builders can be attached as extensions on
     * this type.
     */
    companion object
}
