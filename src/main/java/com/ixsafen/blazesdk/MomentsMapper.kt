/*
 * Turns moments models into playable grid items, building a video or image base layer from each
 * model's first rendition. Models with no rendition, or with any other layer type, are dropped.
 * All other fields are copied from the model.
 */
@file:JvmName("MomentsMapper")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType

/**
 * Input order is kept, and the result is copied into a new ArrayList. For example, three models
 * where one has an unknown layer type yield two items.
 */
internal fun List<MomentsModel>.toGridItems(): ArrayList<BlazePlayableItem> = mapNotNull { model ->
    val baseLayerItem = when (model.baseLayer.type) {
        BaseLayerType.VIDEO -> {
            // Holds bit rate and file size of the first rendition, or null when the list is empty.
            val cacheable = model.baseLayer.content.renditions.firstOrNull()
                ?.let { Cacheable(
                    url = it.url,
                    bitRate = it.bitRate,
                    fileSize = it.fileSize
                ) }
            // A missing URL returns null from the mapNotNull lambda, so that model is skipped
            // instead of failing.
            VideoData(urlString = model.baseLayer.content.renditions.firstOrNull()?.url ?: return@mapNotNull null,
                loadingImageUrl = model.poster.image.url,
                cacheable?.bitRate,
                cacheable?.fileSize
            )
        }

        // An image uses the first rendition URL and the model's duration for how long it shows.
        BaseLayerType.IMAGE -> ImageSource(urlString = model.baseLayer.content.renditions.firstOrNull()?.url ?: return@mapNotNull null,
            duration =  model.duration)

        else -> return@mapNotNull null
    }

    // The two null arguments and three false flags are the same for every moment.
    BlazePlayableItem(
        model.id,
        MomentItem(model),
        baseLayerItem,
        model.title,
        model.subtitle,
        model.description,
        null,
        model.assetsExpiryTime,
        model.cta,
        null,
        false,
        false,
        false,
        defaultAdsInfo = model.defaultAdsInfo
    )
}.let { ArrayList(it) }
