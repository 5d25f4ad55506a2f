/*
 * Deferred action that validates a data source and applies it to a story widget's view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.data_source.DataSourceValidator
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class SetDataSourceAction(
    private val widget: BlazeBaseStoryWidget,
    private val dataSourceType: BlazeDataSourceType,
    private val refresh: Boolean
) : Function0<Unit> {

    override fun invoke() {
        // Read outside runCatching, so an exception from getting the view model reaches the
        // caller.
        val viewModel = widget.viewModel
        runCatching {
            // Validation runs first, so a rejected source throws before the view model changes.
            // Any throw here, including from updateLoadingState, goes to the global catcher.
            DataSourceValidator.validate(dataSourceType, LaunchSource.WIDGET)
            viewModel.dataSource = dataSourceType
            viewModel.updateLoadingState(refresh)
        }.onFailure { t ->
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }
}
