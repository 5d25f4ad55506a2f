/*
 * Maps a Contentful link entry into a LinkEntry value, which linkUrl later turns into a navigable
 * URL.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

data class LinkEntry(
    val id: String,
    val contentType: String,
    val url: String?,
    val analyticsTag: String?,
    val openWebView: Boolean
) {

    class LinkEntryParser : EntryMapper<LinkEntry> {

        override fun mapEntry(entry: CDAEntry): LinkEntry {
            val id = entry.id()
            val contentType = entry.contentType().id()
            val url: String? = entry.getField("url")
            val analyticsTag: String? = entry.getField("analyticsTag")
            // True only when linkBehaviour is exactly "WebView"; a missing field or any other
            // value gives false.
            val openWebView = "WebView" == entry.getField<String>("linkBehaviour")

            return LinkEntry(
                id,
                contentType,
                url,
                analyticsTag,
                openWebView
            )
        }
    }

    companion object {
        /**
         * One parser instance is shared by all callers, and the class holds no state.
         */
        @JvmField
        val PARSER = LinkEntryParser()
    }
}
