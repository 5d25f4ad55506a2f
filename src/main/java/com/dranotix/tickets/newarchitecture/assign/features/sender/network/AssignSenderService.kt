/*
 * Declares the Retrofit endpoints for creating, editing, re-addressing and cancelling an
 * assignment, relative to the client's base URL. Every call sends isArchtics as a request header,
 * and the three calls on an existing assignment put assignId into the path.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.network

import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignRequest
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.model.AssignResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AssignSenderService {

    @POST("assigns.json")
    suspend fun assignTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Body request: AssignRequest
    ): AssignResponse

    @PUT("assign/{assignId}.json")
    suspend fun editTickets(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    @PUT("assign/{assignId}/recipient.json")
    suspend fun editRecipient(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Body request: AssignRequest
    ): AssignResponse

    /**
     * Returns Response<Unit> instead of a body, so a non-2xx status comes back inside the Response
     * rather than as an exception. The eventId goes in the query string.
     */
    @DELETE("assign/{assignId}.json")
    suspend fun cancelAssign(
        @Header("isArchtics") isArchtics: Boolean,
        @Path("assignId") assignId: String,
        @Query("eventId") eventId: String
    ): Response<Unit>
}
