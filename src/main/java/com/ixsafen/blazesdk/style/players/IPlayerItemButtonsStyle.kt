/*
 * The mute, exit and share button styles that a player's buttons style must provide.
 */
package com.ixsafen.blazesdk.style.players

/**
 * The buttons every player has.
 */
interface IPlayerItemButtonsStyle {
    val mute: IPlayerItemButtonStyle
    val exit: IPlayerItemButtonStyle
    val share: IPlayerItemButtonStyle
}
