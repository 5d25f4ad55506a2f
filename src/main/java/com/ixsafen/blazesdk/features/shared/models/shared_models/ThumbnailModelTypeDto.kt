/*
 * The thumbnail kinds the content service sends, mapped by Gson from their wire names through
 * SerializedName.
 */
package com.ixsafen.blazesdk.features.shared.models.shared_models

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves unknown names as null.
 */
enum class ThumbnailModelTypeDto {
    @SerializedName("VerticalTwoByThree")
    VERTICAL_TWO_BY_THREE,

    @SerializedName("SquareIcon")
    SQUARE_ICON,

    @SerializedName("MainThumbnail")
    MAIN_THUMBNAIL,

    @SerializedName("Gif")
    GIF,

    @SerializedName("AnimatedThumbnailPoster")
    ANIMATED_THUMBNAIL_POSTER,
}
