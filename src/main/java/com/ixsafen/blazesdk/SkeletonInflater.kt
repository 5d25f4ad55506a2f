/*
 * Inflates the skeleton item layout into the given custom view and wraps its children in a
 * SkeletonItemBinding. Each required child is looked up in turn. The first one that is missing
 * stops the chain, and its resource name goes into a NullPointerException.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixsafen.blazesdk.custom_views.BlazeTextView
import com.ixsafen.blazesdk.widgets.skeletons.SkeletonItemCustomView

internal class SkeletonInflater(
    private val context: Context,
    private val view: SkeletonItemCustomView
) : () -> SkeletonItemBinding {
    override fun invoke(): SkeletonItemBinding {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated with attachToRoot false and added by hand on the next line, so
        // the root is already attached to view before any child lookup runs.
        val root = inflater.inflate(R.layout.blaze_layout_skeleton, view, false)
        view.addView(root)

        // Tracks the id being looked up so a missing child can be reported
        var missingId = R.id.blaze_skeleton_border
        val blazeSkeletonBorder = ViewBindings.findChildViewById<View>(root, missingId)
        if (blazeSkeletonBorder != null) {
            // The cast assumes the layout's root is a ConstraintLayout and throws a
            // ClassCastException otherwise.
            val blazeSkeletonRoot = root as ConstraintLayout
            missingId = R.id.blaze_skeleton_image_container
            val blazeSkeletonImageContainer = ViewBindings.findChildViewById<CardView>(root, missingId)
            if (blazeSkeletonImageContainer != null) {
                missingId = R.id.blaze_skeleton_title
                val blazeSkeletonTitle = ViewBindings.findChildViewById<BlazeTextView>(root, missingId)
                if (blazeSkeletonTitle != null) {
                    missingId = R.id.blaze_skeleton_widget_image
                    val blazeSkeletonWidgetImage = ViewBindings.findChildViewById<CardView>(root, missingId)
                    if (blazeSkeletonWidgetImage != null) {
                        @Suppress("VariableNaming")
                        val _blazeSkeletonBinding = SkeletonItemBinding(blazeSkeletonRoot, blazeSkeletonBorder, blazeSkeletonImageContainer, blazeSkeletonTitle, blazeSkeletonWidgetImage)

                        return _blazeSkeletonBinding
                    }
                }
            }
        }
        // Example: if the border and image container are found but the title is missing, missingId
        // holds blaze_skeleton_title and its name goes into the message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
