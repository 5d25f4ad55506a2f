package com.ixsafen.blazesdk.prefetch.models

/**
 * How much content the SDK prefetches and caches ahead of playback.
 */
enum class BlazeCachingLevel { NONE, MINIMAL, DEFAULT, AGGRESSIVE }
