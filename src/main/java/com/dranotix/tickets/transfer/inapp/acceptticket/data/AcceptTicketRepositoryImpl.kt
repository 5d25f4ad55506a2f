/*
 * Joins the accept call with the invites cache. The cache marks the invite only after the API call
 * returns, so a failing call throws and leaves the cache untouched.
 */
package com.dranotix.tickets.transfer.inapp.acceptticket.data

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl

class AcceptTicketRepositoryImpl(private val api: AcceptTicketApiImpl, private val cache: InvitesCacheImpl) {

    suspend fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource) =
        api.acceptTicket(inviteId, eventId, orderId, source).also { cache.onInviteAccepted(inviteId) }

    fun acceptedInvites() = cache.acceptedInvites
}
