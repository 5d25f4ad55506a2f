/*
 * Fetches an event's tickets on the IO dispatcher, post-processes the network response, stores the
 * mapped tickets locally, then reads the stored set back as the result. fetchTickets drives the
 * flow. getTicketsAsync calls the repository and applies side effects (clock sync, encoded order
 * id, ticket count, transfer counts, voided order) before returning. persistTickets writes only
 * non-empty lists, and loadLocalTicketsAsync reads back under the same order id and list name. A
 * network error becomes an empty ticket list, so the returned tickets then come only from what was
 * stored earlier.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Ticket fetcher implementation for Microflex.
 *
 * @property secureEntryClock [SecureEntryClock] secure entry clock to sync time
 * @property eventDescription [String] event description
 * @property encodedOrderSetter [EncodedOrderSetter] encoded order id setter
 * @property voidedOrderAdder [VoidedOrderAdder] voided order id adder
 * @property userInfoManager [UserInfoManager] user info manager*/
class MicroflexTicketFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val eventDescription: String,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> {
        return withContext(Dispatchers.IO) {
            val globalId = userInfoManager.globalUserId
            val eventTicketResponse = getTicketsAsync(eventInfo, globalId, isNfcSupported, this)
            // A network error is turned into null rather than returned, so the flow goes on with
            // an empty list and the error text is dropped.
            val eventTicketResponseBody = when (eventTicketResponse) {
                is Either.Error -> null
                is Either.Data -> eventTicketResponse.d
            }
            val eventListTickets = eventTicketResponseBody?.tickets ?: listOf()
            val ticketResults: MutableList<TmxEventTicketsResponseBody.EventTicket> =
                eventListTickets.toMutableList()

            //Transform tickets from network response
            eventTicketMapper.map(ticketResults, eventInfo, eventDescription)

            //persist tickets
            val orderId: String = eventInfo.mHostOrders
                ?.takeIf { it.isNotEmpty() }
                ?.first()
                ?.mOrderId ?: ""
            // Written under the same orderId and list name that the load below uses, so the read
            // matches this write; with no host orders, both use the same fallback id.
            persistTickets(
                ticketResults,
                eventInfo,
                orderId,
                TicketsFetcher.getTicketInfoListName()
            )

            //Load previous tickets (all) concurrently
            val loadLocalTickets =
                loadLocalTicketsAsync(eventInfo, orderId, TicketsFetcher.getTicketInfoListName(), this)

            // The returned tickets come from the local store, not the network; the load is awaited
            // right after it starts, so nothing else in this function overlaps it.
            val savedTickets = loadLocalTickets.await()
            // An empty store gives an Error whatever the fetch outcome was.
            if (savedTickets.isEmpty()) {
                //TODO: Find error message
                return@withContext Either.Error("")
            }

            // Posting and transfer lists are built from the fetched and mapped tickets, not the
            // stored ones, so after a network error both are empty even when stored tickets are
            // returned.
            val availablePostingTransfer = availablePostingTransferMapper.getAvailablePostingTransferTickets(ticketResults)
            return@withContext Either.Data(
                TicketsFetcher.Response(
                    eventInfo,
                    savedTickets.toMutableList(),
                    availablePostingTransfer.postingTickets.toMutableList(),
                    availablePostingTransfer.transferTickets.toMutableList()
                )
            )
        }
    }


    private suspend fun getTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        // The caller's scope is passed through as the coroutine context for the network call.
        val result =
            ticketsFetcherRepository.fetchTickets(
                eventInfo = eventInfo,
                globalId = globalId,
                isNfcSupported = isNfcSupported,
                coroutinesContext = coroutineScope
            )
        // The error side is passed on unchanged; on the data side the steps below change the
        // response and eventInfo in place before it is wrapped as Data.
        return result.wrap(
            { Either.Error(it) },
            { response ->
                //Sync secure entry time
                if (response.hasRotatingEntryTicket()) {
                    secureEntryClock.syncTime()
                }

                //Set encoded order ID to host order if needed
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(response)

                //Update ticket count
                response.tickets?.let {
                    // Mutates the caller's eventInfo; the count stays as it was when tickets is
                    // null.
                    eventInfo.mTicketCount = it.size
                }

                response.tickets?.forEach {
                    // Exact, case-sensitive match; a matching ticket gets a sent count of 1
                    // whatever it held before.
                    if (it.mTransferStatus == "TRANSFER PENDING") {
                        it.mTransferSentCount = 1
                    }
                }

                //Set voided order
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(response)


                Either.Data(response)
            })
    }

    private suspend fun persistTickets(
        ticketList: List<TmxEventTicketsResponseBody.EventTicket>,
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        ticketType: String
    ) {
        // An empty list skips the write, so tickets stored earlier stay and are what the later
        // load returns.
        if(ticketList.isNotEmpty()) {
            ticketsLocalRepository.persistTickets(
                eventInfo,
                ticketList,
                orderId,
                "",
                ticketType
            )
        }
    }

    private suspend fun loadLocalTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        orderId: String,
        ticketType: String,
        coroutineScope: CoroutineScope
    ): Deferred<List<TmxEventTicketsResponseBody.EventTicket>> {
        // Runs in the given scope; an exception from the load surfaces at await.
        return coroutineScope.async {
            return@async ticketsLocalRepository.loadTickets(
                eventInfo,
                orderId,
                "",
                ticketType
            )
        }
    }
}
