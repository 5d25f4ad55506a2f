/*
 * Deletes the three serialized ticket-list files through the list storage, one deleteFile call per
 * fixed name, so the names here must match the ones the files are written under.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage

/** Removes the ticket lists the tickets screen hands to its pages through files. */
class TicketsTempFileDeleter(private val storage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>) {
    fun deleteTempFiles() = listOf(
        "presence_sdk_tickets_for_barcode_view.ser",
        "presence_sdk_tickets_store_for_resell_flow.ser",
        "presence_sdk_tickets_store_for_send_flow.ser"
    ).forEach { storage.deleteFile(it) }
}
