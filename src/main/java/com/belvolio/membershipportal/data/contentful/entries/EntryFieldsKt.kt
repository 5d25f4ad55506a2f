/*
 * Extension helpers read Contentful entry fields and hand linked entries or assets to an
 * EntryMapper or an image URL builder, giving null or an empty list when a field is missing.
 * linkUrl and filterVisible then shape parsed entries for navigation and for per-membership
 * display.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAContentType
import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.image.ImageOption
import com.belvolio.membershipportal.ui.navigation.Navigator

/**
 * A non-null url is built with WEBVIEW when openWebView is true and INAPP_BROWSER otherwise. When
 * url is null, the link's Contentful content type and id are used instead.
 */
fun LinkEntry.linkUrl(navigator: Navigator): String? =
    url?.let {
        navigator.buildLink(
            it,
            when (openWebView) {
                true -> Navigator.LinkBehaviour.WEBVIEW
                false -> Navigator.LinkBehaviour.INAPP_BROWSER
            },
            analyticsTag
        )
    } ?: navigator.buildContentfulUrl(contentType, id)

fun <T> CDAEntry.parseField(key: String, parser: EntryMapper<T>): T? =
    getField<CDAEntry>(key)?.let(parser::mapEntry)

internal fun CDAEntry.colorField(key: String): ColorEntry? =
    parseField(key, ColorEntry.PARSER)

internal fun <T> CDAEntry.parseEntry(parser: EntryMapper<T>): T =
    parser.mapEntry(this)

// The https option is always appended to the given options.
fun CDAEntry.imageUrl(key: String, vararg options: ImageOption): String? =
    getField<CDAAsset>(key)?.urlForImageWith(*options, ImageOption.https())

// Keeps unsegmented items and segmented items matching one of the memberships.
internal fun <T : Any> List<T>.filterVisible(memberships: List<String>): ArrayList<T> = filterTo(
    ArrayList()
) {
    // For example, with memberships ["gold"], every unsegmented item is kept, and a segmented one
    // is kept only if its hasMembership accepts that list.
    if (it is MembershipSegmented) {
        it.hasMembership(memberships)
    } else {
        true
    }
}

internal fun <T> CDAEntry.parseList(key: String, parser: EntryMapper<T>): List<T> =
    getField<ArrayList<CDAEntry>>(key)?.map(parser::mapEntry) ?: emptyList()

/**
 * Entries are filtered by content type before transform runs, so transform sees only the accepted
 * types.
 */
internal fun <T> CDAEntry.filterAndMapList(
    key: String,
    filterContent: (CDAContentType) -> Boolean,
    transform: (CDAEntry) -> T
): List<T> =
    getField<ArrayList<CDAEntry>>(key)?.filter { filterContent(it.contentType()) }
        ?.map(transform) ?: emptyList()
