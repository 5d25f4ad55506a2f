/*
 * Maps a Contentful segment entry to a parcelable pair of its id and ycSegmentName, which member
 * benefits use as their segment list.
 */
package com.belvolio.membershipportal.data.contentful.entries

import android.os.Parcelable
import com.contentful.java.cda.CDAEntry
import kotlinx.parcelize.Parcelize

@Parcelize
data class MemberSegmentsEntry(val id: String, val ycSegmentName: String) : Parcelable {

    class MemberSegmentsEntryParser : EntryMapper<MemberSegmentsEntry> {
        override fun mapEntry(entry: CDAEntry): MemberSegmentsEntry {
            val id = entry.id()
            val ycSegmentName = entry.getField<String>("ycSegmentName")

            return MemberSegmentsEntry(
                id,
                ycSegmentName
            )
        }
    }

    companion object {
        @JvmField
        val PARSER = MemberSegmentsEntryParser()
    }
}
