/*
 * The mutable font, size and colour of a player text. The font resource may be null.
 */
package com.ixsafen.blazesdk.style.players

/**
 * A player text's font, size and colour.
 */
interface IPlayerItemTextStyle {
    var fontResId: Int?
    var textSize: Float
    var textColor: Int
}
