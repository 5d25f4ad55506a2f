package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.grid.BlazeMomentsWidgetGridView

/** No-op callback for a moments grid widget. */
internal object MomentsGridNoOpAction : (BlazeMomentsWidgetGridView) -> Unit {
    /**
     * Intentionally empty, for callers that require a callback but need no action.
     */
    override fun invoke(widget: BlazeMomentsWidgetGridView) {}
}
