package com.dranotix.tickets.assign

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse

/** The assign's event date as the event list gives dates (ISO-8601, UTC). */
fun AssignDetailsResponse.EventDate.mapToTmxEventDate(): String? = dateTime
