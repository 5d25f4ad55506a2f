package com.ixsafen.blazesdk

/**
 * Starts the model's loading block only from the idle state, leaving that state
 * before handing the block a callback wrapper.
 */
class ConditionalStateInvoker(
    private val viewModel: PlayerPlaceholderModel,
    private val callback: (GenericState<BlazePlayer?>) -> Unit,
) {
    suspend fun invoke() {
        // Only the idle state may start loading; any other state means a load is underway or done.
        if (viewModel.loadingState != IdleState) return
        // The state is left before the block runs so a reentrant call during the suspension
        // returns early.
        viewModel.loadingState = NoOpState
        viewModel.loadingBlock(DispatchOnMainLambda(viewModel, callback))
    }
}
