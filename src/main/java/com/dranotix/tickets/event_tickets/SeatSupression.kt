/*
 * Describes what a ticket card shows in its seat columns and which general admission banners
 * appear, plus the labels needed for them. The helpers read seat info through
 * TmxTicketBarcodeModel and turn raw labels into display text.
 */
package com.dranotix.tickets.event_tickets

/** The titles and values of a card's section, row and seat columns; a null value hides its column. */
data class SeatSupression(
    val section: Column,
    val row: Column,
    val seat: Column,
    val specialCase: SpecialCase
) {
    data class Column(val title: String?, val value: String?)

    /** [sectionAsGATitleForBarcode]: the barcode page shows only this column, the section as a general admission title. */
    data class SpecialCase(val showGAFullWidthBanner: Boolean, val showGASideBanner: Boolean, val sectionAsGATitleForBarcode: Column? = null)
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

/**
 * Builds a new barcode model from the ticket on every call, only to read its seat info.
 */
internal fun TmxEventTicketsResponseBody.EventTicket.getSeatInfo() = TmxTicketBarcodeModel(this).getSeatInfo()

/** Empty labels and labels that are URLs show as "-". */
internal fun String?.getDisplayTextForLabel(): String = if (isNullOrEmpty() || android.webkit.URLUtil.isValidUrl(this)) "-" else this
