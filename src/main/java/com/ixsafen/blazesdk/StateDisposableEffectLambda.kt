/*
 * Wraps a Compose DisposableEffect body as a function object. It captures an integer state, a
 * fragment manager, the container state handler and a visibility state, and hands them to
 * disposableEffect when the effect runs.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler

/**
 * Builds the dispose result of the player container's DisposableEffect.
 */
private class StateDisposableEffectLambda(
    private val state: MutableState<Int?>,
    private val fragmentManager: FragmentManager,
    private val stateHandler: BlazeMomentsPlayerContainerComposeStateHandler,
    private val visibleState: MutableState<Boolean?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The scope argument is not passed on, so only the captured values reach disposableEffect.
        return disposableEffect(state, fragmentManager, stateHandler, visibleState)
    }
}
