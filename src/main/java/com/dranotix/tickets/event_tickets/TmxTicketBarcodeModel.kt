/*
 * Wraps one event ticket and derives the values a barcode screen shows: which code string to
 * render, heading text, section, row and seat labels, customer and seat-restriction data, and a
 * wallet save link. Every member is a getter or function that reads the mutable eventTicket on
 * each call, so assigning a new ticket changes all later results without rebuilding the model.
 * Code selection runs from segmentType through secureTokenOrBarcode, and text that needs
 * localisation takes Resources from the caller.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import java.util.Locale

class TmxTicketBarcodeModel(
    var eventTicket: TmxEventTicketsResponseBody.EventTicket
) {

    /**
     * True only when delivery's mType equals "WILLCALL" exactly (case-sensitive); a null delivery
     * gives false.
     */
    val isForTheSuperbowl: Boolean
        get() = eventTicket.delivery?.mType == "WILLCALL"

    val assign: AssignSecureTicket?
        get() = eventTicket.assign

    val isTicketDelayed: Boolean
        get() = eventTicket.isInDelayedStatus

    val segmentType: String?
        get() = eventTicket.mDelivery?.segmentType

    enum class SegmentType {
        BARCODE,
        NFC,
        ROTATING_SYMBOLOGY,
        NFC_ROTATING_SYMBOLOGY
    }

    /**
     * BARCODE and NFC use the plain barcode, while rotating types and a null or empty segmentType
     * prefer the secure token. Any other non-empty segment type returns "" rather than null.
     * Matching ignores case, so "nfc_rotating_symbology" with an empty token falls back to the
     * barcode.
     */
    val appropriateBarcodeNumber: String?
        get() {
            return when {
                (segmentType.equals("BARCODE", ignoreCase = true) || segmentType.equals("NFC", ignoreCase = true)) -> {
                    barcode
                }
                segmentType.equals("ROTATING_SYMBOLOGY", ignoreCase = true) || segmentType.equals("NFC_ROTATING_SYMBOLOGY", ignoreCase = true) -> {
                    secureTokenOrBarcode
                }
                segmentType.isNullOrEmpty() -> {
                    secureTokenOrBarcode
                }
                else -> ""
            }
        }

    /**
     * A null or empty token both fall back to barcode, so the result can still be null when
     * barcode is null.
     */
    private val secureTokenOrBarcode: String?
        get() {
            val token = eventTicket.mDelivery?.secureToken ?: ""
            return if (token.isNotEmpty()) token else barcode
        }

    val barcode: String?
        get() = eventTicket.barcode

    val barcodeUrl: String?
        get() = eventTicket.barcodeUrl

    val renderStatus: String?
        get() = eventTicket.mRenderStatus

    /**
     * The VIP text survives only when it is non-empty and both posting and transfer statuses are
     * "AVAILABLE" or "NOT AVAILABLE", ignoring case. Otherwise the heading falls back to the type
     * description, then the localised ticket type, then "". For example, vipText "Club" with
     * posting "AVAILABLE" and transfer "PENDING" returns the type description. A null status also
     * forces the fallback.
     */
    fun getTicketHeading(resources: Resources): String {

        var ticketHeading = eventTicket.vipText
        val ticketTypeDescription = eventTicket.mTicketTypeDescription
        val ticketType = eventTicket.mTicketType

        if (ticketHeading.isNullOrEmpty() || (!"AVAILABLE".equals(
                eventTicket.mPostingStatus,
                ignoreCase = true
            ) && !"NOT AVAILABLE".equals(eventTicket.mPostingStatus, ignoreCase = true)) ||
            (!"AVAILABLE".equals(
                eventTicket.mTransferStatus,
                ignoreCase = true
            ) && !"NOT AVAILABLE".equals(eventTicket.mTransferStatus, ignoreCase = true))
        ) {
            if (!ticketTypeDescription.isNullOrEmpty()) {
                ticketHeading = ticketTypeDescription
            } else if (ticketType != null) {
                ticketHeading = ticketType.toText(resources)
            } else {
                ticketHeading = ""
            }
        }

        return (ticketHeading ?: "")
    }

    /**
     * Returns null when there is no fan info; otherwise the result is built from its id, title and
     * names.
     */
    fun getCustomerData(): TMXCustomerData? {
        val fanInfo = eventTicket.mFanInfo
        return fanInfo?.run {
            TMXCustomerData(
                id,
                TMXCustomerData.CustomerDisplayName(title, firstName, lastName)
            )
        }
    }

    /**
     * Returns null only when there are no seat attributes; an empty list still yields a
     * TMXSeatData with no restrictions.
     */
    fun getSeatData(resources: Resources): TMXSeatData? {
        eventTicket.mSeatAttributes?.let {
            val mappedSeatRestrictions = getSeatAttributesMappedToSeatRestrictions(it, resources)
            return TMXSeatData(mappedSeatRestrictions)
        }
        return null
    }

    private fun getSeatAttributesMappedToSeatRestrictions(
        seatAttributes: List<TmxEventTicketsResponseBody.SeatAttributes>,
        resources: Resources
    ): List<TMXSeatData.SeatRestriction> {
        val list = ArrayList<TMXSeatData.SeatRestriction>(seatAttributes.size)
        for (seatAttribute in seatAttributes) {
            // A missing label or value becomes "", so every attribute produces one restriction in
            // the same order.
            val label = seatAttribute.label?.toText(resources) ?: ""
            val value = seatAttribute.value ?: ""
            list.add(TMXSeatData.SeatRestriction(label, value))
        }
        return list
    }

    fun getEntryGate(): String? {
        return eventTicket.entryGate
    }

    /**
     * Null or empty labels show "-" as a placeholder.
     */
    fun getSectionInfo(): String {
        val sectionLabel = eventTicket.mSectionLabel
        return if (sectionLabel.isNullOrEmpty()) {
            "-"
        } else sectionLabel as String
    }

    fun getRowInfo(): String {
        val rowLabel = eventTicket.mRowLabel
        return if (rowLabel.isNullOrEmpty()) {
            "-"
        } else rowLabel as String
    }

    /**
     * For RANGE seats, a quantity of 1 shows the from-seat (or "-"), and a quantity above 1 shows
     * "from-thru", such as "5-8". A quantity of 0 or less keeps "-". Other seat types show the
     * seat label unless the type is GA, ignoring case, or the label is empty.
     */
    fun getSeatInfo(): String? {
        var seatNumber = "-"
        if ("RANGE".equals(
                eventTicket.mSeatType,
                ignoreCase = true
            )
        ) {
            if (eventTicket.mThirdPartySeatQty == 1) {
                val seatFrom = eventTicket.mThirdPartySeatFrom
                seatNumber = if (seatFrom.isNullOrEmpty()) "-" else seatFrom
            } else if (eventTicket.mThirdPartySeatQty > 1) {
                seatNumber = String.format(
                    Locale.getDefault(), "%s-%s",
                    eventTicket.mThirdPartySeatFrom,
                    eventTicket.mThirdPartySeatThru
                )
            }
        } else {
            val label = eventTicket.mSeatLabel
            if (!label.isNullOrEmpty() &&
                !"GA".equals(
                    eventTicket.mSeatType,
                    ignoreCase = true
                )
            ) {
                seatNumber = label
            }
        }
        return seatNumber
    }

    fun getSeatType(): String? {
        return eventTicket.mSeatType
    }

    fun getDeliveryServiceType(): String? {
        return eventTicket.mDeliveryServiceType
    }

    fun getDelivery(): TmxEventTicketsResponseBody.Delivery? {
        return eventTicket.delivery
    }

    val hostV3Branding: TmxEventTicketsResponseBody.EventTicket.HostV3Branding?
        get() = eventTicket.hostv3Branding

    /**
     * The wallet JWT is appended to the fixed save URL. A null or empty JWT leaves the bare base
     * URL.
     */
    val saveToAndroidPayUrl: String
        get() {
            val sb = StringBuilder("https://pay.google.com/gp/v/save/")
            sb.append(androidWalletJwt?.takeUnless { it.isEmpty() } ?: "")

            return sb.toString()
        }

    val androidWalletJwt: String?
        get() = eventTicket.mDelivery?.androidWalletJwt

    /**
     * False when the ticket has no delivery data.
     */
    val bindingRequired: Boolean
        get() = eventTicket.mDelivery?.bindingRequired ?: false

    val eventStartTime: String?
        get() = eventTicket.mEventDate?.mDateTimeUtc

    val ticketSource: EventSource
        get() = eventTicket.source

}
