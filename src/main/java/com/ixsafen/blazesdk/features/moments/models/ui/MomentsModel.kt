/*
 * Describes one moment for display, combining its text, media, call to action, timestamps, read
 * and like state, interaction, geo restriction and ad info.
 */
package com.ixsafen.blazesdk.features.moments.models.ui

import com.ixsafen.blazesdk.BlazeSdkMarker
import com.ixsafen.blazesdk.BaseLayerModel
import com.ixsafen.blazesdk.Callback2
import com.ixsafen.blazesdk.CtaModel
import com.ixsafen.blazesdk.Poster
import com.ixsafen.blazesdk.ThumbnailModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.interactions.models.ui.InteractionModel
import java.util.Date

/**
 * Its var fields can change after creation, and data-class equals and hashCode include them, so
 * mutating an instance used as a map key or set member breaks lookups.
 */
internal data class MomentsModel(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val duration: Double,
    val poster: Poster,
    val cta: CtaModel,
    val baseLayer: BaseLayerModel,
    val updateTime: Date,
    var assetsExpiryTime: Date?,
    val thumbnails: List<ThumbnailModel>,
    val createTime: Date,
    var isRead: Boolean,
    var serverIndex: Int?,
    val interaction: InteractionModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    val defaultAdsInfo: BlazeAdInfoModel?,
    var isLiked: Boolean,
    var likesCount: Int
): Callback2, BlazeSdkMarker
