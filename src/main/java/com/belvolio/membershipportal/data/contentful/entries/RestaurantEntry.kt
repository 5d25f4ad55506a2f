/*
 * Holds a restaurant card read from a Contentful entry and makes it Parcelable so it can be
 * written to a Parcel and rebuilt from it. The factory maps CDA fields to constructor arguments in
 * declaration order. writeToParcel and RestaurantEntryCreator must handle the same fields in the
 * same order, or values land in the wrong properties.
 */
package com.belvolio.membershipportal.data.contentful.entries

import android.os.Parcel
import android.os.Parcelable
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.image.ImageOption
import com.belvolio.membershipportal.data.contentful.entries.CarouselEntry.CarouselCard

data class RestaurantEntry(
    override val id: String,
    override val header: String?,
    override val featuredImageUrl: String?,
    override val contentType: String,
    val restaurantId: String,
    val fullPageImageUrl: String?,
    val photoGalleryUrls: List<String>,
    val address: String?,
    val phoneNumber: String?,
    val url: String?,
    val analyticsTag: String,
    override val memberSegmentation: List<MemberSegmentsEntry>
) : CarouselCard, MembershipSegmented, Parcelable {

    companion object {
        const val CONTENT_TYPE = "restaurant"

        @JvmField
        val FACTORY = RestaurantEntryFactory()

        @JvmField
        val CREATOR = RestaurantEntryCreator()
    }

    class RestaurantEntryFactory : EntryMapper<RestaurantEntry> {
        override fun mapEntry(entry: CDAEntry) = RestaurantEntry(
            entry.id(),
            entry.getField("header"),
            entry.imageUrl("featuredImage"),
            entry.contentType().id(),
            entry.getField("restaurantId"),
            entry.imageUrl("fullPageImage"),
            entry.getField<List<CDAAsset>>("photoGallery")?.map { it.urlForImageWith(ImageOption.https()) }
                ?: emptyList(),
            entry.getField("address"),
            entry.getField("phoneNumber"),
            entry.getField("url"),
            entry.getField("analyticsTag") ?: "",
            entry.parseList("memberSegmentation", MemberSegmentsEntry.PARSER)
        )
    }

    override fun describeContents() = 0

    /**
     * The write order here is the read order in createFromParcel; adding, removing or reordering a
     * field means changing both places together.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(header)
        out.writeString(featuredImageUrl)
        out.writeString(contentType)
        out.writeString(restaurantId)
        out.writeString(fullPageImageUrl)
        out.writeStringList(photoGalleryUrls)
        out.writeString(address)
        out.writeString(phoneNumber)
        out.writeString(url)
        out.writeString(analyticsTag)
        // Segments are written as a count followed by one id and name pair per segment. Two
        // segments, for example, write 2, id1, name1, id2, name2.
        out.writeInt(memberSegmentation.size)
        memberSegmentation.forEach { segmentsEntry ->
            out.writeString(segmentsEntry.id)
            out.writeString(segmentsEntry.ycSegmentName)
        }
    }

    class RestaurantEntryCreator : Parcelable.Creator<RestaurantEntry> {
        /**
         * The !! reads match the non-null properties id, contentType, restaurantId and
         * analyticsTag. The segment list is rebuilt by reading the count, then two strings per
         * element, left to right, as id and then ycSegmentName.
         */
        override fun createFromParcel(parcel: Parcel) = RestaurantEntry(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            MutableList(parcel.readInt()) { MemberSegmentsEntry(parcel.readString()!!, parcel.readString()!!) }
        )

        /**
         * Array slots start as null, as Parcelable.Creator.newArray expects.
         */
        override fun newArray(i: Int) = Array<RestaurantEntry?>(i, { null })
    }
}
