/*
 * Lists call-to-action kinds; Gson maps each constant to its SerializedName string.
 */
package com.ixsafen.blazesdk.features.stories.models.dto

import com.google.gson.annotations.SerializedName

enum class CtaTypeDto(val value: String) {
    @SerializedName("Deeplink")
    DEEPLINK("Deeplink"),

    @SerializedName("Web")
    WEB("Web")
}
