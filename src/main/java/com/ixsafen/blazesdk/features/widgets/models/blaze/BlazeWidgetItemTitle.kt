/*
 * Describes the widget item title: whether it shows, its position (centered by default), its
 * margins (zero by default), and separate styles for unread and read items. Theme conversion goes
 * to the margins and to each of the two styles.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import com.ixsafen.blazesdk.BaseTheme
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import kotlinx.parcelize.Parcelize

/**
 * Data class for widget title appearance.
 */
@Parcelize
data class BlazeWidgetItemTitle(
    var isVisible: Boolean = true,
    var position: BlazeObjectPositioning = BlazeObjectPositioning(
        BlazeObjectXPosition.CENTER_X,
        BlazeObjectYPosition.CENTER_Y
    ),
    var margins: Margins = Margins(0, 0, 0, 0),
    var unreadStyle: IBlazeTitleStyle = BlazeWidgetItemTitleStyleUnread(),
    var readStyle: IBlazeTitleStyle = BlazeWidgetItemTitleStyleRead(),
) : BaseTheme() {
    /**
     * Both styles are typed only as IBlazeTitleStyle. Each is converted only when it is one of the
     * two built-in classes, so any other implementation is left unchanged.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // Margins is non-null, so it is always converted without a null check.
        margins.applyThemeValuesConversionIfNeeded(context)
        (unreadStyle as? BlazeWidgetItemTitleStyleUnread)?.applyThemeValuesConversionIfNeeded(context)
        (readStyle as? BlazeWidgetItemTitleStyleRead)?.applyThemeValuesConversionIfNeeded(context)
    }
}
