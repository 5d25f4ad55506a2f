/*
 * Maps a Contentful entry to the card back's background image URL, using an empty string when the
 * URL is null.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

data class RewardCardBack(val backgroundImageUrl: String) {

    companion object {
        @JvmField
        val FACTORY = RewardCardBackFactory()
    }

    class RewardCardBackFactory : EntryMapper<RewardCardBack> {
        override fun mapEntry(entry: CDAEntry) = RewardCardBack(entry.imageUrl("backgroundImage").orEmpty())
    }
}
