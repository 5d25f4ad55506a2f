/*
 * Builds a FirstTimeSlideBinding by inflating the first-time slide layout, attaching it to the
 * custom view and looking up four required children in a fixed order: CTA button, items list, main
 * title, subtitle. The first lookup that returns null stops the chain and throws an exception
 * naming that view's resource.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixsafen.blazesdk.custom_views.BlazeTextView
import com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideCustomView

/**
 * Inflates the first-time slide layout into [customView] and binds its child views.
 */
internal class FirstTimeSlideInflater(
    private val context: Context,
    private val customView: FirstTimeSlideCustomView,
) : () -> FirstTimeSlideBinding {
    override fun invoke(): FirstTimeSlideBinding {
        val inflater = LayoutInflater.from(context)
        val root = customView
        // Inflated with attachToRoot false so the returned view is the layout root itself, which
        // is then added to the custom view on the next line.
        val view = inflater.inflate(R.layout.blaze_layout_fragment_first_time_slide, root, false)
        root.addView(view)
        // id always holds the ID currently being looked up, so after a failed lookup it names the
        // missing view.
        var id = R.id.blaze_firstTimeSlideCtaButton
        val itemCtaButton = ViewBindings.findChildViewById<BlazeTextWithIconButton?>(view, id)

        if (itemCtaButton != null) {
            id = R.id.blaze_firstTimeSlideItemsRV
            val itemsRV = ViewBindings.findChildViewById<RecyclerView?>(view, id)

            if (itemsRV != null) {
                id = R.id.blaze_firstTimeSlideMainTitle
                val mainTitle = ViewBindings.findChildViewById<BlazeTextView?>(view, id)

                if (mainTitle != null) {
                    id = R.id.blaze_firstTimeSlideSubTitle
                    val subTitle = ViewBindings.findChildViewById<BlazeTextView?>(view, id)

                    if (subTitle != null) {
                        // The layout root is cast directly; a root of any other type throws
                        // ClassCastException.
                        val rootView = view as ConstraintLayout
                        return FirstTimeSlideBinding(rootView, itemCtaButton, itemsRV, mainTitle, subTitle)
                    }
                }
            }
        }
        val missingId = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
