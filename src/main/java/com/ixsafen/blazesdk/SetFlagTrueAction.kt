/*
 * Marks the progress view model as started by setting mutableHasStarted to true.
 */
package com.ixsafen.blazesdk

internal class SetFlagTrueAction(
    private val viewModel: ProgressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.mutableHasStarted.value = true
    }
}
