/*
 * When invoked, sets the given data source type and refresh flag on the widget's view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class MomentsWidgetDataSourceUpdate(
    private val widget: BlazeBaseMomentsWidget,
    private val dataSourceType: BlazeDataSourceType,
    private val refresh: Boolean
) : () -> Unit {
    override fun invoke() {
        with(widget) {
            // The cast throws ClassCastException if the widget's viewModel is not a
            // LastViewedItemViewModel.
            val viewModel = viewModel as LastViewedItemViewModel
            viewModel.setDataSource(dataSourceType, refresh)
        }
    }
}
