/*
 * Holds the tickets the barcode pager shows. The initial list keeps its given order, and only
 * lists passed to swapTickets are sorted into seat order. It clamps the start page, picks the
 * background image and VIP colour, and keeps the device-clock warning state in shared preferences.
 * It reads the warning flag and the last-shown time and writes them back, so after showing the
 * warning a caller records the time with saveNtpPopupTime and, once handled, clears the flag.
 */
package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences

/** The tickets the barcode pager pages through, the one it opens at, and whether the device clock changed since the last warning. */
internal class TmxTicketBarcodePagerModel(
    private var tickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val startPosition: Int,
    private val preferences: SharedPreferences
) {
    /**
     * Keeps the page in range. For example, with 3 tickets a start of 7 becomes 2, and an empty
     * list gives 0.
     */
    fun getStartPositionForBarcode() = startPosition.coerceIn(0, (tickets.size - 1).coerceAtLeast(0))

    fun getTicketsAvailableToRenderBarcode() = tickets

    /**
     * Sections and rows compare as text, with null first. Seats compare as numbers, and seats that
     * are not numbers come after them, in text order. For example, seats "10", "A" and "2" become
     * 2, 10, A.
     */
    fun swapTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        this.tickets = sort(tickets)
    }

    /**
     * Within each ticket the header image wins over the event image. The first ticket that has
     * either supplies the URL.
     */
    fun getImageUrl(): String? = tickets.firstNotNullOfOrNull { it.mHostBranding?.headerImage ?: it.mEventImageLink }

    /**
     * A position out of range gives -1, the value that means no VIP colour.
     */
    fun getVipColor(position: Int) = tickets.getOrNull(position)?.vipColor ?: -1

    /**
     * Returns the index unchanged.
     */
    fun getCurrentTicketPosition(index: Int) = index

    /** The rotating codes need the right time: warn once per half hour after the device clock was changed. */
    fun needShowTOTPPopup() = preferences.getBoolean(TmxTicketBarcodePagerView.TIME_CHANGED_PREF, false) &&
        System.currentTimeMillis() - preferences.getLong(TmxTicketBarcodePagerView.NTP_POPUP_TIME, 0) > TmxTicketBarcodePagerView.NTP_POPUP_DELAY

    /**
     * apply writes the time asynchronously, but later reads through the same preferences object
     * see the new value at once.
     */
    fun saveNtpPopupTime() = preferences.edit().putLong(TmxTicketBarcodePagerView.NTP_POPUP_TIME, System.currentTimeMillis()).apply()

    fun clearTimeBeenChangedFlag() = preferences.edit().putBoolean(TmxTicketBarcodePagerView.TIME_CHANGED_PREF, false).apply()
}

/** Tickets in seat order: by section, row, then seat number. */
internal fun sort(tickets: List<TmxEventTicketsResponseBody.EventTicket>) = tickets.sortedWith(
    compareBy<TmxEventTicketsResponseBody.EventTicket>({ it.mSectionLabel }, { it.mRowLabel })
        .thenBy { it.mSeatLabel?.toIntOrNull() ?: Int.MAX_VALUE }.thenBy { it.mSeatLabel })
