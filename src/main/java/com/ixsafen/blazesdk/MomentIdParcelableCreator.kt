package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

internal class MomentIdParcelableCreator : Parcelable.Creator<MomentIdParcel> {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * [Parcelable.writeToParcel].
     *
     * @param parcel The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    override fun createFromParcel(parcel: Parcel): MomentIdParcel {
        // readString can return null, so the id may be null when the parcel holds none.
        return MomentIdParcel(parcel.readString())
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    override fun newArray(size: Int): Array<MomentIdParcel?> = arrayOfNulls(size)
}
