/*
 * Describes a content source in one of three forms: explicit ids, a label expression, or a
 * recommendation type. Each form is parcelable, so it can travel in a Bundle. stringRepresentation
 * flattens the chosen form to text, and validate rejects an unusable source by throwing
 * IllegalArgumentException.
 */
package com.ixsafen.blazesdk.data_source

import android.os.Parcelable
import com.ixsafen.blazesdk.features.widgets.labels.BlazeRecommendationsType
import kotlinx.parcelize.Parcelize

/**
 * Where a widget or player takes its content from.
 */
sealed class BlazeDataSourceType : Parcelable {
    @Parcelize
    data class Ids(val ids: List<String>, val orderType: BlazeOrderType? = null) : BlazeDataSourceType()

    @Parcelize
    data class Labels(
        val labels: BlazeWidgetLabel,
        val maxItems: Int? = null,
        val labelsPriority: List<BlazeWidgetLabel>? = null,
        val orderType: BlazeOrderType? = null,
    ) : BlazeDataSourceType()

    @Parcelize
    data class Recommendations(val type: BlazeRecommendationsType) : BlazeDataSourceType()

    /**
     * The form the content service takes: the label expression, the comma-separated ids or the
     * recommendation type.
     */
    val stringRepresentation: String
        get() = when (this) {
            is Ids -> ids.joinToString(",")
            is Labels -> labels.stringLabelExpression
            is Recommendations -> type.name
        }

    /**
     * Null for every form except Labels.
     */
    val analyticsLabelExpressionRepresentation: String?
        get() = (this as? Labels)?.labels?.stringLabelExpression

    /**
     * Ids must be non-empty with no blank entry; for example, listOf("a", " ") fails. For Labels
     * only the main expression is checked, not labelsPriority, and maxItems and orderType are
     * never checked.
     */
    fun validate() {
        when (this) {
            is Ids -> require(ids.isNotEmpty() && ids.none { it.isBlank() }) { "|ids| must not contain blank id. ids=$ids" }
            is Labels -> require(labels.stringLabelExpression.isNotBlank()) {
                "|labelExpression| must not be Blank. label=$labels"
            }
            is Recommendations -> Unit
        }
    }
}
