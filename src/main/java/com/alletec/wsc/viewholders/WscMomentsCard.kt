/*
 * Wraps a Blaze moments widget so that a caller configures it through initWidget and can then ask
 * it to load its content again.
 */
package com.alletec.wsc.viewholders

import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetLayout

abstract class WscMomentsCard<T : BlazeBaseMomentsWidget>(
    val widget: T
) {
    abstract fun initWidget(theme: BlazeWidgetLayout,  style: BlazeMomentsPlayerStyle, labels: String, id: String)
    /**
     * Always passes shouldRefetchData = true to the wrapped widget.
     */
    fun reloadData() {
        widget.reloadData(shouldRefetchData = true)
    }
}
