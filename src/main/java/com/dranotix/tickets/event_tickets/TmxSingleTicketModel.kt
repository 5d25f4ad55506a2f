/*
 * Wraps one ticket from the event tickets response, together with its event, and turns the raw
 * ticket fields into values ready for display: delivery and event dates, seat text, recipient
 * names, delivery-type flags, branding image data and a resale or transfer overlay state. Nearly
 * every getter recomputes from ticketInfo on each access, so nothing is cached. The download path
 * is separate. downloadThirdPartyTicket only enqueues a Volley GET, and the caller passes the
 * bytes delivered to its listener on to saveToInternalStorage. fileExists and deleteFile check or
 * remove files in internalDirectory.
 */
package com.dranotix.tickets.event_tickets

import android.webkit.URLUtil
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxInputStreamNetworkRequest
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.concurrent.TimeUnit

class TmxSingleTicketModel(
        private val internalDirectory: File,
        private val requestQueue: RequestQueue,
        val position: Int,
        var areTicketsLoading: Boolean,
        val ticketInfo: TmxEventTicketsResponseBody.EventTicket,
        private val userInfoManager: UserInfoManager,
        val eventInfo: TmxEventListModel.EventInfo
) {


    var downloadFileName: String? = null

    var downloadedPdfName: String? = null

    val ticketSource: EventSource
        get() = ticketInfo.source

    /**
     * Looks only inside internalDirectory, so the name must be a bare file name or a path relative
     * to it.
     */
    fun fileExists(downloadFileName: String): Boolean {
        return File(internalDirectory.absolutePath, downloadFileName).exists()
    }

    fun deleteFile(downloadFileName: String) {
        // Deletion is limited to one fixed name, compared case-insensitively (for example
        // "TEMPTHIRDPARTYTICKET.PDF" matches); any other name is silently ignored.
        if (downloadFileName.equals(String.format(Locale.getDefault(), "%s.pdf", "tempThirdPartyTicket"), true)) {
            val file = File(internalDirectory.absolutePath, downloadFileName)
            if (file.exists()) file.delete()
        }
    }

    val eventName: String?
        get() = ticketInfo.mEventName

    val eventDescription: String?
        get() = ticketInfo.mEventDescription

    fun getMonthFromDate(): String? {
        val deliveryDate = deliveryDate
        // The month is uppercased with the default locale, so a March delivery in an English
        // locale gives "MAR".
        return deliveryDate?.format(MONTH_FORMAT)?.uppercase(Locale.getDefault())
    }

    fun getDayFromDate(): String? {
        val deliveryDate = deliveryDate
        // The "d" pattern has no padding, so the fifth of the month gives "5", not "05".
        return deliveryDate?.format(DAY_OF_MONTH_FORMAT)
    }

    val deliveryDate: ZonedDateTime?
        get() {
            // A missing or unparseable delivery date both give null, so callers cannot tell the
            // two apart.
            try {
                val dateString = ticketInfo.mDelivery?.mDeliveryDate
                if (null != dateString) {
                    return ZonedDateTime.parse(dateString, ORIGINAL_FORMAT)
                }
            } catch (e: DateTimeParseException) {
                // do nothing here
            }
            return null
        }

    val eventDate: ZonedDateTime?
        get() = DateUtil.getEventStartDate(ticketInfo.mEventDate)

    val isTicketInProgress: Boolean
        get() {
            val eventDateZonedDateTime = eventDate
            // Stays 0 when there is no event date, but the return then fails on the null check
            // anyway.
            var eventInTimeSpan: Long = 0
            if (eventDateZonedDateTime != null) {
                val eventDateEpochMilli = eventDateZonedDateTime.toInstant().toEpochMilli()
                val currentDateEpochMilli = Instant.now().toEpochMilli()
                val eventInMillis = eventDateEpochMilli - currentDateEpochMilli
                // toHours truncates toward zero, so 72h59m ahead gives 72 and still counts; an
                // event already started gives a negative value, which also passes.
                eventInTimeSpan = TimeUnit.MILLISECONDS.toHours(eventInMillis)
            }
            return deliveryDate != null && eventDateZonedDateTime != null && eventInTimeSpan <= 72 // isTicketInProgress is true if 72 hours or less to event date
        }

    fun getDisplayTextForLabel(label: String?): String {
        // URLs are hidden as "-" as well, because a valid URL here is not a readable label.
        return if (label.isNullOrEmpty() || URLUtil.isValidUrl(label)) {
            "-"
        } else label
    }

    fun getFirstName(): String? {
        // The direct recipient takes priority over the transfer recipient, and null is returned
        // when neither has the name.
        if (ticketInfo.recipient?.mFirstName != null) {
            return ticketInfo.recipient?.mFirstName
        }
        return if (ticketInfo.mTransfer?.recipient?.mFirstName != null) {
            ticketInfo.mTransfer?.recipient?.mFirstName
        } else null
    }

    fun getLastName(): String? {
        if (ticketInfo.recipient?.mLastName != null) {
            return ticketInfo.recipient?.mLastName
        }
        return if (ticketInfo.mTransfer?.recipient?.mLastName != null) {
            ticketInfo.mTransfer?.recipient?.mLastName
        } else null
    }

    fun shouldShowCountDownTimer(): Boolean {
        // Both conditions are needed, because a delivery date already in the past can leave a
        // duration of zero or less.
        return !ticketInfo.mDelivery?.mDeliveryDate.isNullOrEmpty() && countDownDuration > 0L
    }

    val countDownDuration: Long
        get() {
            return if (!ticketInfo.mDelivery?.mDeliveryDate.isNullOrEmpty()) {
                ticketInfo.durationToDeliveryDate
            } else {
                0L
            }
        }

    val isGeneralAdmission: Boolean
        get() = ticketInfo.isSeatTypeGA

    val seatInfo: String
        get() {

            var sectionLabel: String? = ticketInfo.mSeatLabel
            val quantity = ticketInfo.mThirdPartySeatQty
            val seatType = ticketInfo.mSeatType
            // RANGE seats use the third-party seat fields instead of mSeatLabel. With quantity 1
            // only the starting seat is shown, with quantity 3 from "5" thru "7" the text is
            // "5-7", and a quantity of zero or less gives "-".
            if (seatType.equals("RANGE", ignoreCase = true)) {
                if (quantity == 1) {
                    sectionLabel = ticketInfo.mThirdPartySeatFrom
                    if (sectionLabel.isNullOrEmpty()) {
                        sectionLabel = "-"
                    }
                } else if (quantity > 1) {
                    sectionLabel = String.format(Locale.getDefault(),
                            "%s-%s", ticketInfo.mThirdPartySeatFrom, ticketInfo.mThirdPartySeatThru
                    )
                } else {
                    sectionLabel = "-"
                }
            } else if (isGeneralAdmission) {
                sectionLabel = "-"
            } else {
                if (sectionLabel.isNullOrEmpty()) {
                    sectionLabel = "-"
                }
            }
            // Every branch above either assigns a non-empty value or keeps a non-empty mSeatLabel,
            // so the non-null assertion holds.
            return sectionLabel!!
        }

    fun downloadThirdPartyTicket(
            pdfUrl: String,
            listener: Response.Listener<ByteArray>,
            errorListener: Response.ErrorListener) {
        // The request is only queued here; the bytes or the error arrive later through the two
        // listeners, on whatever thread the queue delivers them.
        val tmxInputStreamNetworkRequest = TmxInputStreamNetworkRequest<ByteArray>(Request.Method.GET,
                pdfUrl, errorListener, listener, null)
        requestQueue.add<ByteArray>(tmxInputStreamNetworkRequest)
    }

    fun saveToInternalStorage(response: ByteArray?, downloadFileName: String) {

        //create folder if dont exist
        val directory = File(internalDirectory.absolutePath)
        if (!directory.exists()) {
            // mkdir creates only the last directory level, so this relies on the parent of
            // internalDirectory existing.
            directory.mkdir()
        }

        //create pdf file if dont exist
        val file = File(internalDirectory.absolutePath, downloadFileName)
        try {
            if (!fileExists(downloadFileName)) {
                file.createNewFile()
            }
            // FileOutputStream truncates, so an existing file with the same name is overwritten
            // rather than appended to.
            val fos = FileOutputStream(file)
            fos.write(response)
            fos.close()
        } catch (e: IOException) {
            // The failure is only logged; the caller gets no signal and may find a partial or
            // empty file.
            Log.e("saveToInternalStorage", "Internal storage saving failed: " + e.message, e)
        }
    }

    val isValidThirdPartyResale: Boolean
        get() = ticketInfo.mThirdPartyResale && !ticketInfo.isVoidedOrder && !ticketInfo.isFakeTicket || isParkwhiz

    val isFlashSeats: Boolean
        get() = TmxConstants.sForceFlashSeats || ticketInfo.mDelivery?.mType == "FLASH"

    /**
     * A section label that parses as a URL marks the ticket as Parkwhiz, which is also why
     * getDisplayTextForLabel hides URL labels.
     */
    val isParkwhiz: Boolean
        get() = URLUtil.isValidUrl(ticketInfo.mSectionLabel)

    val isUPS: Boolean
        get() = TmxConstants.sForceUps || ticketInfo.mDelivery?.mType == "UPS"

    val isSuperbowl: Boolean
        get() = ticketInfo.mDelivery?.mType == "WILLCALL"

    @Suppress("DEPRECATION")
    val deliveryTrackingNumber: String
        get() = ticketInfo.mDelivery?.mUPSTrackingNumber ?: TRACKING_NUMBER_UNAVAILABLE

    val deliveryUrl: String?
        get() = ticketInfo.mDelivery?.mThirdPartyUrl

    val isF2FExchangeEnabled: Boolean
        get() = ticketInfo.mIsF2FExchangeEnabled

    val isMobileTransfer: Boolean
        get() = ticketInfo.mDelivery?.mType == "MOBILE_TRANSFER"

    val ticketImageData: TicketImageData
        get() {
            // HOST-ON-SPOT BRANDING STATUS FOR RESALE
            if (ticketInfo.mHostBranding?.headerImage != null) {
                // When a host header image exists, the host header and sponsor images are used and
                // the first flag is true; otherwise the event image and an empty sponsor image are
                // used, and the seventh argument is true.
                return TicketImageData(
                    true,
                    eventName,
                    eventDescription,
                    ticketInfo.mHostBranding?.headerImage,
                    ticketInfo.mHostBranding?.sponsorImage,
                    overlayState,
                    false,
                    ticketInfo.mStreamingEvent,
                    ticketInfo.mPromoterBranding
                )
            }
            // PROMOTER-ON-SPOT BRANDING STATUS FOR RESALE
            return TicketImageData(
                false,
                eventName,
                eventDescription,
                ticketInfo.mEventImageLink,
                "",
                overlayState,
                true,
                ticketInfo.mStreamingEvent,
                ticketInfo.mPromoterBranding
            )
        }

    val linkForLiveStream: String?
        get() = ticketInfo.delivery?.mStreamUrl

    val memberId: String?
        get() = userInfoManager.memberId

    val androidWalletJwt: String?
        get() = ticketInfo.mDelivery?.androidWalletJwt

    private val overlayState: TmxSingleTicketPresenter.ThirdPartyOrderState?
        get() {
            // The branches run in priority order: resale status first, then transfer, then
            // posting, then voided or fake. The first branch whose field is present decides the
            // result, even when its status string matches no case and the state stays null.
            var state: TmxSingleTicketPresenter.ThirdPartyOrderState? = null
            if (this.isValidThirdPartyResale && ticketInfo.mOrderStatus != null) {
                when (ticketInfo.mOrderStatus) {
                    "CONFIRMED" -> state = TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_CONFIRMED
                    "TICKET_NOTIFICATION" -> state = if (this.isFlashSeats || this.isUPS) {
                        TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_DELAYED
                    } else {
                        TmxSingleTicketPresenter.ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION
                    }

                }
            } else if (ticketInfo.mTransferStatus != null) {
                when (ticketInfo.mTransferStatus) {
                    "TRANSFER PENDING" -> state = TmxSingleTicketPresenter.ThirdPartyOrderState.SENT
                    "TRANSFER COMPLETE" -> state = TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED
                }
            } else if (ticketInfo.mPostingStatus != null) {
                when (ticketInfo.mPostingStatus) {
                    "SOLD" -> state = TmxSingleTicketPresenter.ThirdPartyOrderState.COMPLETED
                    "PENDING POSTED", "POSTED" -> state = TmxSingleTicketPresenter.ThirdPartyOrderState.POSTED
                }
            } else if (ticketInfo.isVoidedOrder || ticketInfo.isFakeTicket) {
                state = TmxSingleTicketPresenter.ThirdPartyOrderState.ERROR
            }

            return state
        }

    private companion object {

        @Deprecated("")
        const val TRACKING_NUMBER_UNAVAILABLE = "<unavailable>";

        /**
         * Parsed strings that carry no offset are read as UTC; strings with an offset keep their
         * own.
         */
        private val ORIGINAL_FORMAT = DateTimeFormatter.ISO_DATE_TIME
                .withZone(ZoneId.of("UTC"))

        private val MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("MMM", Locale.getDefault())

        private val DAY_OF_MONTH_FORMAT: DateTimeFormatter
            get() = DateTimeFormatter.ofPattern("d", Locale.getDefault())
    }
}
