/*
 * Fetches secure tickets for an event from the MICROFLEX backend and wraps the outcome in Either.
 * fetchTickets reads a MICROFLEX access token from TokenManager and the member id from
 * UserInfoManager. It calls Service.getTickets with those values as headers and the NFC flag as a
 * query parameter. Failures other than cancellation are reported to HandlerErrorResponse and
 * returned as Either.Error with an empty string.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

internal class MfxTicketsFetcherRepository(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : TicketsFetcherRepository {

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
            // The token lookup sits inside the try, so a failure here is reported the same way as
            // a network failure.
            val accessToken = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
            val memberId = userInfoManager.memberId
            Either.Data(
                service.getTickets(
                    globalId = globalId,
                    accessToken = accessToken,
                    memberId = memberId,
                    eventId = eventInfo.mEventId ?: "",
                    isNfcSupported
                )
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still ends as cancelled and is not
            // reported as a fetch error.
            if (e is CancellationException) throw e
            val errorMessage: String?
            val errorCode: Int?
            when {
                e is HttpException -> {
                    errorMessage = e.message()
                    errorCode = e.code()
                }

                // Exception covers IOException, so every Exception other than HttpException takes
                // this branch; a null cause gives code 0.
                e is IOException || e is Exception -> {
                    errorCode = e.cause.hashCode()
                    errorMessage = e.message
                }

                else -> {
                    // Throwables that are not Exceptions are reported with a null code and a null
                    // message.
                    errorCode = null
                    errorMessage = null
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    errorCode = errorCode?.toDouble(),
                    errorMessage = errorMessage
                )
            )
            Either.Error("")
        }
    }


    interface Service {
        /**
         * The fixed header routes the call to the MICROFLEX service; only the NFC flag is sent as
         * a query parameter, with no order ids or device key fields.
         */
        @Headers("X-Tmx-Service:MICROFLEX")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("Access-Token-Mfx") accessToken: String?,
            @Header("x-microflex-member-id") memberId: String?,
            @Path("eventId") eventId: String,
            @Query("nfcCapableDevice") nfcCapableDevice: Boolean,
        ): TmxEventTicketsResponseBody
    }
}
