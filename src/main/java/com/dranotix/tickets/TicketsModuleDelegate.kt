/*
 * Holds OrderInfo, the per-order data passed to event page modules; only the encoded identifier
 * and location may be null.
 */
package com.dranotix.tickets

import com.google.android.gms.maps.model.LatLng

/** What the event page's modules are told about the event's orders. */
interface TicketsModuleDelegate {
    data class OrderInfo(
        val orderId: String,
        val displayOrderId: String,
        val encodedOrderIdentifier: String?,
        val latLng: LatLng?,
    )
}
