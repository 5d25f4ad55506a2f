/*
 * The suspending contract each source repository implements to fetch a raw tickets response, or a
 * message on failure. The device key, package and token arguments default to null, and the caller
 * supplies the coroutine scope.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope

interface TicketsFetcherRepository {
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        packageName: String? = null,
        token: String? = null,
        coroutinesContext: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody>
}
