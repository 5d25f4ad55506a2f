package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAContentType

/** Accepts only the content types that can appear as portal sections. */
object ContentTypeFilter : (CDAContentType) -> Boolean {
    /**
     * Must stay in step with the branches of EntryResolver: a type listed here but not resolved
     * there makes mapping throw.
     */
    private val supportedContentTypes = arrayOf(
        MembershipHeaderEntry.CONTENT_TYPE,
        MembershipRepEntry.CONTENT_TYPE,
        "carousel",
        "callToAction",
        "video",
    )

    override fun invoke(type: CDAContentType): Boolean {
        return type.id() in supportedContentTypes
    }
}
