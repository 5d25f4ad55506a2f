/*
 * Reacts to the end of a transfer poll on the events page. Success posts an empty
 * reset_event_fragment result to the parent fragment manager, and failure shows a generic error
 * dialog. Neither reads the response.
 */
package com.dranotix.tickets.eventlist

import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

/** An accepted transfer that completed resets the events page, so the new tickets load. */
internal fun EventsFragment.handlePollingCompleted(response: TransferPollingResponse) {
    // The parent fragment manager throws when the fragment is not attached, so a detached page
    // returns first.
    if (!isAdded) return
    parentFragmentManager.setFragmentResult("reset_event_fragment", android.os.Bundle())
}

internal fun EventsFragment.handlePollingFailed(response: TransferPollingResponse) {
    val context = context ?: return
    AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
        .setMessage(R.string.tickets_assign_something_went_wrong)
        .setPositiveButton(R.string.tickets_okay, null)
        .show()
}
