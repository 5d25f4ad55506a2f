/*
 * Holds a modifier and a state handler so that Content can later render the native moments
 * container wrapper with them. Content is a composable, so it can only be called from within
 * composition.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler
import com.ixsafen.blazesdk.features.moments.container.compose.MomentContainerNativeViewWrapper

internal class MomentsPlayerContainerContent(
    private val modifier: Modifier,
    private val stateHandler: BlazeMomentsPlayerContainerComposeStateHandler
) {
    @Composable
    fun Content() {
        MomentContainerNativeViewWrapper(
            modifier = modifier,
            stateHandler = stateHandler,
        )
    }
}
