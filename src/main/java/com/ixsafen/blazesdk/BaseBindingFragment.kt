package com.ixsafen.blazesdk

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A base fragment class that inflates and clears a ViewBinding.
 * Errors raised in the lifecycle callbacks are passed to the SDK's global throwable catcher.
 *
 * @param bindingInflater Function to inflate the binding, matching the `FragmentBinding::inflate`
 *   method signature of the specific ViewBinding implementation.
 */
internal abstract class BaseBindingFragment(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
) : Fragment() {

    /**
     * Kept nullable so the view hierarchy is not held after onDestroyView.
     */
    private var binding: ViewBinding? = null

    /**
     * Inflates the binding and returns its root view, or null on failure.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A failed inflation yields no view instead of crashing the host app.
        return try {
            // attachToParent is false because the fragment manager adds the returned root itself.
            binding = bindingInflater(inflater, container, false)
            binding?.root
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        }
    }

    final override fun onAttach(context: Context) {
        // Failures in attach are reported instead of rethrown, leaving the fragment attached as
        // far as the framework got.
        try {
            super.onAttach(context)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Clears the view binding when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        try {
            // Cleared before the super call so the reference is dropped even if super throws.
            binding = null
            super.onDestroyView()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
