/*
 * Load state that holds the loaded playable, which may be null.
 */
package com.ixsafen.blazesdk

internal data class LoadedState(
    val playable: PlayableItem?,
) : PlayableLoadState()
