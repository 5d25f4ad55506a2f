/*
 * Composable that renders the moments player container by delegating entirely to
 * MomentContainerNativeViewWrapper, passing the modifier and state handler through unchanged and
 * adding no state or layout of its own.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler
import com.ixsafen.blazesdk.features.moments.container.compose.MomentContainerNativeViewWrapper

@Composable
internal fun MomentsPlayerContainerContent2(
    modifier: Modifier,
    blazeMomentsPlayerContainerComposeStateHandler: BlazeMomentsPlayerContainerComposeStateHandler
) = MomentContainerNativeViewWrapper(modifier, blazeMomentsPlayerContainerComposeStateHandler)
