/*
 * Contract for reading a picked contact's details from its content Uri, as a suspending call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

interface AssignSenderContactsPicker {
    suspend fun getContactDetails(contactUri: Uri): ContactDetails
}
