package com.ixsafen.blazesdk

internal data class ReadyToPrepareUI(
    val playable: BlazePlayableItem,
    val startingPositionMS: Long = 0
) : PlayerUiEvent() {
    override fun toString(): String = "ReadyToPrepareUIFor(playable=$playable, startingPositionMS=$startingPositionMS)"
}
