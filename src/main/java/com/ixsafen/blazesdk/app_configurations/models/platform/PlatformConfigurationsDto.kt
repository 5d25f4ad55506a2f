package com.ixsafen.blazesdk.app_configurations.models.platform

import com.ixsafen.blazesdk.app_configurations.models.configurations.ConfigurationsDto
import com.google.gson.annotations.SerializedName

/**
 * [PlatformConfigurationsDto] is a data class used to store
 * the app's configurations relevant to all platforms
 *
 * @property configurations [ConfigurationsDto].
 * @property baseURL [String] the base Url.
 * */
internal data class PlatformConfigurationsDto @JvmOverloads constructor(
    @SerializedName(value = "configurations")
    val configurations: ConfigurationsDto? = ConfigurationsDto(),
    @SerializedName(value = "baseURL")
    val baseURL: String? = null,
)
