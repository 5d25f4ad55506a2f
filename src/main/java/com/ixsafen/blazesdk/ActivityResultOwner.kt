/*
 * Base for the player fragments: the subclass passes a binding inflater and supplies its view
 * model, pause and resume. onCreateView stores the binding, onDestroyView clears it, and
 * launchWithViewLifecycle runs work that ends with the view. Failures in inflation or in launched
 * work go to BlazeSDK.globalThrowableCatcher instead of crashing.
 */
package com.ixsafen.blazesdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The players' base fragment: inflates its binding, holds the player view its pages share and runs
 * work for as long as its view lives.
 */
internal abstract class ActivityResultOwner<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
) : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, and stays null if inflation failed.
     */
    var binding: VB? = null

    lateinit var playerHost: PlayerHost

    /** Runs when the player is to start over, e.g. after an error was dismissed. */
    var resetAction: ((Boolean) -> Unit)? = null

    abstract val playerViewModel: ProgressViewModel

    abstract fun resumePlayer()

    abstract fun pausePlayer()

    open fun onBackPressed() {}

    open fun onWindowFocusChanged() {}

    open fun refresh() {}

    fun onForcePause() = pausePlayer()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        try {
            // With no container, a throwaway FrameLayout lends layout params; attach is false
            // because the fragment manager adds the root itself.
            bindingInflater(inflater, container ?: FrameLayout(inflater.context), false).also { binding = it }.root
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
            null
        }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * viewLifecycleOwner throws when the fragment has no view, so call this only between
     * onCreateView and onDestroyView; the job is cancelled when the view is destroyed.
     */
    fun launchWithViewLifecycle(block: suspend () -> Unit): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of being
                // reported as an error.
                if (e is CancellationException) throw e
                BlazeSDK.globalThrowableCatcher(e, null)
            }
        }
}

/** A player's fragment, as its view model hands on what the user does on a page. */
internal typealias PlayerInteractionListener = ActivityResultOwner<*>
