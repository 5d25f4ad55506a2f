/*
 * Forwards to the downstream collector only the emitted strings equal to the view model's widgetId
 * at emit time, and drops every other string.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

internal class WidgetIdFilteringCollector(
    private val downstream: FlowCollector<String>,
    private val widgetIdSource: StoryWidgetViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value == widgetIdSource.widgetId) {
            downstream.emit(value)
        }
    }
}
