/*
 * Cleans up a fragment hosted in a Compose-managed FragmentContainerView when the effect is
 * disposed. On dispose it looks up the fragment in the container. It detaches that fragment only
 * if the fragment manager has not saved its state and the handler's commit id still equals the one
 * recorded for this container, so a newer commit is not torn down.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler

class DisposableFragmentEffect(
    private val containerViewState: MutableState<FragmentContainerView?>,
    private val fragmentManager: FragmentManager,
    private val stateHandler: BlazeMomentsPlayerContainerComposeStateHandler,
    private val uniqueCommitState: MutableState<String?>,
) : DisposableEffectResult {
    override fun dispose() {
        containerViewState.value?.let { containerView ->
            val fragment = fragmentManager.findFragmentById(containerView.id)
            // Committing after the state is saved throws IllegalStateException, so cleanup is
            // skipped in that case.
            if (fragment != null && !fragmentManager.isStateSaved) {
                // Detach only while the handler still holds the commit id stored for this container
                if (stateHandler.uniqueCommitId == uniqueCommitState.value) {
                    fragmentManager.beginTransaction().detach(fragment).commit()
                }
            }
        }
    }
}
