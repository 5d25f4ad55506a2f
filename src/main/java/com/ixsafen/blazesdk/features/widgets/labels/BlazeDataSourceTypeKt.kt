/*
 * Checks a data source before use and throws IllegalArgumentException through require when an Ids
 * source is empty or has a blank id, or a Labels source has a blank label expression.
 * Recommendations sources always pass.
 */
package com.ixsafen.blazesdk.features.widgets.labels

fun BlazeDataSourceType.validate() {
    when (this) {
        is BlazeDataSourceType.Ids -> {
            // Both an empty list and a list containing a blank entry such as " " fail this check.
            require(ids.isNotEmpty() && ids.none { it.isBlank() }) {
                "|ids| must not contain blank id. ids=$ids"
            }
        }

        is BlazeDataSourceType.Labels -> {
            require(blazeWidgetLabel.stringLabelExpression.isNotBlank()) {
                "|labelExpression| must not be Blank. label=$blazeWidgetLabel"
            }
        }

        is BlazeDataSourceType.Recommendations -> {
            // Recommendations type does not require specific validation
        }
    }
}
