/*
 * Fetches the recipient's pending assigns with Retrofit and keeps the last fetched list in memory
 * for later reads. The list flow, the details read and the accept call share one lazily created
 * service and that cached list. Accepting an assign removes it from the cache, so a later
 * non-refresh read no longer shows it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The member's pending assigns, kept after each fetch so a tap can reuse them. */
class PendingAssignsRepository(private val psdkBridge: PSDKBridge) {
    /**
     * getRetrofit is only called on the first request, not when the repository is built.
     */
    private val service by lazy { psdkBridge.getRetrofit().create(PendingAssignsService::class.java) }
    private var cached: List<PendingAssign>? = null

    fun getPendingAssigns(refresh: Boolean): Flow<Result<List<PendingAssign>>> = flow {
        emit(Result.Loading)
        // With refresh false and a cached list, that list is emitted without a request. With
        // refresh true or no cache yet, the service is called, and a missing list becomes empty
        // and is stored.
        val assigns = cached.takeIf { !refresh } ?: try {
            service.getPendingAssigns().pendingAssigns.orEmpty().also { cached = it }
        } catch (e: Exception) {
            // On failure the flow emits Error after Loading and ends without Success; the cache
            // keeps its earlier value.
            emit(Result.Error(e))
            return@flow
        }
        emit(Result.Success(assigns))
    }

    /**
     * Any request or mapping exception reaches the caller.
     */
    suspend fun getAssignDetails(assignId: String): AssignDetails {
        val response = service.getAssignDetails(assignId)
        return AssignDetails(
            eventTitle = response.eventName.orEmpty(),
            eventDescription = psdkBridge.getEventDetailsDescription(response),
            eventImage = response.eventImage,
            assignedRecipientEmail = response.recipientEmail,
            assignedRecipientPhoneNumber = response.recipientPhone,
            tickets = response.tickets.map { AssignDetails.TicketPendingStatus(it.section, it.status) }
        )
    }

    suspend fun acceptAssign(assignId: String): Int {
        val response = service.acceptAssign(assignId)
        // Stays null if nothing was fetched before.
        cached = cached?.filter { it.assignId != assignId }
        // Returns how many tickets the accept response lists.
        return response.tickets.size
    }
}
