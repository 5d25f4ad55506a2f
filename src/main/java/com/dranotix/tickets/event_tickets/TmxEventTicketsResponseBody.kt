package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The secure tickets of one or more events, with the voided orders and the ticket lookups that failed. */
data class TmxEventTicketsResponseBody(
    @SerializedName("tickets") var tickets: MutableList<EventTicket>? = null,
    @SerializedName("voided_orders") val voidedOrders: List<HostVoidedOrder>? = null,
    @SerializedName("failed") val failed: List<FailedTicket>? = null
) : Serializable {

    fun hasRotatingEntryTicket(): Boolean = tickets?.any {
        it.mDelivery?.segmentType.equals("ROTATING_SYMBOLOGY", true) ||
                it.mDelivery?.segmentType.equals("NFC_ROTATING_SYMBOLOGY", true)
    } ?: false

    data class EventTicket(
        @SerializedName("ticket_id") var mTicketId: String? = null,
        @SerializedName("event_id") var mEventId: String? = null,
        @SerializedName("source") var mSource: EventSource? = null,
        @SerializedName("event_name") var mEventName: String? = null,
        @SerializedName("event_description") var mEventDescription: String? = null,
        @SerializedName("order_id") var mOrderId: String? = null,
        @SerializedName("ref_order_id") var mRefOrderId: String? = null,
        @SerializedName("encoded_order_id") var mEncodedOrderId: String? = null,
        @SerializedName("section_label") var mSectionLabel: String? = null,
        @SerializedName("row_label") var mRowLabel: String? = null,
        @SerializedName("seat_label") var mSeatLabel: String? = null,
        @SerializedName("seat_type") var mSeatType: String? = null,
        @SerializedName("ticket_type_description") var mTicketTypeDescription: String? = null,
        @SerializedName("barcode") var barcode: String? = null,
        @SerializedName("delivery") var mDelivery: Delivery? = null,
        @SerializedName("transfer_status") var mTransferStatus: String? = null,
        @SerializedName("transfer_sent_count") var mTransferSentCount: Int = 0,
        @SerializedName("posting_status") var mPostingStatus: String? = null,
        @SerializedName("transfer") var mTransfer: Transfer? = null,
        @SerializedName("posting") var mPosting: Posting? = null,
        var memberIdFilter: String? = null,
        var isVoidedOrder: Boolean = false
    ) : Serializable {
        fun getSource(): EventSource? = mSource
    }

    data class Transfer(
        @SerializedName("transfer_id") var mTransferId: String? = null,
        @SerializedName("recipient") var recipient: Recipient? = null
    ) : Serializable

    data class Recipient(
        @SerializedName("first_name") var mFirstName: String? = null,
        @SerializedName("last_name") var mLastName: String? = null
    ) : Serializable

    data class Posting(
        @SerializedName("posting_id") var mPostingId: String? = null
    ) : Serializable

    data class Delivery(
        @SerializedName("type") var mType: String? = null,
        @SerializedName("segment_type") var segmentType: String? = null,
        @SerializedName("secure_token") var secureToken: String? = null
    ) : Serializable

    data class HostVoidedOrder(
        @SerializedName("ref_order_id") var refOrderId: String? = null
    ) : Serializable

    data class FailedTicket(
        @SerializedName("service") var service: String? = null,
        @SerializedName("operation") var operation: String? = null,
        @SerializedName("ref_id") var refId: String? = null,
        @SerializedName("response_body") var responseBody: FailedResponseBody? = null
    ) : Serializable

    data class FailedResponseBody(
        @SerializedName("status_code") var statusCode: Int? = null
    ) : Serializable

    companion object {
        /** Null for an empty or unreadable body. */
        @JvmStatic
        fun fromJson(json: String?): TmxEventTicketsResponseBody? = try {
            Gson().fromJson(json, TmxEventTicketsResponseBody::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}

val TmxEventTicketsResponseBody.EventTicket.source: EventSource? get() = mSource
