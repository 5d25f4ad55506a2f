/*
 * Code matches a playable's type against these cases: a story player reads FillAspect to find the
 * page on screen, and createAdRequest swaps a placeholder for AdContent once its ad loads.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

/**
 * What a playable shows: a story page, a moment, a custom native ad, or a placeholder that loads an ad.
 */
internal sealed class PlayerItem

internal data class FillAspect(val storyModel: StoryModel, val item: PageModel) : PlayerItem() {
    /**
     * story and page only return storyModel and item again, while equality and copy use the
     * constructor names.
     */
    val story: StoryModel get() = storyModel
    val page: PageModel get() = item
}

internal data class MomentItem(val moment: MomentsModel) : PlayerItem()

internal data class AdContent(val adModel: BlazeGoogleCustomNativeAdModel) : PlayerItem()
