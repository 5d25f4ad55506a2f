/*
 * Carries a reservation's restaurant, available times, date, time, party size and contact details
 * between Android components as a Parcelable. writeToParcel flattens the nested restaurant and
 * then each field in declaration order, and CREATOR rebuilds the object by reading that same
 * sequence.
 */
package com.belvolio.membershipportal.ui.screens.restaurants

import android.os.Parcel
import android.os.Parcelable

data class ReservationRequest(
    val restaurantData: RestaurantData,
    val timeAvailability: List<String>,
    val date: String,
    val time: String,
    val partySize: Int,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val email: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The restaurant is written inline rather than through writeParcelable, so
        // createFromParcel must read it first with RestaurantData.CREATOR directly; reordering
        // either side shifts every later field.
        restaurantData.writeToParcel(out, flags)
        out.writeStringList(timeAvailability)
        out.writeString(date)
        out.writeString(time)
        out.writeInt(partySize)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(phone)
        out.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<ReservationRequest> {
        /**
         * Reads must match writeToParcel's order exactly; the !! assertions hold because the
         * non-null properties are never written as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ReservationRequest(
                RestaurantData.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

        override fun newArray(size: Int) = arrayOfNulls<ReservationRequest>(size)
    }
}
