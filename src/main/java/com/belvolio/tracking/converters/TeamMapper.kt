package com.belvolio.tracking.converters

import android.graphics.Color
import com.belvolio.tracking.entities.ListTeamRegistrationsQuery
import com.belvolio.tracking.models.Team

/**
 * parseColor throws on any colour text it cannot parse. isHome needs an exact "HOME".
 */
internal fun ListTeamRegistrationsQuery.Item.toTeam() = Team(
    officialId = this.OfficialId(),
    code = this.Code()!!,
    fullName = this.FullName()!!,
    city = this.City()!!,
    isHome = this.visOrHome() == "HOME",
    homeDot = Color.parseColor(this.homeDot()),
    homeNum = Color.parseColor(this.homeNum()),
    visDot = Color.parseColor(this.visDot()),
    visNum = Color.parseColor(this.visNum())
)
