/*
 * Builds query URLs for the secure tickets endpoint in three ways: for a whole event list, for one
 * event, and for re-requesting only tickets that failed. The event list path wraps each event as a
 * ShortEvent and passes it to the private prefetch builder. The failed ticket path filters with
 * shouldFailedTicketBeIgnored and resolves ids through TmxTicketsPrefetcher lookups. In both
 * paths, the orderIds, tapOrderIds and tapEventIds lists gain one entry per order or event, in the
 * same order, so position N in each list refers to the same item.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.util.text.filterNotNullValues
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object GetTicketsUrlBuilder {

    /**
     * Cap applied to each comma separated id list on its own. Because the paired lists are all cut
     * at the same count, their entries stay matched by position after truncation.
     */
    private const val MAX_URL_PARAMS = 20

    /**
     * Inclusive bounds of the status code range that makes a failed posting or transfer be
     * skipped, so 400 and 499 both count.
     */
    private const val MIN_RANGE_FAILED_TICKET_ERROR_CODE = 400
    private const val MAX_RANGE_FAILED_TICKET_ERROR_CODE = 499

    /**
     * The first three values are compared against FailedTicket.service and the last two against
     * FailedTicket.operation, to choose how a failed ticket's refId is resolved.
     */
    private const val RETRY_TYPE_TAP = "TAP"
    private const val RETRY_TYPE_HOST = "ORDERS_API"
    private const val RETRY_TYPE_ARCHTICS = "ARCHTICS"
    private const val RETRY_OPERATION_POSTING = "POSTING"
    private const val RETRY_OPERATION_TRANSFER = "TRANSFER"

    @JvmStatic
    fun buildGetAllTicketsUrl(
        events: List<TmxEventListResponseBody.TmEvent>,
        enabledBarcodeV2:Boolean,
        nfcCapableDevice:Boolean
    ): String {
        // Each event is wrapped as a ShortEvent, which supplies the source, hostOrders, tapEventId
        // and eventId read by the prefetch builder.
        val shortEvents = events.map { e -> ShortEvent(e) }
        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events/securetickets.json"
        return buildPrefetchUrlFromEventsCommaSeparated(url, shortEvents, enabledBarcodeV2,nfcCapableDevice)
    }

    @JvmStatic
    fun countRepeatEntry(failed: List<TmxEventTicketsResponseBody.FailedTicket>): Int {
        // Uses the same test as the filter in buildGetAllTicketsUrlAndRequestOnlyFailedTickets,
        // but counts before that method drops tickets without a refId. An empty list gives 0.
        return failed.count { !it.service.isNullOrEmpty() && !shouldFailedTicketBeIgnored(it) }
    }

    @JvmStatic
    fun buildGetAllTicketsUrlAndRequestOnlyFailedTickets(
        failedTickets: List<TmxEventTicketsResponseBody.FailedTicket>
    ): String {

        // The request carries:
        // The orderIds list - order ids resolved from the ref ids
        // The tapOrderIds list - tap order ids, falling back to the ref id
        // The tapEventIds list - tapEventId of each matching event
        // The eventIds list - ref ids of Archtics tickets

        val filtered = failedTickets.filter { !it.service.isNullOrEmpty() && !shouldFailedTicketBeIgnored(it) }.associateWith { it.refId }.filterNotNullValues()

        // Each kept ticket adds one entry per event found for its order. A POSTING or HOST ticket
        // adds its own refId that many times, so a refId with no events adds nothing. Tickets of
        // other services or operations add nothing here.
        val orderIdList = filtered.mapNotNull { (failedTicket, refId ) ->
            when (failedTicket.service) {
                RETRY_TYPE_TAP -> {
                    when (failedTicket.operation) {
                        RETRY_OPERATION_POSTING -> {
                            val events = TmxTicketsPrefetcher.findEventsByOrder(refId)
                            return@mapNotNull events.map { refId }
                        }
                        RETRY_OPERATION_TRANSFER -> {
                            // For a transfer the refId is a tap id, so the order id is resolved
                            // first, and each list looks its events up by that order id. If no
                            // order id is found, the ticket adds nothing to any list.
                            val orderId = TmxTicketsPrefetcher.findOrderIdByOrderTapId(refId)

                            return@mapNotNull if (orderId != null) {
                                val events = TmxTicketsPrefetcher.findEventsByOrder(orderId)

                                // orderId is non-null here but may be empty, in which case the
                                // text "null" is sent so the entry still fills its position.
                                return@mapNotNull events.map { orderId.nullIfEmpty() ?: "null" }
                            } else {
                                null
                            }
                        }
                        else -> null
                    }
                }
                RETRY_TYPE_HOST -> {
                    val events = TmxTicketsPrefetcher.findEventsByOrder(refId)

                    return@mapNotNull events.map { refId }
                }
                else -> null
            }
        }.flatten()


        // Built with the same branches and event lookups as orderIdList, so each entry lines up
        // with the one at the same position there, as long as the prefetcher returns the same
        // events on each call.
        val tapOrderIdList = filtered.mapNotNull { (failedTicket, refId ) ->
            when (failedTicket.service) {
                RETRY_TYPE_TAP -> {
                    when (failedTicket.operation) {
                        RETRY_OPERATION_POSTING -> {
                            val events = TmxTicketsPrefetcher.findEventsByOrder(refId)

                            // The tap order id of the order is preferred, and an empty or missing
                            // one falls back to refId.
                            return@mapNotNull events.map { TmxTicketsPrefetcher.findTapOrderIdByOrderId(refId).nullIfEmpty() ?: refId }
                        }
                        RETRY_OPERATION_TRANSFER -> {
                            // A refId with no known order id yields an empty list, matching the
                            // transfer branch of orderIdList, which adds nothing in that case. For
                            // a transfer the refId itself is sent as the tap order id.
                            val events = TmxTicketsPrefetcher.findOrderIdByOrderTapId(refId)?.let { TmxTicketsPrefetcher.findEventsByOrder(it) }.orEmpty()

                            return@mapNotNull events.map { refId }
                        }
                        else -> null
                    }
                }
                RETRY_TYPE_HOST -> {
                    val events = TmxTicketsPrefetcher.findEventsByOrder(refId)

                    return@mapNotNull events.map { TmxTicketsPrefetcher.findTapOrderIdByOrderId(refId).nullIfEmpty() ?: refId }
                }
                else -> null
            }
        }.flatten()

        // Adds one tap event id per event, writing "null" for an empty or missing one so the list
        // keeps the length of the two lists above. Example: a POSTING ticket with refId A whose
        // order has events with tapEventIds t1 and empty gives orderIds A,A and tapEventIds
        // t1,null.
        val tapEventIdList = filtered.mapNotNull { (failedTicket, refId ) ->
            when (failedTicket.service) {
                RETRY_TYPE_TAP -> {
                    when (failedTicket.operation) {
                        RETRY_OPERATION_POSTING -> {
                            val events = TmxTicketsPrefetcher.findEventsByOrder(refId)

                            return@mapNotNull events.map { it.tapEventId.nullIfEmpty() ?: "null" }
                        }
                        RETRY_OPERATION_TRANSFER -> {
                            val events = TmxTicketsPrefetcher.findOrderIdByOrderTapId(refId)?.let { TmxTicketsPrefetcher.findEventsByOrder(it) }.orEmpty()

                            return@mapNotNull events.map { it.tapEventId.nullIfEmpty() ?: "null" }
                        }
                        else -> null
                    }
                }
                RETRY_TYPE_HOST -> {
                    val events = TmxTicketsPrefetcher.findEventsByOrder(refId)

                    return@mapNotNull events.map { it.tapEventId.nullIfEmpty() ?: "null" }
                }
                else -> null
            }
        }.flatten()

        // Only ARCHTICS tickets go here, one refId each, with no event lookup. They add nothing to
        // the three lists above.
        val eventIdList = filtered.mapNotNull { (failedTicket, refId ) ->
            when (failedTicket.service) {
                RETRY_TYPE_ARCHTICS -> refId
                else -> null
            }
        }

        val url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/events/securetickets.json"

        // All four parameters are always written, even when a list is empty, which leaves nothing
        // after the equals sign.
        return "$url?orderIds[]=${orderIdList.take(MAX_URL_PARAMS).joinToString(",")}&tapOrderIds[]=${tapOrderIdList.take(MAX_URL_PARAMS).joinToString(",")}&tapEventIds[]=${tapEventIdList.take(MAX_URL_PARAMS).joinToString(",")}&eventIds[]=${eventIdList.take(MAX_URL_PARAMS).joinToString(",")}"
    }

    fun buildCompleteEventTicketsUrl(
        source: EventSource?,
        mEventId: String?,
        mHostOrders: List<TmxEventListResponseBody.HostOrder>?,
        tapEventId: String?,
        isSeriesChild: Boolean,
        orderId: String?,
        pollingUrl: String?,
        isBarcodeV2Enabled: Boolean,
        nfcCapableDevice:Boolean,
        hostEnvironment: TicketsSDKSingleton.HostEnvironment
    ): String {
        val completeUrl = StringBuilder()
        val baseUrl =
            "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/events/securetickets"
        // A null mEventId is written as the text "null" by the string template.
        completeUrl.append("$baseUrl/$mEventId.json?")
        // The UK environment gets no source specific query parameters
        if (hostEnvironment != TicketsSDKSingleton.HostEnvironment.UK) {
            when (source) {
                EventSource.HOST -> {
                    if (!orderId.isNullOrEmpty()) {
                        completeUrl.append("&orderIds[]=$orderId")
                    }

                    // Use the legacy id of the matching host order when there is one
                    val orderTapId = mHostOrders?.firstOrNull { it.mOrderId != null && it.mOrderId == orderId }?.mLegacyOrderId ?: orderId
                    // orderTapId comes from the first host order whose non-null mOrderId equals
                    // orderId. If none matches or its legacy id is null, orderId is used instead,
                    // and an empty legacy id is sent as it is. A null orderId is written as
                    // "null".
                    completeUrl.append("&tapOrderIds[]=$orderTapId")

                        // Only series children send their own tap event id
                        var tapEventIdToUse: String?
                        if (isSeriesChild) {
                            tapEventIdToUse = if(tapEventId.isNullOrEmpty()) {
                                "null"
                            } else {
                                tapEventId
                            }
                        } else {
                            tapEventIdToUse = "null"
                        }

                        completeUrl.append("&tapEventIds[]=$tapEventIdToUse")
                    // An empty or null pollingUrl is sent as the text "null".
                    completeUrl.append("&pollingUrl=${if (pollingUrl.isNullOrEmpty()) "null" else pollingUrl}")
                }
                EventSource.ARCHTICS -> {
                    // Archtics events repeat the event id in eventIds[], and other or null sources
                    // add no parameter.
                    completeUrl.append("&eventIds[]=$mEventId")
                }
                else -> {
                }
            }
        }
        // This check sits outside the UK branch, so nfcCapableDevice is added for every
        // environment when barcode V2 is enabled.
        if(isBarcodeV2Enabled){
            completeUrl.append("&nfcCapableDevice=$nfcCapableDevice")
        }
        return completeUrl.toString()
    }

    private fun buildPrefetchUrlFromEventsCommaSeparated(
        endpointUrl: String,
        shortEvents: List<ShortEvent>,
        enableBarcodeV2:Boolean,
        nfcCapableDevice:Boolean
    ): String {

        // Only HOST events with non-null hostOrders contribute. Within one event, orders are
        // de-duplicated by order id plus legacy id, with the legacy id falling back to the order
        // id. Example: orders (o1,L1), (o1,L1), (o2,empty) under tapEventId T leave (o1,L1) and
        // (o2,o2), giving orderIds o1,o2.
        val orderIdList: List<String?> =
            shortEvents.filter { it.source == EventSource.HOST }.mapNotNull { shortEvent ->
                shortEvent.hostOrders?.distinctBy {
                    Triple(
                        it.mOrderId,
                        it.mLegacyOrderId.nullIfEmpty() ?: it.mOrderId,
                        shortEvent.tapEventId
                    )
                }
            }.flatten().map { it.mOrderId.nullIfEmpty() ?: "null" }

        // Uses the same de-duplication as orderIdList, so entries pair up by position; the example
        // above gives L1,o2. A null mOrderId with no legacy id stays null and is joined as "null".
        val tapOrderIdList: List<String?> =
            shortEvents.filter { it.source == EventSource.HOST }.mapNotNull { shortEvent ->
                shortEvent.hostOrders?.distinctBy {
                    Triple(
                        it.mOrderId,
                        it.mLegacyOrderId.nullIfEmpty() ?: it.mOrderId,
                        shortEvent.tapEventId
                    )
                }
            }.flatten().map { it.mLegacyOrderId.nullIfEmpty() ?: it.mOrderId }

        // Pairs each event's tapEventId with its de-duplicated orders and writes that id once per
        // order, or "null" when it is empty. This keeps the list equal to the two above in length
        // and order; the example gives T,T.
        val tapEventIdList: List<String?> =
            shortEvents.filter { it.source == EventSource.HOST }.map { shortEvent ->
                shortEvent.tapEventId to shortEvent.hostOrders
                    ?.distinctBy {
                        Triple(
                            it.mOrderId,
                            it.mLegacyOrderId.nullIfEmpty() ?: it.mOrderId,
                            shortEvent.tapEventId
                        )
                    }
            }.filter { it.second != null }.mapNotNull { pair ->
                val tapEventId = pair.first
                val hostOrders = pair.second
                hostOrders?.map { tapEventId.nullIfEmpty() ?: "null" }
            }.flatten()

        // Every event whose source is not HOST, including a null source, adds its eventId. A null
        // eventId is joined as "null".
        val eventIdList: List<String?> =
            shortEvents.filter { it.source != EventSource.HOST }.map { it.eventId }

        /**
         * [&orderIds[]] used for host order ids
         * [&tapOrderIds[]] used for legacy order ids, falling back to the order id
         * [&tapEventIds[]] used for tapEventIds
         * [&eventIds[]] used for events that are not from HOST, only when there are any
         */
        val prefetchUrl = StringBuilder().apply {
            append(endpointUrl)
            append("?orderIds[]=${orderIdList.take(MAX_URL_PARAMS).joinToString(",")}")
            append("&tapOrderIds[]=${tapOrderIdList.take(MAX_URL_PARAMS).joinToString(",")}")
            append("&tapEventIds[]=${tapEventIdList.take(MAX_URL_PARAMS).joinToString(",")}")

            // Unlike the failed ticket URL, eventIds[] is left out when there are no non-HOST
            // events.
            if (eventIdList.isNotEmpty())
                append("&eventIds[]=${eventIdList.take(MAX_URL_PARAMS).joinToString(",")}")

            if(enableBarcodeV2)
                append("&nfcCapableDevice=$nfcCapableDevice")


        }.toString()

        return prefetchUrl
    }

    @JvmStatic
    private fun String?.nullIfEmpty(): String? {
        // Turns an empty string into null so the elvis fallbacks above treat empty and missing ids
        // alike.
        return if (this.isNullOrEmpty()) null else this
    }

    /**
     * A ticket is skipped only when its operation is POSTING or TRANSFER, it has a response body,
     * and that body's status code lies in the client error range. A missing status code or any
     * other operation keeps the ticket.
     */
    private fun shouldFailedTicketBeIgnored(failedTicket: TmxEventTicketsResponseBody.FailedTicket): Boolean {
        val isFromPostTransfer =
            failedTicket.operation == RETRY_OPERATION_POSTING || failedTicket.operation == RETRY_OPERATION_TRANSFER

        return if (isFromPostTransfer && failedTicket.responseBody != null) {
            failedTicket.responseBody?.statusCode?.isClientError()?:false
            // Error where the statusCode starts with "4" also we ignore the 499
        } else {
            false
        }
    }

    /**
     * Using until with the maximum plus one makes the range 400 to 499 inclusive.
     */
    @JvmStatic
    private fun Int.isClientError() =
        this in MIN_RANGE_FAILED_TICKET_ERROR_CODE until MAX_RANGE_FAILED_TICKET_ERROR_CODE + 1
}
