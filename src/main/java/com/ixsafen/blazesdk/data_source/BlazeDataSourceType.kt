package com.ixsafen.blazesdk.data_source

import android.os.Parcelable
import com.ixsafen.blazesdk.features.widgets.labels.BlazeRecommendationsType
import kotlinx.parcelize.Parcelize

/**
 * Where a widget or player takes its content from.
 */
sealed class BlazeDataSourceType : Parcelable {
    @Parcelize
    data class Ids(val ids: List<String>) : BlazeDataSourceType()

    @Parcelize
    data class Labels(val blazeWidgetLabel: BlazeWidgetLabel, val labelsPriority: List<BlazeWidgetLabel>? = null) :
        BlazeDataSourceType()

    @Parcelize
    data class Recommendations(val type: BlazeRecommendationsType) : BlazeDataSourceType()

    fun validate() {
        when (this) {
            is Ids -> require(ids.isNotEmpty() && ids.none { it.isBlank() }) { "|ids| must not contain blank id. ids=$ids" }
            is Labels -> require(blazeWidgetLabel.stringLabelExpression.isNotBlank()) {
                "|labelExpression| must not be Blank. label=$blazeWidgetLabel"
            }
            is Recommendations -> Unit
        }
    }
}
