/*
 * Fetches secure tickets for one host event through a Retrofit service and wraps the outcome in
 * Either. fetchTickets builds a query map from the event's host order ids, legacy order ids and
 * tap event id, and adds the device flags. It then calls Service.getTickets with the identity
 * headers and the event id as the path segment. Any failure other than coroutine cancellation is
 * reported to HandlerErrorResponse and returned as Either.Error with an empty string.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal class HostTicketsFetcherRepository(private val service: Service) :
    TicketsFetcherRepository {
    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?,
        coroutineScope: CoroutineScope
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            val query = mutableMapOf<String, String>()
            val hostOrderIds = mutableListOf<String>()
            val hostLegacyOrderIds = mutableListOf<String>()

            // Orders with a null id are skipped, so each list holds only the ids that are present;
            // one order may add to one list, to both or to neither.
            eventInfo.mHostOrders?.forEach { hostOrder ->
                hostOrder.mOrderId
                    ?.let { hostOrderIds.add(it) }
                hostOrder.mLegacyOrderId
                    ?.let { hostLegacyOrderIds.add(it) }
            }
            // joinToString uses its default ", " separator, so ids A1 and B2 become "A1, B2"; an
            // empty list sends the literal text "null" instead of leaving the key out.
            query["orderIds[]"] =
                if (hostOrderIds.isNotEmpty()) hostOrderIds.joinToString() else "null"
            query["tapOrderIds[]"] =
                if (hostLegacyOrderIds.isNotEmpty()) hostLegacyOrderIds.joinToString() else "null"
            // The tap event id is only sent for series children
            query["tapEventIds[]"] =
                eventInfo.tapEventId.let { if (it.isNullOrBlank() || !eventInfo.isSeriesChild) null else it }
                    ?: "null"
            // Always sent, as "true" or "false".
            query["nfcCapableDevice"] = isNfcSupported.toString()
            // The device key fields are added only when non-null, so otherwise the server receives
            // no key at all.
            deviceKeyId?.let { query["deviceKeyId"] = deviceKeyId }
            deviceKeySignature?.let { query["deviceKeySignature"] = deviceKeySignature }
            // A missing event id becomes an empty path segment.
            Either.Data(service.getTickets(
                    globalId, token, packageName,
                    eventId = eventInfo.mEventId ?: "", query
                )
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still ends as cancelled and is not
            // reported as a fetch error.
            if (e is CancellationException) throw e
            val errorCode: Int
            val errorMessage: String?
            when (e) {
                is HttpException -> {
                    errorMessage = e.message()
                    errorCode = e.code()
                }

                is IOException, is Exception -> {
                    // Every Exception other than HttpException lands here. The code is the hash
                    // code of the cause, which is 0 when the cause is null.
                    errorCode = e.cause.hashCode()
                    errorMessage = e.message ?: ""
                }

                else -> {
                    // Reached only for Throwables that are not Exceptions, such as Errors.
                    errorCode = 0
                    errorMessage = ""
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    errorCode = errorCode.toDouble(),
                    errorMessage = errorMessage
                )
            )
            // The details go only to the error handler above; callers learn just that the fetch
            // failed.
            Either.Error("")
        }
    }

    interface Service {
        /**
         * The event id fills the path, and the query map built in fetchTickets supplies the order
         * and device parameters.
         */
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>,
        ): TmxEventTicketsResponseBody
    }
}
