/*
 * Forwards a flow value downstream only when it equals the filter's last viewed item id.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(
    private val downstream: FlowCollector<Any?>,
    private val filter: LastViewedItemViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values must be String or null; a null value passes when lastViewedItemId is also null.
        if (value as String? == filter.lastViewedItemId) {
            downstream.emit(value)
        }
    }
}
