/*
 * When invoked, pushes ShowMomentsAction into the player view model's settings flow.
 */
package com.ixsafen.blazesdk

internal class EmitEventLambda(
    private val viewModel: MomentsPlayerFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.playerViewModel.mutableSettings.tryEmit(ShowMomentsAction)
    }
}
