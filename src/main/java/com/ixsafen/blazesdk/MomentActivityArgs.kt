/*
 * Carries the settings needed to open the moments player and writes them into a Parcel so they can
 * cross an Android component boundary, while MomentsPlayerArgsCreator, exposed as CREATOR,
 * rebuilds them. Fields are written in a fixed order that the creator must read back in the same
 * order, since a Parcel holds no field names. Nullable objects get a 0/1 presence int, enums are
 * stored by name, and booleans are stored as ints.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle

/**
 * A data class representing the arguments for the moments player activity.
 *
 * This class holds the necessary information required to initialize and manage
 * the moments player within the activity.
 *
 */
data class MomentActivityArgs(
    val playerStyle: BlazeMomentsPlayerStyle?,
    val entryId: String,
    val broadcasterId: String,
    val analyticsLabelExpressionRepresentation: String?,
    val widgetType: WidgetType?,
    val momentStartTrigger: EventStartTrigger,
    val momentsAdsConfigType: BlazeMomentsAdsConfigType,
    val momentId: String? = null,
    val isSingleMoment: Boolean = false,
    val cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel,
    val isEmbeddedInContainer: Boolean = false,
    val shouldClearRepoAfterSessionEnd: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // Nullable parcelables are written with a presence flag first
        if (playerStyle == null) {
            // Writing 0 marks a missing style, so the reader must check this int before it tries
            // to read a style.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            playerStyle.writeToParcel(out, flags)
        }
        out.writeString(entryId)
        out.writeString(broadcasterId)
        out.writeString(analyticsLabelExpressionRepresentation)
        if (widgetType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            widgetType.writeToParcel(out, flags)
        }
        momentStartTrigger.writeToParcel(out, flags)
        // Stored by enum name, so the reader must map it back with valueOf on that same name.
        out.writeString(momentsAdsConfigType.name)
        out.writeString(momentId)
        // Booleans are written as 1 for true and 0 for false.
        out.writeInt(if (isSingleMoment) 1 else 0)
        out.writeString(cachingLevel.name)
        out.writeInt(if (isEmbeddedInContainer) 1 else 0)
        out.writeInt(if (shouldClearRepoAfterSessionEnd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentActivityArgs> = MomentsPlayerArgsCreator()
    }
}
