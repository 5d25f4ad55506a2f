/*
 * Pairs the recommendation flags as received, each possibly absent, with a model in which every
 * flag is a definite Boolean; no conversion between the two appears here.
 */
package com.ixsafen.blazesdk.app_configurations.models.recommendations

import com.google.gson.annotations.SerializedName

internal data class RecommendationsConfigurationsDto(
    @SerializedName("supportForYou") val supportForYou: Boolean? = null,
    @SerializedName("supportTrending") val supportTrending: Boolean? = null,
    @SerializedName("supportMoreLike") val supportMoreLike: Boolean? = null,
)

internal data class RecommendationsConfigurations(
    val supportForYou: Boolean,
    val supportTrending: Boolean,
    val supportMoreLike: Boolean,
)
