/*
 * Holds a button's normal image resource and an optional selected one, and parcels them by hand.
 * writeToParcel writes the normal id as a plain int and the selected id through writeValue, which
 * tags the entry so a null id comes back as null. CREATOR must read the two values in the same
 * order.
 */
package com.ixsafen.blazesdk.style.players

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.utils.BlazeParcelable

/**
 * A button's own images: the one shown normally and, if given, the one shown while selected.
 */
data class BlazePlayerButtonCustomImageStates(
    @DrawableRes var imageUnselectedPathResId: Int,
    @DrawableRes var imageSelectedPathResId: Int? = null,
) : BlazeParcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(imageUnselectedPathResId)
        out.writeValue(imageSelectedPathResId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlazePlayerButtonCustomImageStates> {
            // Reads the int first, then the tagged value, cast back to Int? so a missing selected
            // image stays null.
            override fun createFromParcel(parcel: Parcel) = BlazePlayerButtonCustomImageStates(
                parcel.readInt(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
            )

            override fun newArray(size: Int): Array<BlazePlayerButtonCustomImageStates?> = arrayOfNulls(size)
        }
    }
}
