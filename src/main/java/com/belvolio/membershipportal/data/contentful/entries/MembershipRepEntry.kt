/*
 * Holds the contact details, photo and colors for a membership representative section, and maps a
 * Contentful entry of the membershipRep type into it. EntryResolver calls the shared PARSER for
 * that type ID.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

/**
 * Every field except id is nullable, and the phone number and extension come from separate fields,
 * repNumberCopy and repExtensionCopy.
 */
data class MembershipRepEntry(
    val id: String,
    val header: String?,
    val repPhotoUrl: String?,
    val repName: String?,
    val repEmail: String?,
    val repPhone: String?,
    val repPhoneExt: String?,
    val backgroundColor: ColorEntry?,
    val headerCopyColor: ColorEntry?,
    val copyColor: ColorEntry?
) : MembershipPortalEntry.PortalSection {

    companion object {
        const val CONTENT_TYPE = "membershipRep"
        val PARSER = MembershipRepParser()
    }

    class MembershipRepParser : EntryMapper<MembershipRepEntry> {
        override fun mapEntry(entry: CDAEntry): MembershipRepEntry {
            // Unlike the header parser, this passes no image options when it calls imageUrl for
            // repPhoto.
            return MembershipRepEntry(
                id = entry.id(),
                header = entry.getField("headerCopy"),
                repPhotoUrl = entry.imageUrl("repPhoto"),
                repName = entry.getField("repNameCopy"),
                repEmail = entry.getField("repEmailCopy"),
                repPhone = entry.getField("repNumberCopy"),
                repPhoneExt = entry.getField("repExtensionCopy"),
                backgroundColor = entry.colorField("backgroundColor"),
                headerCopyColor = entry.colorField("headerCopyColor"),
                copyColor = entry.colorField("copyColor")
            )
        }
    }
}
