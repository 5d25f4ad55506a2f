/*
 * Holds one story page's timing, skip flag, thumbnail, call-to-action, base layer, optional
 * interaction and read state.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import java.util.Date

/**
 * isRead is the only mutable property, and changing it alters equals and hashCode.
 */
internal data class PageModel(
    val id: String,

    val duration: Double,
    val isSkippable: Boolean,
    val thumbnail: ThumbnailModel,
    val cta: CtaModel,
    val updateTime: Date?,
    val baseLayer: BaseLayerModel,
    var isRead: Boolean?,
    val pageType: String,
    val index: Int,
    val createTime: Date?,
    val interaction: InteractionModel?,
    val ignoreReadStatusForStory: Boolean,
)
