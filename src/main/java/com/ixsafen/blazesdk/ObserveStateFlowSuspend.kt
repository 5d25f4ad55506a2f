/*
 * Renders the player view model's UI state on the fragment, with separate display calls for
 * program, injected and loading items and an unknown-content view for any other state.
 * collectLatest cancels handling of an older state once a newer one arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest

internal class ObserveStateFlowSuspend(private val fragment: MomentsPlayerFragment) :
    suspend () -> Unit {
    override suspend fun invoke() {
        fragment.playerViewModel.uiState.collectLatest {
            when (it) {
                is ProgramItem -> fragment.displayContent(program = it.item)
                is InjectedItem -> fragment.displayContent(adInfo = it.item)
                is LoadingItem -> fragment.displayLoading(loadingText = it.item)
                else -> fragment.displayUnknownContent()
            }.javaClass
        }
    }
}
