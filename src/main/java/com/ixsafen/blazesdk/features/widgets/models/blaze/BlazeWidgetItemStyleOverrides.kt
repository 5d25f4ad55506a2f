/*
 * Holds optional per-item style overrides for the status indicator, image border and badge. Theme
 * value conversion is passed on to whichever of these overrides is set.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import kotlinx.parcelize.Parcelize

@Parcelize
data class BlazeWidgetItemStyleOverrides(
    var statusIndicator: BlazeWidgetItemStatusIndicator? = null,
    var imageBorder: BlazeWidgetItemImageContainerBorder? = null,
    var badge: BlazeWidgetItemBadge? = null,
) : BaseTheme() {
    /**
     * The ?. calls skip overrides left null, so only the parts a caller set are converted.
     */
    override fun applyThemeValuesConversion(context: Context) {
        statusIndicator?.applyThemeValuesConversionIfNeeded(context)
        imageBorder?.applyThemeValuesConversionIfNeeded(context)
        badge?.applyThemeValuesConversionIfNeeded(context)
    }
}
