package com.ixsafen.blazesdk

/**
 * A null playable is still a loaded state, meaning loading finished with nothing to show.
 */
internal data class Loaded(
    val playable: PlayableItem?,
) : PlayableLoadState()
