/*
 * Parcels a ticket field by field and maps it to the domain Ticket. Enums travel as their constant
 * names and booleans as 1 or 0, and createFromParcel must read the six values in exactly the order
 * writeToParcel writes them.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

data class TicketUI(
    val id: String,
    val title: String,
    val transferStatus: TicketUI.Status,
    var status: TicketUI.Status,
    var isScanned: Boolean = false,
    val isArchtics: Boolean
) : Parcelable {

    enum class Status { AVAILABLE, INELIGIBLE }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Enums are written by name, so Status.valueOf on read throws IllegalArgumentException if
        // that name is missing from the reading side's enum.
        parcel.writeString(transferStatus.name)
        parcel.writeString(status.name)
        parcel.writeInt(if (isScanned) 1 else 0)
        parcel.writeInt(if (isArchtics) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketUI> {
        override fun createFromParcel(parcel: Parcel): TicketUI {
            // Arguments are read in the same order writeToParcel wrote them
            return TicketUI(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                transferStatus = TicketUI.Status.valueOf(parcel.readString()!!),
                status = TicketUI.Status.valueOf(parcel.readString()!!),
                isScanned = parcel.readInt() != 0,
                isArchtics = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TicketUI?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Status values cross to Ticket.Status by name, so each TicketUI.Status constant needs a
 * same-named Ticket.Status constant or valueOf throws.
 */
fun TicketUI.toDomain() = Ticket(id, title, Ticket.Status.valueOf(transferStatus.name), Ticket.Status.valueOf(status.name), isScanned, isArchtics)
