package com.ixsafen.blazesdk

/**
 * Configuration options for the player.
 *
 * @property loopVideos Indicates whether videos should loop.
 */
data class Config(
    val loopVideos: Boolean = false,
)
