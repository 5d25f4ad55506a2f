/*
 * The ways of entry that trackEntryMethod can report, each sent by its enum name.
 */
package com.dranotix.tickets.eventanalytic

object AnalyticsConstants {
    enum class EntryType { BARCODE, SECURE_ENTRY, NFC, FLASH_SEATS, UPS, WILL_CALL }
}
