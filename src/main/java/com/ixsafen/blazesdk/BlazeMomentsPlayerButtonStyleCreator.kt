/*
 * Rebuilds a BlazeMomentsPlayerButtonStyle from a Parcel by reading its values in one fixed
 * sequence. The writing side must use exactly the same order and types. Booleans travel as ints,
 * where any non-zero value means true.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

val CREATOR = object : Parcelable.Creator<BlazeMomentsPlayerButtonStyle> {
    override fun createFromParcel(source: Parcel): BlazeMomentsPlayerButtonStyle = BlazeMomentsPlayerButtonStyle(
        width = BlazeDp.CREATOR.createFromParcel(source),
        height = BlazeDp.CREATOR.createFromParcel(source),
        resourceImageId = source.readInt(),
        applyColorFilter = source.readInt() != 0,
        imagesByState = if (source.readInt() == 0) {
            null
        } else {
            BlazePlayerButtonCustomImageStates.CREATOR.createFromParcel(source)
        },
        circleBackgroundEnabled = source.readInt() != 0,
        imageScaleType = ImageView.ScaleType.valueOf(source.readString()!!)
    )

    override fun newArray(size: Int): Array<BlazeMomentsPlayerButtonStyle?> = arrayOfNulls(size)
}
