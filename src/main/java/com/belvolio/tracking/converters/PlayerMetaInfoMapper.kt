/*
 * Builds PlayerMetaInfo from an entity list item, passing each text field through
 * NameFormatter.format and forcing the result non-null, then abbreviating first and last names.
 */
package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListEntitiesQuery
import com.belvolio.tracking.models.PlayerMetaInfo

/**
 * homeTeam is true only for an exact "HOME"; null or other text gives false.
 */
internal fun ListEntitiesQuery.Item.toPlayerMetaInfo() = PlayerMetaInfo(
    entityId = NameFormatter.format(this.entityId)!!,
    officialId = NameFormatter.format(this.officialId)!!,
    firstName = NameFormatter.abbreviate(NameFormatter.format(this.firstName)!!),
    lastName = NameFormatter.abbreviate(NameFormatter.format(this.lastName)!!),
    position = NameFormatter.format(this.position)!!,
    positionLongName = NameFormatter.format(this.positionLongName)!!,
    jerseyNumber = NameFormatter.format(this.jerseyNum)!!,
    homeTeam = this.visOrHome == "HOME"
)
