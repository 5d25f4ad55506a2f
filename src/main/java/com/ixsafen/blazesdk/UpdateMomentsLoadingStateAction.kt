/*
 * Deferred action that shows or hides a moments widget's loading state through its view model.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget

internal class UpdateMomentsLoadingStateAction(
    private val widget: BlazeBaseMomentsWidget,
    private val visible: Boolean
) : () -> Unit {

    override fun invoke() {
        widget.viewModel.updateLoadingState(visible)
    }
}
