/*
 * Builds a Runnable that reports a widget's drawn size together with its RecyclerView's size.
 */
package com.ixsafen.blazesdk

import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView
import kotlin.jvm.internal.Ref

private fun WidgetDrawNotifier(
    view: WidgetItemCustomView,
    xRef: Ref.IntRef,
    yRef: Ref.IntRef,
    aspectRatio: Float?
): Runnable {
    return Runnable {
        // The RecyclerView is expected to be the view's grandparent. If it is not, or has not been
        // laid out yet, nothing is reported.
        val rv = view.parent?.parent as? RecyclerView ?: return@Runnable
        if (rv.width == 0 || rv.height == 0) return@Runnable
        view.onWidgetDrew?.let {
            // The refs are read when the Runnable runs, so later updates to them are seen, while
            // the aspect ratio is fixed when the Runnable is built.
            it.invoke(
                xRef.element,
                yRef.element,
                aspectRatio,
                rv.width,
                rv.height
            )
        }
    }
}
