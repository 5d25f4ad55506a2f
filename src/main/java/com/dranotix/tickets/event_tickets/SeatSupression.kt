package com.dranotix.tickets.event_tickets

/** The titles and values of a card's section, row and seat columns; a null value hides its column. */
data class SeatSupression(
    val section: Column,
    val row: Column,
    val seat: Column,
    val specialCase: SpecialCase
) {
    data class Column(val title: String?, val value: String?)

    data class SpecialCase(val showGAFullWidthBanner: Boolean, val showGASideBanner: Boolean)
}

/** The labels a card shows for its seat columns. */
interface SeatSupressionLabels {
    val displaySeatLabel: String
    val displayRowLabel: String
    val displaySectionLabel: String
    val defaultSeatLabel: String
    val defaultRowLabel: String
    val defaultSectionLabel: String
    val generalAdmission: String
}
