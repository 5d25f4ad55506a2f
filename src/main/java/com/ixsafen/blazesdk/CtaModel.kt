/*
 * Holds a call-to-action's handling type, label, link and two colors, and flattens them into a
 * Parcel for passing between Android components. Fields are written in a fixed order: first the
 * optional type, then the four strings, so any reader must take them back in that same order.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType

internal data class CtaModel(
    val type: BlazeLinkActionHandleType?,
    val text: String,
    val url: String,
    val backgroundColor: String,
    val textColor: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // A null type writes only a 0 flag, so a reader must check the flag before reading a name.
        writeTypedValue(type)
        writeString(text)
        writeString(url)
        writeString(backgroundColor)
        writeString(textColor)
    }

    companion object {
        @JvmField
        val CREATOR = CtaModelCreator()
    }
}

// Writes a presence flag followed by the enum name
private fun Parcel.writeTypedValue(
    type: BlazeLinkActionHandleType?
) = if (type != null) {
    writeInt(1)
    writeString(type.name)
} else {
    writeInt(0)
}
