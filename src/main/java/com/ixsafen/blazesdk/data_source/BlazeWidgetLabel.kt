/*
 * Wraps a label expression string. The internal constructor leaves the companion factories as the
 * only way to build one from outside the SDK.
 */
package com.ixsafen.blazesdk.data_source

import android.os.Parcelable
import com.ixsafen.blazesdk.AndCondition
import com.ixsafen.blazesdk.LabelProvider
import com.ixsafen.blazesdk.OrCondition
import com.ixsafen.blazesdk.Single2
import kotlinx.parcelize.Parcelize

/**
 * A label expression that selects content: one label, or labels joined by "and"/"or".
 */
@Parcelize
data class BlazeWidgetLabel internal constructor(val stringLabelExpression: String) : Parcelable {
    companion object {
        @JvmStatic
        fun singleLabel(label: String) = BlazeWidgetLabel(label)

        /**
         * Each label is wrapped in Single2 and joined by the condition, and the text comes from
         * the provider's value. A call with zero labels is accepted here.
         */
        @JvmStatic
        fun atLeastOneOf(vararg labels: String) = of(OrCondition(labels.map(::Single2)))

        @JvmStatic
        fun mustInclude(vararg labels: String) = of(AndCondition(labels.map(::Single2)))

        private fun of(provider: LabelProvider) = BlazeWidgetLabel(provider.value)
    }
}
