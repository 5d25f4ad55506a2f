package com.ixsafen.blazesdk.app_configurations.models.universal_links

import com.google.gson.annotations.SerializedName

/**
 * [UniversalLinksConfigurationDto] is a data class used to store
 * universal links configuration that are used for sharing a deeplink
 *
 * @param sharingCopy [SharingCopyDto]
 * @param sharingPath [SharingPathDto]
 * @param shareDomain [String] the share domain
 * @param shareProtocol [String] the share protocol (schema)
 * @param validProtocols [List] the list of valid protocols
 * */
data class UniversalLinksConfigurationDto @JvmOverloads constructor(
    @SerializedName(value = "sharingCopy")
    val sharingCopy: SharingCopyDto? = null,
    @SerializedName(value = "sharingPath")
    val sharingPath: SharingPathDto? = null,
    @SerializedName(value = "shareDomain")
    val shareDomain: String? = null,
    @SerializedName(value = "shareProtocol")
    val shareProtocol: String? = null,
    @SerializedName(value = "validProtocols")
    val validProtocols: List<String>? = null,
)
