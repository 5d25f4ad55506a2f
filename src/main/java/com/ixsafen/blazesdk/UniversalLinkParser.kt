/*
 * Turns a shared link into a story or moment action, using the universal-link settings from the
 * app config. It checks the link against a pattern built from the allowed protocols and derives a
 * base of scheme and host. It then matches the story or moment sharing path and reads the ids that
 * follow it. Each failure, including a thrown exception, comes back as an InternalError instead of
 * propagating.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK
import java.net.URL

internal object UniversalLinkParser {

    fun parse(link: String): LinkParseResult {
        with(ServiceLocator.configStore) {
            // With no configured protocol list there is nothing to check the link against, so
            // parsing stops here with INVALID_LINK.
            val domains = AppConfigManager.appConfig?.universalLinksConfiguration?.validProtocols ?: return InternalError(
                ErrorSource.UNIVERSAL_LINK,
                ErrorCode.INVALID_LINK,
                "Invalid link",
            )
            try {
                val allDomainLigHandlerWithScheme =
                    domains.joinToString(separator = "|", postfix = "://")

                val linkPatternHandler = "(%s)?([(w|W)]{3}+\\.)?+(.)+\\.+[A-Za-z]{2,63}+(\\.)?+(/(.)*)?"
                val domainRegex = String.format(linkPatternHandler, allDomainLigHandlerWithScheme)

                // On a mismatch, require throws IllegalArgumentException, and the catch below
                // turns it into an INVALID_LINK error.
                require(domainRegex.toRegex().matches(link))
                // A link that java.net.URL cannot parse yields INVALID_DOMAIN instead of
                // INVALID_LINK.
                val baseUrl = baseUrl(link) ?: return InternalError(
                    ErrorSource.UNIVERSAL_LINK,
                    ErrorCode.INVALID_DOMAIN,
                    "Invalid domain",
                )
                val momentSharingPathSegment = with(ServiceLocator.configStore) {
                    AppConfigManager.appConfig?.universalLinksConfiguration?.sharingPath?.moment
                }
                val storySharingPathSegment = with(ServiceLocator.configStore) {
                    AppConfigManager.appConfig?.universalLinksConfiguration?.sharingPath?.story
                }
                // The story segment is tested first, so a link that contains both segments is
                // treated as a story link.
                return if (link.contains("/$storySharingPathSegment/")) {
                    val tail = link.removePrefix("${baseUrl}${storySharingPathSegment}/")

                    val action = if (tail.contains("/")) {
                        val parts = tail.split("/")
                        StoryMomentAction(parts[0], parts[1])
                    } else {
                        StoryIdEvent(tail)
                    }
                    InternalSuccess(action)
                } else if (link.contains("/$momentSharingPathSegment/")) {
                    // Everything after the moment segment becomes the moment id, including any
                    // further slashes.
                    val tail = link.removePrefix("${baseUrl}${momentSharingPathSegment}/")
                    InternalSuccess(
                        OpenMomentAction(tail),
                    )
                } else {
                    InternalError(
                        ErrorSource.UNIVERSAL_LINK,
                        ErrorCode.INVALID_LINK,
                        "Invalid link",
                    )
                }
            } catch (e: Exception) {
                // Reported before returning, so the caller sees only the error result while the
                // SDK still logs the cause.
                BlazeSDK.globalThrowableCatcher(e, null)
                return InternalError(
                    ErrorSource.UNIVERSAL_LINK,
                    ErrorCode.INVALID_LINK,
                    "Invalid link",
                    e
                )
            }
        }
    }

    private fun baseUrl(url: String): String? {
        return runCatching {
            URL(url).run {
                "$protocol://$host/"
            }
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }.getOrNull()
    }

}
