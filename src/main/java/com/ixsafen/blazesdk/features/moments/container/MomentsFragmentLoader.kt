/*
 * Prepares moments for a player container and, when preparation returns a non-empty result, puts a
 * MomentsPlayerFragment into the container view or reuses one already registered under the
 * container's tag. load() calls BlazeMomentsPlayerContainer.internalPrepareMoments with the
 * container's settings and stores the chosen fragment in container.momentsFragment. It then
 * reports the outcome through onComplete on Dispatchers.Main. An empty result and a preparation
 * error both end as BlazeResult.Error, with no fragment transaction.
 */
package com.ixsafen.blazesdk.features.moments.container

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.ixsafen.blazesdk.MomentsPlayerFragment
import com.ixsafen.blazesdk.shared.results.BlazeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MomentsFragmentLoader(
    private val container: BlazeMomentsPlayerContainer,
    private val fragmentManager: FragmentManager,
    private val containerView: FragmentContainerView,
    private val onComplete: (BlazeResult<Unit>) -> Unit,
) {
    /**
     * Preparation and the fragment transaction run on whatever dispatcher the caller resumes on;
     * only the onComplete callback is explicitly switched to Dispatchers.Main.
     */
    suspend fun load() {
        when (
            val resultPrepare =
                BlazeMomentsPlayerContainer.internalPrepareMoments(
                    container.containerId,
                    container.dataSource,
                    container.cachePolicyLevel,
                    container.shouldOrderMomentsByReadStatus,
                    false,
                )
        ) {
            is BlazeResult.Success -> {
                if (resultPrepare.value.isNotEmpty()) {
                    val existingFragment =
                        fragmentManager
                            .findFragmentByTag(container.fragmentTag) as? MomentsPlayerFragment
                    // Reusing the fragment found under the tag keeps a second player from being
                    // added when the fragment manager already holds one.
                    if (existingFragment == null) {
                        container.momentsFragment =
                            MomentsPlayerFragment().also {
                                it.arguments =
                                    bundleOf(
                                        "moment_fragment_args" to
                                            container.momentsArgs,
                                    )
                            }
                        // replace removes any fragment currently in containerView before adding
                        // the new one; commit only schedules the transaction, so the fragment may
                        // not be attached yet when onComplete runs.
                        fragmentManager.beginTransaction().apply {
                            replace(
                                containerView.id,
                                container.momentsFragment!!,
                                container.fragmentTag,
                            )
                        }.commit()
                    } else {
                        container.momentsFragment = existingFragment
                    }
                    withContext(Dispatchers.Main) {
                        onComplete(BlazeResult.Success(Unit))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onComplete(BlazeResult.Error(message = "No moments found"))
                    }
                }
            }
            is BlazeResult.Error -> {
                // The preparation error's message is forwarded unchanged.
                val message = resultPrepare.message
                withContext(Dispatchers.Main) {
                    onComplete(BlazeResult.Error(message = message))
                }
            }
        }
    }
}
