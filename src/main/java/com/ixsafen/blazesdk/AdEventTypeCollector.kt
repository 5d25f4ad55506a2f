/*
 * Adapts a collector of IMA ad event types so it accepts full ad events, forwarding only each
 * event's type, in order, to the wrapped downstream collector.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.ima.BlazeIMAHandlerEventType
import com.ixsafen.blazesdk.ads.ima.models.BlazeImaAdEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AdEventTypeCollector(
    private val downstream: FlowCollector<BlazeIMAHandlerEventType>,
) : FlowCollector<BlazeImaAdEvent> {
    override suspend fun emit(value: BlazeImaAdEvent) {
        val type = value.type

        downstream.emit(type)
    }
}
