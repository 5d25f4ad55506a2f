/*
 * Whatever Boolean arrives, clears the view model's posted error and calls
 * forceResumePlayer(false).
 */
package com.ixsafen.blazesdk

internal class ResetStateObserver(
    private val holder: MomentsPlayerFragment,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        val viewModel = holder.playerViewModel
        viewModel.mutableErrorLive.postValue(null)
        viewModel.forceResumePlayer(false)
    }
}
