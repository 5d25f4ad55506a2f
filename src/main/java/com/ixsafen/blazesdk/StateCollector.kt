/*
 * Feeds UI states to onUiState; collectLatest cancels a handler that is still running when a newer
 * state arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal fun StoryPageFragment.collectUiState(): suspend CoroutineScope.() -> Unit = {
    viewModel.uiState.collectLatest { state -> onUiState(state) }
}
