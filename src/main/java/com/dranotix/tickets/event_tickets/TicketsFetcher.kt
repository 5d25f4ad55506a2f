/*
 * Loads an event's tickets through a single suspending call. The factory picks the remote
 * repository from the event's source and wires it, together with local storage, mappers, the entry
 * clock and user info, into a MicroflexTicketFetcher, which it returns for every source. A result
 * is either a message or a Response holding the event, all tickets, the resale and transfer
 * subsets, and an optional ticket to select, which defaults to null.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either
import retrofit2.Retrofit

/** Loads the tickets of one event, merged with those stored from earlier loads. */
interface TicketsFetcher {
    suspend fun fetchTickets(eventInfo: TmxEventListModel.EventInfo, isNfcSupported: Boolean): Either<String, Response>

    data class Response(
        val eventInfo: TmxEventListModel.EventInfo,
        val ticketInfoList: MutableList<TmxEventTicketsResponseBody.EventTicket>,
        val resealableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>,
        val transferableTickets: MutableList<TmxEventTicketsResponseBody.EventTicket>,
        val ticketToSelect: TmxEventTicketsResponseBody.EventTicket? = null
    )

    /** Picks the tickets service of the event's source: Archtics, Microflex, or else the host. */
    class Factory(private val configManager: ConfigManager) {
        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            restApi: Retrofit,
            context: Context,
            eventDescription: String
        ): TicketsFetcher {
            val userInfoManager = UserInfoManager.getInstance(context)
            // A null or unlisted source falls through to the host repository.
            val repository = when (eventInfo.mSource) {
                EventSource.ARCHTICS -> ArchticsTicketsFetcherRepository(restApi.create(ArchticsTicketsFetcherRepository.Service::class.java))
                // Only this source also receives the token manager and the user info.
                EventSource.MICROFLEX -> MfxTicketsFetcherRepository(
                    restApi.create(MfxTicketsFetcherRepository.Service::class.java), TokenManager.getInstance(context), userInfoManager
                )
                else -> HostTicketsFetcherRepository(restApi.create(HostTicketsFetcherRepository.Service::class.java))
            }
            // The combining fetcher is the same class for every source; only the repository passed
            // in differs.
            return MicroflexTicketFetcher(
                repository, TicketsLocalRepository(context), EventTicketMapper(), AvailablePostingTransferMapper(),
                CommonUtils.getSecureEntryClock(context), eventDescription, EncodedOrderSetter(),
                HostVoidedOrderAdder(eventInfo, VoidTicketMapper()), userInfoManager
            )
        }
    }

    companion object {
        /**
         * A fixed key string; callers get it from this function instead of repeating the literal.
         */
        fun getTicketInfoListName() = "ticket_info_list"
    }
}
