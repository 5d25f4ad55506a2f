/*
 * Describes a restaurant, with its ids, name, image, address, phone, site, gallery and analytics
 * tag, as a Parcelable. It can be passed between Android components and is embedded inline inside
 * ReservationRequest and ReservationRequestResult.
 */
package com.belvolio.membershipportal.ui.screens.restaurants

import android.os.Parcel
import android.os.Parcelable

data class RestaurantData(
    val id: String,
    val name: String,
    val restaurantId: String,
    val fullPageImageUrl: String,
    val address: String,
    val phoneNumber: String,
    val url: String,
    val photoGalleryUrls: List<String>,
    val analyticsTag: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Field order is the wire format: createFromParcel reads the same nine values in this
        // order, and the enclosing classes read their own fields right after analyticsTag.
        out.writeString(id)
        out.writeString(name)
        out.writeString(restaurantId)
        out.writeString(fullPageImageUrl)
        out.writeString(address)
        out.writeString(phoneNumber)
        out.writeString(url)
        // The list is written with its size first, so createStringArrayList knows how many strings
        // to read; an empty list comes back as empty.
        out.writeStringList(photoGalleryUrls)
        out.writeString(analyticsTag)
    }

    companion object CREATOR : Parcelable.Creator<RestaurantData> {
        override fun createFromParcel(parcel: Parcel) =
            RestaurantData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
            )

        /**
         * The framework calls this when unparcelling arrays; every slot starts as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<RestaurantData>(size)
    }
}
