package com.ixsafen.blazesdk

/**
 * Whether the app configuration has all it takes to share a story or moment link.
 */
internal object ConfigValidator {
    fun isValidConfig(): Boolean {
        val links = AppConfigManager.appConfig?.universalLinksConfiguration ?: return false
        return !links.sharingPath?.story.isNullOrEmpty() && !links.sharingPath?.moment.isNullOrEmpty() &&
            !links.sharingCopy?.story.isNullOrEmpty() && !links.sharingCopy?.moment.isNullOrEmpty() &&
            links.shareDomain.isNotEmpty() && links.shareProtocol.isNotEmpty()
    }
}
