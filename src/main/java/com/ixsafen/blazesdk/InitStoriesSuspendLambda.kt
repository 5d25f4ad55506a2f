package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Creates the stories and ads repositories and loads user activity before stories run.
 */
suspend fun initStories() {
    StoriesRepositoryImpl.instance()
    AdsRepository.instance()
    // the returned value is not used
    BlazeSDK.getUserActivity()
}
