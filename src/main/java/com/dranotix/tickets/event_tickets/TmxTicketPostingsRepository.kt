/*
 * Loads the resale postings for an event through Retrofit and reports the outcome as an Either. A
 * successful call returns the posting list as Data. Any failure is reduced to a numeric code and
 * message, sent to the shared error handler, and returned as an Error holding an empty string, so
 * callers learn only that the call failed.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import java.io.IOException

internal class TmxTicketPostingsRepository(private val service: Service) : TicketPostingsRepository {
    interface Service {
        /**
         * Issues GET postings/postings?event_id=<id> with an isArchtics header, and either returns
         * the decoded list or throws.
         */
        @GET("postings/postings")
        @Headers("isArchtics: true")
        suspend fun getPostingTickets(
            @Query("event_id") eventId: String
        ): List<TmxPostingDetailsResponseBody.TmxPostingItem>
    }

    override suspend fun fetchPostingTickets(
        eventId: String
    ): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>> {
        return try {
            val postingTickets = service.getPostingTickets(eventId)
            Either.Data(postingTickets)
        } catch (exception: Throwable) {
            val code: Int
            val message: String
            // HTTP failures carry the status code, so a 404 reaches the handler as
            // ErrorResponse(404.0, reason). Other exceptions use the hashCode of their cause, or 0
            // when there is no cause, along with their message.
            when (exception) {
                is IOException -> {
                    code = exception.cause?.hashCode() ?: 0
                    message = exception.message ?: ""
                }
                is HttpException -> {
                    code = exception.code()
                    message = exception.message()
                }
                is Exception -> {
                    code = exception.cause?.hashCode() ?: 0
                    message = exception.message ?: ""
                }
                else -> {
                    code = 0
                    message = ""
                }
            }
            HandlerErrorResponse.getHandlerError().sendErrorResponse(ErrorResponse(code.toDouble(), message))
            Either.Error("")
        }
    }
}
