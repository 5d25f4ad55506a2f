package com.ixsafen.blazesdk.features.widgets.labels

/**
 * Enum class representing the types of recommendations for a widget data source.
 */
enum class BlazeRecommendationsType {

    /**
     * Represents a "For You" type of recommendation source.
     */
    FOR_YOU
}
