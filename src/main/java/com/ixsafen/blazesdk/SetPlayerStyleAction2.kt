package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

/**
 * A class that implements setting the player style for Moments widget.
 *
 * This action updates the Moments widget player style with a deep copy of the given style.
 *
 */
internal class SetPlayerStyleAction2(
    private val widget: BlazeBaseMomentsWidget,
    private val playerStyle: BlazeMomentsPlayerStyle,
) : () -> Unit {
    /**
     * The cast assumes the widget's view model is a MomentsWidgetViewModel, and a deep copy keeps
     * later changes to the caller's style from reaching the widget.
     */
    override fun invoke() {
        (widget.viewModel as MomentsWidgetViewModel).playerStyle = this.playerStyle.blazeDeepCopy()
    }
}
