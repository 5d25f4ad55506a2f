package com.ixsafen.blazesdk

/**
 * How the SDK's share links are built and recognised.
 */
internal data class UniversalLinksConfiguration(
    val sharingCopy: SharingCopy?,
    val sharingPath: SharingPath?,
    val shareDomain: String,
    val shareProtocol: String,
    val validProtocols: List<String>,
)
