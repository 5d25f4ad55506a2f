/*
 * Moves an event with its tickets across an Android Parcel by hand and maps it to the domain
 * Event. writeToParcel and CREATOR must agree on field order: id, name, ticket count, then each
 * ticket through TicketUI's own parcel methods.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event

data class EventUI(
    val id: String,
    val name: String,
    val tickets: List<TicketUI>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The count precedes the records so the reader knows how many tickets follow; two tickets
        // write 2, then two ticket records.
        parcel.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventUI> {
        override fun createFromParcel(parcel: Parcel): EventUI {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val ticketSize = parcel.readInt()
            val ticketList = ArrayList<TicketUI>(ticketSize)
            repeat(ticketSize) {
                ticketList.add(TicketUI.createFromParcel(parcel))
            }
            return EventUI(id, name, ticketList)
        }

        override fun newArray(size: Int): Array<EventUI?> {
            return arrayOfNulls(size)
        }
    }
}

fun EventUI.toDomain() = Event(id, name, tickets.map { it.toDomain() })
