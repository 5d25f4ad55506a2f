/*
 * Inflates the moments activity layout without a parent and wraps its root, which must be a
 * FragmentContainerView, as both fields of the binding.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import androidx.fragment.app.FragmentContainerView

internal object MomentsLayoutInflater : (LayoutInflater) -> FragmentContainerBinding {
    override fun invoke(inflater: LayoutInflater): FragmentContainerBinding {
        val rootView = inflater.inflate(R.layout.blaze_layout_activity_moments, null, false)
            ?: throw NullPointerException("rootView")
        // A root of any other type throws ClassCastException here.
        val castedRootView = rootView as FragmentContainerView
        return FragmentContainerBinding(castedRootView, castedRootView)
    }
}
