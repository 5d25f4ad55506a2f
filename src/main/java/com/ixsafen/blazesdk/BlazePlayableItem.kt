/*
 * Holds one playable item's data as a BlazePlayable implementation; only id, type and content are
 * required, and every other property has a default.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import java.util.Date

/**
 * Because this is a data class, equals and hashCode include the var properties, so changing
 * isRead, the index fields, externalContentToShow or the description state changes equality and
 * hash; the index fields hold -1 until they are assigned.
 */
internal data class BlazePlayableItem(
    override val id: String,
    override val type: PlayerItem,
    override val content: PlayableContent,
    override val title: String? = null,
    override val subtitle: String? = null,
    override val description: String? = null,
    override val itemTime: String? = null,
    override val assetsExpiryTime: Date? = null,
    override val cta: CtaModel? = null,
    override val index: Int? = null,
    override val isLive: Boolean = false,
    override val isSkippable: Boolean = true,
    override var isRead: Boolean? = null,
    override val shouldShowCloseButton: Boolean = true,
    override var indexInArray: Int = -1,
    override var indexInTotalPlayables: Int = -1,
    override var externalContentToShow: ExternalContentToShow? = null,
    override val defaultAdsInfo: BlazeAdInfoModel? = null,
    override var isDescriptionExpanded: Boolean = false,
    override var descriptionScrollingPercentage: Float = 0f,
) : BlazePlayable
