/*
 * A portal section holding a carousel's header, colours and cards, mapped from a Contentful entry.
 * Each linked card is dispatched by its content type to the parser of that card kind, and every
 * kind is returned as a CarouselCard.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

/** A row of cards (pages, restaurants, links and videos) on the portal home or in its expanded list. */
data class CarouselEntry(
    val id: String,
    val headerCopy: String?,
    val headerCopyColor: ColorEntry?,
    val subHeaderColor: ColorEntry?,
    val viewMoreCopyColor: ColorEntry?,
    val viewMoreBackgroundColor: ColorEntry?,
    val cards: List<CarouselCard>
) : MembershipPortalEntry.PortalSection {

    /** What a carousel shows of a card; the card's content type and id make its link. */
    interface CarouselCard {
        /**
         * Together with contentType, the id identifies the card's target.
         */
        val id: String
        val header: String?
        val featuredImageUrl: String?
        val contentType: String
    }

    /**
     * For id "abc", the key is "carousel/abc".
     */
    fun getEntryKey() = "$CONTENT_TYPE/$id"

    class CarouselParser : EntryMapper<CarouselEntry> {
        override fun mapEntry(entry: CDAEntry) = CarouselEntry(
            id = entry.id(),
            headerCopy = entry.getField("headerCopy"),
            headerCopyColor = entry.colorField("headerCopyColor"),
            subHeaderColor = entry.colorField("subHeaderColor"),
            viewMoreCopyColor = entry.colorField("viewMoreCopyColor"),
            viewMoreBackgroundColor = entry.colorField("viewMoreBackgroundColor"),
            cards = entry.parseList("cards", CardParser)
        )
    }

    /**
     * A stateless singleton, so one instance serves every carousel.
     */
    private object CardParser : EntryMapper<CarouselCard> {
        /**
         * The content type id picks the parser. An unlisted type makes error throw
         * IllegalStateException, so a single unsupported card stops the mapping of the whole
         * carousel.
         */
        override fun mapEntry(entry: CDAEntry): CarouselCard = when (val type = entry.contentType().id()) {
            PageEntry.CONTENT_TYPE -> PageEntry.PARSER.mapEntry(entry)
            RestaurantEntry.CONTENT_TYPE -> RestaurantEntry.FACTORY.mapEntry(entry)
            URLEntry.CONTENT_TYPE -> URLEntry.FACTORY.mapEntry(entry)
            VideoEntry.CONTENT_TYPE -> VideoEntry.FACTORY.mapEntry(entry)
            else -> error("Unsupported card type: $type")
        }
    }

    companion object {
        const val CONTENT_TYPE = "carousel"

        @JvmField
        val PARSER = CarouselParser()
    }
}
