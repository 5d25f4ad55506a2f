/*
 * Lists page kinds; Gson maps CONTENT to and from the string Content.
 */
package com.ixsafen.blazesdk.features.stories.models.dto

import com.google.gson.annotations.SerializedName

enum class PageTypeDto(val value: String) {
    @SerializedName("Content")
    CONTENT("Content"),
}
