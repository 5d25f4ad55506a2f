package com.belvolio.tracking.converters

import android.graphics.Color
import com.belvolio.tracking.entities.ListTeamRegistrationsQuery
import com.belvolio.tracking.models.Team

/**
 * parseColor throws on any colour text it cannot parse. homeTeam needs an exact "HOME".
 */
internal fun ListTeamRegistrationsQuery.Item.toTeam() = Team(
    officialId = this.officialId,
    code = this.code!!,
    fullName = this.fullName!!,
    city = this.city!!,
    homeTeam = this.visOrHome == "HOME",
    homeColor = Color.parseColor(this.homeDot),
    homeTextColor = Color.parseColor(this.homeNum),
    visitorColor = Color.parseColor(this.visDot),
    visitorTextColor = Color.parseColor(this.visNum)
)
