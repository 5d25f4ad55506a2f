/*
 * Forwards status lookups for a polling key to the polling API.
 */
package com.dranotix.tickets.transfer.inapp.polling

class TransferPollingRepository(private val api: TransferPollingApiImpl) {
    suspend fun getStatus(pollingKey: String) = api.getStatus(pollingKey)
}
