/*
 * Hosts the moments player in Compose by embedding a FragmentContainerView through AndroidView.
 * The wrapper uses the nearest enclosing fragment's child manager, or the activity's manager, and
 * renders nothing if neither exists. It remembers a holder for the container view and a random
 * commit id, which is also written to the state handler. FragmentContainerFactory receives these
 * with a tag built from containerId. StateDisposableEffectLambda receives them as the
 * DisposableEffect body.
 */
package com.ixsafen.blazesdk.features.moments.container.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment
import com.ixsafen.blazesdk.ContainerViewNoOpAction
import com.ixsafen.blazesdk.FragmentContainerFactory
import com.ixsafen.blazesdk.StateDisposableEffectLambda
import java.util.UUID

@Composable
public fun BlazeMomentsPlayerContainerCompose(
    modifier: Modifier,
    stateHandler: BlazeMomentsPlayerContainerComposeStateHandler,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        MomentContainerNativeViewWrapper(
            modifier = Modifier.fillMaxSize(),
            stateHandler = stateHandler,
        )
    }
}

@Composable
internal fun MomentContainerNativeViewWrapper(
    modifier: Modifier,
    stateHandler: BlazeMomentsPlayerContainerComposeStateHandler,
) {
    val context = LocalContext.current
    val view = LocalView.current

    // finds the nearest Fragment searching up the view tree
    val nearestFragment: Fragment? =
        try {
            // findFragment throws IllegalStateException when the view is not inside any fragment,
            // so the catch turns that case into the activity fallback.
            view.findFragment()
        } catch (_: IllegalStateException) {
            null
        }
    // If we are nested, pick the parent's child manager.
    // If not, fall back to the FragmentActivity fragment manager (caller must be a FragmentActivity)
    val fragmentManager =
        nearestFragment?.childFragmentManager
            ?: (context as? FragmentActivity)?.supportFragmentManager
    // Returning here happens before any remember call, so without a fragment manager this
    // composable emits nothing and keeps no state.
    if (fragmentManager == null) return

    // Holds the underlying FragmentContainerView, initially empty.
    val containerViewState = remember { mutableStateOf<FragmentContainerView?>(null) }

    // Unique per-commit id, remembered across recompositions
    val uniqueCommitId =
        remember {
            // Because this runs inside remember, a new id is generated and written to stateHandler
            // only when this call first enters composition, not on recompositions.
            val exampleOfId = UUID.randomUUID().toString()
            stateHandler.uniqueCommitId = exampleOfId
            mutableStateOf(exampleOfId)
        }

    // Tag for the fragment transaction
    val fragmentTag = "MomentContainerComposeFragment-${stateHandler.containerId}"

    // For containerId "abc" the tag is "MomentContainerComposeFragment-abc". The no-op update
    // means recompositions leave the created view untouched.
    AndroidView(
        factory =
            FragmentContainerFactory(
                stateHandler = stateHandler,
                containerViewState = containerViewState,
                fragmentManager = fragmentManager,
                fragmentTag = fragmentTag,
            ),
        modifier = modifier,
        update = ContainerViewNoOpAction.INSTANCE,
    )

    // The key is the remembered MutableState object itself, not its value, so setting the
    // container view does not restart this effect.
    DisposableEffect(
        containerViewState,
        StateDisposableEffectLambda(
            containerViewState = containerViewState,
            fragmentManager = fragmentManager,
            stateHandler = stateHandler,
            uniqueCommitId = uniqueCommitId,
        ),
    )
}
