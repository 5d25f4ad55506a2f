/*
 * The visibility and two end colours that every player gradient style shares.
 */
package com.ixsafen.blazesdk.style.players

/**
 * A gradient drawn over the player's top or bottom.
 */
interface IPlayerGradientStyle {
    val isVisible: Boolean
    val startColor: Int
    val endColor: Int
}
