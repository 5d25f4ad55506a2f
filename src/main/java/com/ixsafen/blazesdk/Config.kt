package com.ixsafen.blazesdk

/**
 * Configuration options for the player.
 *
 * @property loopVideos Indicates whether videos should loop.
 */
data class PlayerConfig(
    val loopVideos: Boolean = false,
)
