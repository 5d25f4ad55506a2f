/*
 * A row-widget action that ignores its argument and does nothing.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.row.BlazeStoriesWidgetRowView

private val StoriesRowWidgetNoOpAction: (BlazeStoriesWidgetRowView) -> Unit = {}
