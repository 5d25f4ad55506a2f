/*
 * Declares URL-based navigation: opening URLs and building prefixed links or content-type URLs,
 * with LinkBehaviour naming the scheme prefixes.
 */
package com.belvolio.membershipportal.ui.navigation

interface Navigator {

    fun navigate(url: String)

    fun buildLink(url: String, linkBehaviour: LinkBehaviour, analyticsTag: String?): String

    fun buildContentfulUrl(contentType: String, id: String): String

    enum class LinkBehaviour(val prefix: String) {
        INAPP_BROWSER("internal$"),
        DEEPLINK("deeplink$"),
        WEBVIEW("webview$")
    }
}
