package com.ixsafen.blazesdk

/**
 * Data class representing the current state of the player's play/pause button.
 *
 * @property isPlaying True if the player is currently playing.
 * @property isUserInteractionEnabled True if the user is allowed to interact with the button.
 */
internal data class PlayerPlayButtonState(
    val isPlaying: Boolean,
    val isUserInteractionEnabled: Boolean
)
