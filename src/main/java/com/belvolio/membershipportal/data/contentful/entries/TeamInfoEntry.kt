/*
 * Maps a Contentful entry to a team's theme: team, portal name, six optional colors, a background
 * image URL and a status bar mode. Only id is non-null. The text fields team and statusBarColor
 * are converted to enum constants.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry
import com.belvolio.membershipportal.domain.model.Team
import com.belvolio.membershipportal.domain.model.TeamInfo

data class TeamInfoEntry(
    val id: String,
    val team: Team?,
    val portalName: String?,
    val primaryColor: ColorEntry?,
    val secondaryColor: ColorEntry?,
    val tertiaryColor: ColorEntry?,
    val backgroundColor: ColorEntry?,
    val headerBackgroundColor: ColorEntry?,
    val headerTextColor: ColorEntry?,
    val backgroundImageUrl: String?,
    val statusBarColor: TeamInfo.StatusBarMode?
) {
    companion object {
        @JvmField
        val FACTORY = TeamInfoEntryFactory()
    }

    class TeamInfoEntryFactory : EntryMapper<TeamInfoEntry> {
        override fun mapEntry(entry: CDAEntry) = TeamInfoEntry(
            entry.id(),
            entry.getField<String>("team")?.let { Team.valueOf(it.toUpperCase()) },
            entry.getField("portalName"),
            entry.colorField("primaryColor"),
            entry.colorField("secondaryColor"),
            entry.colorField("tertiaryColor"),
            entry.colorField("backgroundColor"),
            entry.colorField("headerBackgroundColor"),
            entry.colorField("headerTextColor"),
            entry.imageUrl("backgroundImage"),
            entry.getField<String>("statusBarColor")?.let { TeamInfo.StatusBarMode.valueOf(it.toUpperCase()) }
        )
    }
}
