/*
 * Context helpers for detecting a tablet and for forcing a layout direction.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.content.res.Configuration
import com.ixsafen.blazesdk.shared.models.BlazeLayoutDirection
import java.util.Locale

internal fun Context.isTablet() = ActivityUtils.isTablet(this)

/**
 * A context whose layout direction is the forced one, or this context when none is forced.
 */
internal fun Context.wrapContext(direction: BlazeLayoutDirection?): Context {
    direction ?: return this
    val configuration = Configuration(resources.configuration)
    // Only the locale's direction is used here: Arabic gives right-to-left and English gives
    // left-to-right. The configuration is a copy, so all other resource settings stay the same.
    configuration.setLayoutDirection(if (direction == BlazeLayoutDirection.RTL) Locale("ar") else Locale.ENGLISH)
    return createConfigurationContext(configuration)
}
