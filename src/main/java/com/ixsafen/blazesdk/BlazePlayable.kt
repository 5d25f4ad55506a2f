/*
 * Declares the shape every playable entry shares. Content and metadata are read-only, while a few
 * fields are mutable so the players can record progress on the entry itself: read status, its
 * indices in the current and total lists, extra content to show, and how far the description is
 * expanded and scrolled.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import java.util.Date

/**
 * One entry the players play: a story page, a moment or an ad, with its place in the playlists.
 */
internal interface BlazePlayable {
    val id: String
    val type: PlayerItem
    val content: PlayableContent
    val title: String?
    val subtitle: String?
    val description: String?
    val itemTime: String?
    val assetsExpiryTime: Date?
    val cta: CtaModel?
    val index: Int?
    val isLive: Boolean
    val isSkippable: Boolean
    var isRead: Boolean?
    val shouldShowCloseButton: Boolean
    var indexInArray: Int
    var indexInTotalPlayables: Int
    var externalContentToShow: ExternalContentToShow?
    val defaultAdsInfo: BlazeAdInfoModel?
    var isDescriptionExpanded: Boolean
    var descriptionScrollingPercentage: Float
}
