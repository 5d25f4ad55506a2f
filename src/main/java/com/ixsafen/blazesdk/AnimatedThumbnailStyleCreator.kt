/*
 * Rebuilds an animated-thumbnail style from a Parcel by reading an int flag and then a float
 * duration, in the order the writer put them.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.style.widgets.BlazeWidgetItemImageAnimatedThumbnailStyle

internal class AnimatedThumbnailStyleCreator : Parcelable.Creator<BlazeWidgetItemImageAnimatedThumbnailStyle> {
    override fun createFromParcel(source: Parcel) = BlazeWidgetItemImageAnimatedThumbnailStyle(
        isEnabled = source.readInt() != 0,
        fadeInDurationInMilliseconds = source.readFloat(),
    )

    override fun newArray(size: Int) = arrayOfNulls<BlazeWidgetItemImageAnimatedThumbnailStyle>(
        size,
    )
}
