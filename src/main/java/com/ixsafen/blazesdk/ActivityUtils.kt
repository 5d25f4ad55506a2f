/*
 * Screen helpers: tablet detection, and a context with a forced layout direction.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.content.res.Configuration
import com.ixsafen.blazesdk.shared.models.BlazeLayoutDirection

internal object ActivityUtils {
    /**
     * The masked size bits of large or xlarge count as a tablet; the infix and binds before >=.
     */
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The context with the layout direction the app forces on the SDK's screens, if any. */
    fun wrapWithLayoutDirection(context: Context, direction: BlazeLayoutDirection?): Context {
        direction ?: return context
        // A copy, so the context's own configuration is left unchanged.
        val configuration = Configuration(context.resources.configuration)
        // Clears the layout-direction bits, then sets RTL, or LTR for any other direction.
        configuration.screenLayout = (configuration.screenLayout and Configuration.SCREENLAYOUT_LAYOUTDIR_MASK.inv()) or
            if (direction == BlazeLayoutDirection.RTL) Configuration.SCREENLAYOUT_LAYOUTDIR_RTL else Configuration.SCREENLAYOUT_LAYOUTDIR_LTR
        return context.createConfigurationContext(configuration)
    }
}
