/*
 * Content state signalling that a playable item is ready, carrying that item.
 */
package com.ixsafen.blazesdk

internal data class ReadyToPlay(
    val playable: BlazePlayableItem,
) : BlazeContentState()
