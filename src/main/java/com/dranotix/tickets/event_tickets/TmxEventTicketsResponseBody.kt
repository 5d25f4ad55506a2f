package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import android.content.res.Resources
import androidx.annotation.StringRes
import java.io.Serializable
import java.time.ZonedDateTime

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
        @SerializedName("order_status") var mOrderStatus: String? = null,
        @SerializedName("ticket_type") var mTicketType: TicketText? = null,
        @SerializedName("vip_text") var vipText: String? = null,
        @SerializedName("vip_color") var vipColor: Int = -1,
        @SerializedName("third_party_resale") var mThirdPartyResale: Boolean = false,
        @SerializedName("third_party_seat_qty") var mThirdPartySeatQty: Int = 0,
        @SerializedName("third_party_seat_from") var mThirdPartySeatFrom: String? = null,
        @SerializedName("third_party_seat_thru") var mThirdPartySeatThru: String? = null,
        @SerializedName("bundled_seat_labels") var mBundledSeatLabelList: List<String>? = null,
        @SerializedName("streaming_event") var mStreamingEvent: Boolean = false,
        @SerializedName("promoter_branding") var mPromoterBranding: PromoterBranding? = null,
        @SerializedName("host_branding") var mHostBranding: HostBranding? = null,
        @SerializedName("event_image_link") var mEventImageLink: String? = null,
        @SerializedName("event_date") var mEventDate: EventDate? = null,
        @SerializedName("event_code") var mEventCode: String? = null,
        @SerializedName("use_tmtt") var mUseTmtt: Boolean = false,
        @SerializedName("f2f_exchange_enabled") var mIsF2FExchangeEnabled: Boolean = false,
        @SerializedName("recipient") var recipient: Recipient? = null,
        @SerializedName("disco_event_id") var mDiscoEventId: String? = null,
        @SerializedName("assign") var assign: AssignSecureTicket? = null,
        @SerializedName("delayed") var isInDelayedStatus: Boolean = false,
        @SerializedName("render_status") var mRenderStatus: String? = null,
        @SerializedName("barcode_url") var barcodeUrl: String? = null,
        @SerializedName("fan_info") var mFanInfo: FanInfo? = null,
        @SerializedName("seat_attributes") var mSeatAttributes: List<SeatAttributes>? = null,
        @SerializedName("entry_gate") var entryGate: String? = null,
        @SerializedName("delivery_service_type") var mDeliveryServiceType: String? = null,
        @SerializedName("hostv3_branding") var hostv3Branding: HostV3Branding? = null,
        @SerializedName("added_values") var addedValues: List<AddedValue>? = null,
        @SerializedName("price") var mPrice: Price? = null,
        var memberIdFilter: String? = null,
        var isVoidedOrder: Boolean = false,
        var isFakeTicket: Boolean = false
    ) : Serializable {
        fun getSource(): EventSource? = mSource

        val delivery: Delivery? get() = mDelivery

        val mTransferId: String? get() = mTransfer?.mTransferId

        val isSeatTypeGA: Boolean get() = mSeatType.equals("GA", true) || mSeatType.equals("GENERAL_ADMISSION", true)

        /** Milliseconds until the ticket is delivered; 0 once it is, or without a readable date. */
        val durationToDeliveryDate: Long
            get() = try {
                maxOf(0L, ZonedDateTime.parse(mDelivery?.mDeliveryDate).toInstant().toEpochMilli() - System.currentTimeMillis())
            } catch (e: RuntimeException) {
                0L
            }

        data class HostV3Branding(
            @SerializedName("background_color") var backgroundColor: String? = null,
            @SerializedName("label_color") var labelColor: String? = null,
            @SerializedName("foreground_color") var foregroundColor: String? = null
        ) : Serializable

        /** A voucher that comes with the ticket, shown as its own barcode. */
        data class AddedValue(
            @SerializedName("label") var label: String? = null,
            @SerializedName("barcode") var barcode: String? = null
        ) : Serializable
    }

    /** What the ticket cost: each charge, and the total. */
    data class Price(
        @SerializedName("currency") var currency: String? = null,
        @SerializedName("charges") var charges: List<Charge>? = null,
        @SerializedName("total") var total: Double? = null
    ) : Serializable

    data class Charge(
        @SerializedName("type") var type: String? = null,
        @SerializedName("label") var label: String? = null,
        @SerializedName("amount") var amount: Double? = null
    ) : Serializable

    /** One line of the price breakdown: a known charge is named by a string of the SDK, another by the service's label. */
    data class BreakdownPrice(val description: Description?, val currency: String?, val amount: Double?) : Serializable {
        sealed class Description : Serializable {
            data class Specified(@StringRes val stringRes: Int) : Description()
            data class Unspecified(val text: String?) : Description()
        }
    }

    data class EventDate(@SerializedName("datetime_utc") var mDateTimeUtc: String? = null) : Serializable

    data class FanInfo(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("first_name") var firstName: String? = null,
        @SerializedName("last_name") var lastName: String? = null
    ) : Serializable

    data class SeatAttributes(
        @SerializedName("label") var label: TicketText? = null,
        @SerializedName("value") var value: String? = null
    ) : Serializable

    /** A label the service sends as text. */
    data class TicketText(@SerializedName("text") var text: String? = null) : Serializable {
        fun toText(resources: Resources): String = text.orEmpty()
    }

    data class PromoterBranding(
        @SerializedName("color") var color: String? = null,
        @SerializedName("logo") var logo: String? = null
    ) : Serializable

    data class HostBranding(
        @SerializedName("header_image") var headerImage: String? = null,
        @SerializedName("sponsor_image") var sponsorImage: String? = null
    ) : Serializable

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
        @SerializedName("secure_token") var secureToken: String? = null,
        @SerializedName("delivery_date") var mDeliveryDate: String? = null,
        @SerializedName("third_party_url") var mThirdPartyUrl: String? = null,
        @Deprecated("") @SerializedName("ups_tracking_number") var mUPSTrackingNumber: String? = null,
        @SerializedName("android_wallet_jwt") var androidWalletJwt: String? = null,
        @SerializedName("stream_url") var mStreamUrl: String? = null,
        @SerializedName("display_message") var displayMessage: String? = null,
        @SerializedName("binding_required") var bindingRequired: Boolean? = null,
        @SerializedName("description_line1") var descriptionLine1: String? = null,
        @SerializedName("description_line2") var descriptionLine2: String? = null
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

val TmxEventTicketsResponseBody.EventTicket.source: EventSource get() = mSource ?: EventSource.HOST
