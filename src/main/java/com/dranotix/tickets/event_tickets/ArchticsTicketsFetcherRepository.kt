/*
 * Fetches an event's tickets from the secure tickets endpoint through a Retrofit Service and wraps
 * the outcome in Either. fetchTickets builds a query map from the NFC flag and the optional device
 * key values, and passes the global id, integrity token and package name as headers. Coroutine
 * cancellation is rethrown. Every other failure is reported to HandlerErrorResponse and returned
 * as Either.Error with an empty message, so callers learn only that the fetch failed.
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
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal class ArchticsTicketsFetcherRepository(
    private val service: Service
) : TicketsFetcherRepository {

    interface Service {
        @GET("events/securetickets/{eventId}.json")
        @Headers("isArchtics: true")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id")
            globalId: String?,
            @Header("x-play-integrity-token")
            integrityToken: String?,
            @Header("x-play-integrity-package-name")
            packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
    }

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
            // LinkedHashMap keeps insertion order, and nfcCapableDevice is always sent. Example:
            // NFC false, deviceKeyId "k" and a null signature give {nfcCapableDevice=false,
            // deviceKeyId=k}.
            val optionalQueryParams = LinkedHashMap<String, String>().apply {
                put("nfcCapableDevice", isNfcSupported.toString())
                deviceKeyId?.let { put("deviceKeyId", it) }
                deviceKeySignature?.let { put("deviceKeySignature", it) }
            }
            // A null event id is sent as an empty path segment, not rejected.
            val response = service.getTickets(
                globalId,
                token,
                packageName,
                eventInfo.mEventId ?: "",
                optionalQueryParams
            )
            Either.Data(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // HttpException supplies the HTTP status and message. Other Exceptions use the cause's
            // hash code, or 0 with no cause, plus their message. Non-Exception throwables map to 0
            // and "".
            val (code, message) = when (e) {
                is HttpException -> e.code() to e.message()
                is IOException, is Exception -> (e.cause?.hashCode() ?: 0) to (e.message ?: "")
                else -> 0 to ""
            }
            HandlerErrorResponse.getHandlerError()
                .sendErrorResponse(ErrorResponse(code.toDouble(), message))
            // The error detail goes only to the handler above; the returned Error always carries
            // "".
            Either.Error("")
        }
    }
}
