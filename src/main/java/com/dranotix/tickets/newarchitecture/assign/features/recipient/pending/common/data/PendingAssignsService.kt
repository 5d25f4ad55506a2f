/*
 * Retrofit interface for the pending-assign endpoints: list, read one, and accept with PUT. Paths
 * are relative to the base URL of the Retrofit instance that creates it, and each call sends the
 * same extra header.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface PendingAssignsService {
    /**
     * Nullable because Gson leaves the field null when the key is absent; the repository turns
     * null into an empty list.
     */
    class PendingAssignsResponse(@SerializedName("pending_assigns") val pendingAssigns: List<PendingAssign>?)

    @Headers("isBoth: true")
    @GET("assigns/pending.json")
    suspend fun getPendingAssigns(): PendingAssignsResponse

    @Headers("isBoth: true")
    @GET("assign/{assignId}.json")
    suspend fun getAssignDetails(@Path("assignId") assignId: String): AssignDetailsResponse

    /**
     * Accepting returns the same response shape as reading details.
     */
    @Headers("isBoth: true")
    @PUT("assign/{assignId}/accept.json")
    suspend fun acceptAssign(@Path("assignId") assignId: String): AssignDetailsResponse
}
