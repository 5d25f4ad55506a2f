/*
 * Function object that clears a moments widget's entries; the cast throws if its view model is not
 * a MomentsWidgetViewModel.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class MomentsWidgetRefreshAction(
    val widget: BlazeBaseMomentsWidget
) : () -> Unit {
    override fun invoke() {
        (widget.viewModel as MomentsWidgetViewModel).clearEntries()
    }
}
