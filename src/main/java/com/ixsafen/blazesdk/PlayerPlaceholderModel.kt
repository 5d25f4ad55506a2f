package com.ixsafen.blazesdk

/**
 * loadingBlock receives a function that takes a listener, so the caller decides when loading
 * starts and how results are reported.
 */
internal data class PlayerPlaceholderModel(
    val shouldHideUntilLoaded: Boolean,
    val loadingBlock: ((PlaylistLoadedListener) -> Unit) -> Unit,
) {
    // Kept out of the constructor so it takes no part in equals, hashCode and toString.
    var loadingState: SealedBase = MomentLoadingState.DEFAULT
}
