/*
 * Carries the presenter activity's arguments across a Parcel. writeToParcel writes the fields in a
 * fixed order and puts an int marker before each nullable object or map: 1 when it is present, 0
 * when it is null. A reader must consume the same markers and fields in the same sequence.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.WidgetType

data class ImaPresenterActivityArgs(
    val externalContentToShow: ExternalContentToShow?,
    val widgetType: WidgetType?,
    val entryId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val storyTitle: String?,
    val storyId: String?,
    val momentTitle: String?,
    val momentId: String?,
    val contentType: ContentType?,
    val sessionId: String,
    val contentExtraInfo: Map<String, String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        externalContentToShow?.let {
            out.writeInt(1)
            externalContentToShow.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        widgetType?.let {
            out.writeInt(1)
            widgetType.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // Nullable strings go straight to writeString, which records null itself, so they need no
        // marker.
        out.writeString(entryId)
        out.writeString(analyticsLabelExpressionRepresentation)
        out.writeString(storyTitle)
        out.writeString(storyId)
        out.writeString(momentTitle)
        out.writeString(momentId)
        contentType?.let {
            out.writeInt(1)
            contentType.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(sessionId)
        // The map is written as the marker, the entry count, then alternating key and value
        // strings; two entries give 1, 2, key1, value1, key2, value2.
        contentExtraInfo?.let {
            out.writeInt(1)
            out.writeInt(contentExtraInfo.size)
            for ((key, value) in contentExtraInfo)
            {
                out.writeString(key)
                out.writeString(value)
            }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = ArgsCreator()
    }
}
