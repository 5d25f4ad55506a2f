package com.ixsafen.blazesdk.features.stories.apis

/**
 * The stories content service.
 */
internal interface StoriesApi
