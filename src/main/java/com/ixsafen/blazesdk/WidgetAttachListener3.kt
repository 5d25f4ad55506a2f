/*
 * One-shot attach listener that, on the first window attach, runs onAttached if the widget is
 * initialized and otherwise throws WidgetNotInitializedException.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.shared.exceptions.BlazeException
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget

internal class WidgetAttachListener3(
    private val view: View,
    private val widget: BlazeBaseWidget,
    private val onAttached: () -> Unit,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Unregistering happens before the check, so even an attach that throws never fires this
        // listener again.
        view.removeOnAttachStateChangeListener(this)
        widget.takeIf { it.isInitialized() }?.let { onAttached() }
            ?: throw BlazeException.WidgetNotInitializedException
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
