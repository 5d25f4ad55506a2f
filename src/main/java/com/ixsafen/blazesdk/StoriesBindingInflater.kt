/*
 * Inflates the stories activity layout without a parent and wraps its root and fragment container
 * in a CoordinatorFragmentBinding.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings

internal object StoriesBindingInflater : (LayoutInflater) -> CoordinatorFragmentBinding {
    override fun invoke(inflater: LayoutInflater): CoordinatorFragmentBinding {
        val view = inflater.inflate(R.layout.blaze_layout_activity_stories, null, false)
        // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
        // ClassCastException.
        val root: CoordinatorLayout = view as CoordinatorLayout
        val id: Int = R.id.blaze_stories_fragmentContainer
        // A missing container fails at once with the resource's full name rather than returning a
        // half-built binding.
        val fragmentContainerView: FragmentContainerView = ViewBindings.findChildViewById<FragmentContainerView>(view, id) ?: run {
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        return CoordinatorFragmentBinding(root, fragmentContainerView)
    }
}
