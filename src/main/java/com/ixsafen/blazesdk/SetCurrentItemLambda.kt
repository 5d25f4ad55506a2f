package com.ixsafen.blazesdk

/**
 * Sets [loadingState] to [PlayerState.LoadedState] with the provided [item] and then calls
 * [onSelected] with it.
 */
internal suspend fun PlayerPlaceholderModel.setCurrentItem(item: BlazePlayableItem, onSelected: (BlazePlayableItem) -> Unit) {
        // The loaded state is set before the callback, so onSelected already sees the LoadedState.
        loadingState = PlayerState.LoadedState(payload = item)
        onSelected(item)
    }
