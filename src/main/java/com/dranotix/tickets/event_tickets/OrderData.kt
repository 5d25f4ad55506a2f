/*
 * Pairs an optional order with its event tickets so they can travel inside a Parcel, and converts
 * the order to the delegate's OrderInfo. The Parcel layout is a presence flag, then the order's
 * own fields when present, then the ticket count, then each ticket as a Serializable. The Parcel
 * constructor reads these fields in exactly that order.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.tickets.TicketsModuleDelegate

/**
 * Groups an order with the event tickets that belong to it.
 */
data class OrderData(
    val order: Order?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>
) : Parcelable {

    /**
     * A missing order or order id becomes an empty string, while the encoded id and location stay
     * nullable.
     */
    fun toOrderInfo(): TicketsModuleDelegate.OrderInfo {
        return TicketsModuleDelegate.OrderInfo(
            order?.orderId ?: "",
            order?.displayOrderId ?: "",
            order?.encodedOrderId,
            order?.latLng
        )
    }

    /**
     * Builds a new list holding it.copy() of each ticket, so adding to or removing from the result
     * leaves tickets unchanged.
     */
    fun toPresenceTickets(): List<TmxEventTicketsResponseBody.EventTicket> {
        val listTicketsCopy = mutableListOf<TmxEventTicketsResponseBody.EventTicket>()
        tickets.forEach {
            listTicketsCopy.add(it.copy())
        }

        return listTicketsCopy
    }

    /**
     * Reads in the same order writeToParcel writes, so any change to one side must be mirrored in
     * the other.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
        mutableListOf<TmxEventTicketsResponseBody.EventTicket>().apply {
            val listSize = parcel.readInt()
            repeat(listSize) {
                add(parcel.readSerializable() as TmxEventTicketsResponseBody.EventTicket)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 tells the reader that no order data follows.
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            order.writeToParcel(parcel, flags)
        }
        // The count lets the reader know how many readSerializable calls to make.
        parcel.writeInt(tickets.size)
        tickets.forEach {
            parcel.writeSerializable(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData {
            return OrderData(parcel)
        }

        override fun newArray(size: Int): Array<OrderData?> {
            return arrayOfNulls(size)
        }
    }
}
