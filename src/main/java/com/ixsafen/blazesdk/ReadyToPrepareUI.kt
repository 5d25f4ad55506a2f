/*
 * Content state holding a playable item and its start position in milliseconds, which defaults to
 * zero.
 */
package com.ixsafen.blazesdk

internal data class ReadyToPrepareUI(
    val playable: BlazePlayableItem,
    val startingPositionMs: Long = 0
) : BlazeContentState() {
    override fun toString(): String = "ReadyToPrepareUIFor(playable=$playable, startingPositionMs=$startingPositionMs)"
}
