/*
 * Maps a Contentful colour entry to its id and hex text.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

/** A colour entry: six hex digits, with or without "#". */
data class ColorEntry(val id: String, val colorHexValue: String) {

    class ColorEntryParser : EntryMapper<ColorEntry> {
        /**
         * A missing value becomes an empty string, so colorHexValue is never null.
         */
        override fun mapEntry(entry: CDAEntry) = ColorEntry(entry.id(), entry.getField<String>("colorHexValue") ?: "")
    }

    companion object {
        @JvmField
        val PARSER = ColorEntryParser()
    }
}
