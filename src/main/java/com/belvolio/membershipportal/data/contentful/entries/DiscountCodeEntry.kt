/*
 * The texts, links and terms of a discount code, mapped from a Contentful entry. Every
 * non-nullable field falls back to an empty string or zero when it is missing.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

/** The texts, links and terms of a discount code that a member can request. */
data class DiscountCodeEntry(
    val id: String,
    val title: String?,
    val header: String?,
    val discountCodeDescription: String,
    val discountCodeContactUsUrl: String,
    val discountCodeTermsOfUseUrl: String,
    val discountCodeDurationInDays: Int,
    val discountCodePrefix: String,
    val discountCodePercentage: Double
) {
    class DiscountCodeParser : EntryMapper<DiscountCodeEntry> {
        /**
         * Numbers are read as Number so that either an integer or a decimal value converts. toInt
         * truncates, so 30.0 becomes 30. A missing duration or percentage becomes 0, and a missing
         * text becomes an empty string.
         */
        override fun mapEntry(entry: CDAEntry) = DiscountCodeEntry(
            id = entry.id(),
            title = entry.getField("title"),
            header = entry.getField("header"),
            discountCodeDescription = entry.getField("discountCodeDescription") ?: "",
            discountCodeContactUsUrl = entry.getField("discountCodeContactUsUrl") ?: "",
            discountCodeTermsOfUseUrl = entry.getField("discountCodeTermsOfUseUrl") ?: "",
            discountCodeDurationInDays = entry.getField<Number>("discountCodeDurationInDays")?.toInt() ?: 0,
            discountCodePrefix = entry.getField("discountCodePrefix") ?: "",
            discountCodePercentage = entry.getField<Number>("discountCodePercentage")?.toDouble() ?: 0.0
        )
    }

    companion object {
        const val CONTENT_TYPE = "discountCode"

        @JvmField
        val PARSER = DiscountCodeParser()
    }
}
