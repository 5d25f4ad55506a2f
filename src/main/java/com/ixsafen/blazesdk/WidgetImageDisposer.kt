/*
 * Disposes the widget's image disposable as it stands at call time, and returns null when there is
 * none.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView
import kotlin.jvm.internal.Lambda

internal class WidgetImageDisposer(private val widget: WidgetItemCustomView) : Lambda<Unit?>(0),
    Function0<Unit?> {
    override fun invoke(): Unit? = widget.widgetImageDisposable?.dispose()
}
