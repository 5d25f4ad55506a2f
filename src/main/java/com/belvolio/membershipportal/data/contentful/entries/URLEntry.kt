/*
 * Holds one link card read from a Contentful entry, used as a carousel card that carries member
 * segments. The nested mapper fills it from a CDAEntry field by field, and the companion exposes
 * the content type id and one shared mapper.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

data class URLEntry(
    override val id: String,
    override val contentType: String,
    override val header: String?,
    override val featuredImageUrl: String?,
    val url: String?,
    val openWebView: Boolean,
    val analyticsTag : String,
    override val memberSegmentation: List<MemberSegmentsEntry>
) : CarouselEntry.CarouselCard, MembershipSegmented {

    class UrlEntryMapper : EntryMapper<URLEntry> {
        override fun mapEntry(sourceEntry: CDAEntry): URLEntry {
            val entryId = sourceEntry.id()
            val entryContentType = sourceEntry.contentType().id()
            val entryHeader = sourceEntry.getField<String?>("header")
            val entryFeaturedImageUrl = sourceEntry.imageUrl("featuredImage")
            // True only when linkBehaviour is exactly "WebView"; a missing field or any other
            // value, such as "Browser", gives false.
            val entryOpenWebView = sourceEntry.getField<String?>("linkBehaviour") == "WebView"
            val entryUrl = sourceEntry.getField<String?>("url")
            // A missing tag becomes an empty string, because analyticsTag is non-null.
            val entryAnalyticsTag = sourceEntry.getField<String?>("analyticsTag") ?: ""
            val entryMemberSegmentation = sourceEntry.parseList("memberSegmentation", MemberSegmentsEntry.PARSER)
            return URLEntry(entryId, entryContentType, entryHeader, entryFeaturedImageUrl, entryUrl, entryOpenWebView,entryAnalyticsTag,
                entryMemberSegmentation)
        }
    }

    companion object {
        const val CONTENT_TYPE = "url"
        /**
         * The mapper keeps no state, so this one instance can be reused for every entry.
         */
        val FACTORY = UrlEntryMapper()
    }
}
