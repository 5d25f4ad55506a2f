/*
 * Maps a heat map list item to a HeatMap, throwing if time, period or image is null.
 */
package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListHeatMapsQuery
import com.belvolio.tracking.models.HeatMap

internal fun ListHeatMapsQuery.Item.toHeatMap() = HeatMap(
    eventId = this.eventId,
    entityId = this.entityId,
    nowUtc = this.nowUTC!!,
    period = this.period!!,
    base64EncodedImage = this.image!!
)
