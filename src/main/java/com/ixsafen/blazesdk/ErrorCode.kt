/*
 * Lists the failure reasons and parcels each one by its constant name.
 */
package com.ixsafen.blazesdk

import android.os.Parcel
import android.os.Parcelable

/**
 * Why an operation failed.
 */
enum class ErrorCode : Parcelable {
    NO_INTERNET_CONNECTION, INVALID_API_KEY, INVALID_GEO_RESTRICTION_CODE, FAILED_CREATING_USER, FAILED_UPDATING_USER,
    REQUEST_BELONGS_TO_DIFFERENT_USER, NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE, FAILED_FETCHING_CONTENT, INVALID_LINK,
    INVALID_DOMAIN, FAILED_HANDLING_UNIVERSAL_LINK, ILLEGAL_PREPARE_ON_DATA_SOURCE_TYPE, INVALID_DATA_SOURCE_TYPE_PROVIDED,
    FAILED_TO_LOAD_IMAGE_ASSET, FAILED_PLAYING_CONTENT_CONTAINER, FAILED_PLAYING_STORY, FAILED_PLAYING_MOMENT,
    FAILED_TO_UPDATE_LIKE, INVALID_NOTIFICATION_EXTRAS_SCHEME, INVALID_NOTIFICATION_BODY_SCHEME, CONTENT_PREPARATION_FAILED
    ;

    /**
     * Writing the name rather than the ordinal lets constants be reordered without breaking
     * parcels. Renaming a constant, however, breaks reading any parcel that holds the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)
    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorCode> = ErrorReasonCreator()
    }
}
