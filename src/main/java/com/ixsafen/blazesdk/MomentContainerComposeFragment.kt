/*
 * Hosts a moments player inside a full-size transparent FragmentContainerView, started by a state
 * handler kept in a fragment-scoped view model. The handler arrives through stateHandlerArg and is
 * copied into the view model when the view is created, so it survives configuration changes. When
 * the fragment is restored from saved state but the view model has no handler, the fragment
 * removes itself. Once the view exists, the handler's player container starts playing into it
 * using the child fragment manager.
 */
package com.ixsafen.blazesdk

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import com.ixsafen.blazesdk.features.moments.container.compose.BlazeMomentsPlayerContainerComposeStateHandler

internal class MomentContainerComposeFragment : Fragment() {

    private val viewModel by viewModels<MomentsContainerState>()
    /**
     * Must be assigned before onCreateView to take effect; otherwise the handler already in the
     * view model is used.
     */
    lateinit var stateHandlerArg: BlazeMomentsPlayerContainerComposeStateHandler
    private lateinit var momentsContainerRoot: FragmentContainerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState.isNotNull() && viewModel.stateHandler.isNull()) {
            // Removes a fragment that was restored without its state handler
            tryOrNull {
                parentFragmentManager.beginTransaction().remove(this).commit()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Copies only when set, so a fragment recreated after a configuration change keeps the
        // handler the view model already holds.
        if (::stateHandlerArg.isInitialized) {
            viewModel.stateHandler = stateHandlerArg
        }
        return FragmentContainerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Equal container ids give equal view ids; a missing handler hashes the string ending
            // in "ViewID-null".
            id = "MomentContainerComposeFragment.ViewID-${viewModel.stateHandler?.containerId}".hashCode()
            setBackgroundColor(Color.TRANSPARENT)
            momentsContainerRoot = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no handler, nothing starts and the container stays empty.
        viewModel.stateHandler?.momentsPlayerContainer?.startPlaying(childFragmentManager, momentsContainerRoot)
    }
}
