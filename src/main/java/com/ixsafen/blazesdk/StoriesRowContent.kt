/*
 * Wraps a modifier and a compose state handler as a composable lambda; when invoked in
 * composition, it renders the stories row widget through createWidgetCompose.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.features.stories.widgets.compose.BlazeComposeWidgetStoriesStateHandler
import com.ixsafen.blazesdk.features.stories.widgets.compose.row.createWidgetCompose

internal class StoriesRowContent(
    private val modifier: Modifier,
    private val stateHandler: BlazeComposeWidgetStoriesStateHandler
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        createWidgetCompose(
            modifier,
            stateHandler
        )
    }
}
