/*
 * Parcelable outcome of a reservation request: a success flag plus an optional restaurant, date,
 * party size and notes. Nullable values that cannot encode null themselves get a leading 0/1
 * presence marker, so the reader knows whether a value follows.
 */
package com.belvolio.membershipportal.ui.screens.restaurants

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ReservationRequestResult(
    val isSuccessful: Boolean,
    val restaurantData: RestaurantData?,
    val date: Date?,
    val partySize: Int?,
    val notes: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The flag is stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isSuccessful) 1 else 0)
        // Marker 0 means null and nothing follows; 1 means the restaurant's fields follow inline.
        if (restaurantData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            restaurantData.writeToParcel(out, flags)
        }
        // writeSerializable also accepts null, so the date needs no marker.
        out.writeSerializable(date)
        // Example: null writes just 0, while a party size of 0 writes 1 then 0, keeping the two
        // apart.
        if (partySize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(partySize)
        }
        // writeString accepts null and readString returns it, so notes needs no marker.
        out.writeString(notes)
    }

    companion object CREATOR : Parcelable.Creator<ReservationRequestResult> {
        /**
         * Arguments are evaluated in order, which keeps each marker read directly before its
         * value.
         */
        override fun createFromParcel(parcel: Parcel) =
            ReservationRequestResult(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else RestaurantData.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
            )

        override fun newArray(size: Int) = arrayOfNulls<ReservationRequestResult>(size)
    }
}
