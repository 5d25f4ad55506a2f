/*
 * Reads a Source node once, at construction, into immutable fields.
 */
package com.belravel.nba.mobile.home.sources

import com.belravel.memberships.data.model.XmlParser.Node
import com.belravel.nba.mobile.home.cards.Card

/**
 * A data source of a cards feed (a Source node): the key cards name it by, its content type and
 * its path.
 */
class Source(node: Node) {

    val key: String = node.getAttributeWithName("Key")
    /**
     * Unknown is passed as the fallback content type.
     */
    val contentType: Card.ContentType = Card.enumOr(node.getAttributeWithName("ContentType"), Card.ContentType.Unknown)
    val path: String = node.getTextForChild("Path")

    companion object {
        /** The key of the default source of cards of this content type. */
        @JvmStatic
        fun keyForContentType(contentType: Card.ContentType): String = contentType.name.uppercase()
    }
}
