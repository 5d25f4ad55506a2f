package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.BlazeComposeStoriesWidgetRowView

// Re-runs the stories row view with the same arguments when its scope is recomposed.
@Composable
internal fun BlazeComposeWidgetRow(
    modifier: Modifier,
    stateHandler: BlazeComposeWidgetStoriesStateHandler,
) {
    // The call forwards the arguments unchanged, so every parameter added here must be passed
    // through.
    BlazeComposeStoriesWidgetRowView(modifier, stateHandler)
}
