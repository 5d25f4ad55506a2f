package com.ixsafen.blazesdk

/**
 * Posts a [reason] to [PlayerViewModel.adEvents], but only when the content of the
 * current playable is [VideoData].
 */
internal class ReasonPostingLambda(
    private val viewModel: PlayerViewModel,
) : (ConfigChangeType) -> Unit {
    override fun invoke(reason: ConfigChangeType) {
        val currentType = viewModel.getCurrentPlayable()?.content
        // Reasons are dropped when nothing is playing or the content is not VideoData; postValue
        // can be called from any thread.
        if (currentType is VideoData) {
            viewModel.adEvents.postValue(reason)
        }
    }
}
