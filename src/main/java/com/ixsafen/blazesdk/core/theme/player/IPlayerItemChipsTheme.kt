package com.ixsafen.blazesdk.core.theme.player

/**
 * Interface to manage player item chips theme.
 *
 * This interface gives access to the themes of the live chip and the ad chip in the player.
 */
interface IPlayerItemChipsTheme {
    /** The theme for the live chip. */
    val liveChip: IPlayerItemChipTheme

    /** The theme for the ad chip. */
    val adChip: IPlayerItemChipTheme

    /**
     * The empty companion object serves as an extension target only.
     */
    companion object
}
