package com.ixsafen.blazesdk

/**
 * loadingBlock receives a function that takes a listener, so the caller decides when loading
 * starts and how results are reported.
 */
internal data class PlayerPlaceholderModel(
    val shouldHideUntilLoaded: Boolean,
    val loadingBlock: (PlaylistLoadedListener) -> Unit,
) {
    // Kept out of the constructor so it takes no part in equals, hashCode and toString.
    var loadingState: SealedBase = MomentLoadingState.DEFAULT

    /** Starts loading what the placeholder stands for; [listener] receives it, or null. */
    fun load(listener: PlaylistLoadedListener) = loadingBlock(listener)
}

/** Receives the playable a placeholder loaded, or null when nothing could be loaded. */
internal typealias PlaylistLoadedListener = (BlazePlayableItem?) -> Unit

/** Where a placeholder's loading stands. */
internal sealed class MomentLoadingState : SealedBase() {
    object DEFAULT : MomentLoadingState()
    object LOADING : MomentLoadingState()
    data class Loaded(val item: BlazePlayableItem?) : MomentLoadingState()
}
