/*
 * Starting content state, optionally carrying the item to play.
 */
package com.ixsafen.blazesdk

internal data class InitialState(val playable: BlazePlayableItem?) : BlazeContentState() {
    override fun toString() = "Initial(playable=$playable)"
}
