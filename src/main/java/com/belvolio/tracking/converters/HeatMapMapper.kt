package com.belvolio.tracking.converters

import com.belvolio.tracking.entities.ListHeatMapsQuery
import com.belvolio.tracking.models.HeatMap

/**
 * A missing id, time, period or image throws; the time is widened to Double.
 */
internal fun ListHeatMapsQuery.Item.toHeatMap() = HeatMap(
    eventId = this.EventId()!!,
    entityId = this.EntityId(),
    nowUtc = this.nowUtc()!!.toDouble(),
    period = this.Period()!!,
    image = this.image()!!
)
