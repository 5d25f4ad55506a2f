package com.ixsafen.blazesdk

import android.content.Context
import android.content.res.Configuration

internal object ActivityUtils {
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
