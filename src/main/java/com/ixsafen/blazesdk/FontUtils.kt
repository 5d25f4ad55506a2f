/*
 * Puts a font resource on a TextView. A non-null style is applied only on API 28 and above. The
 * fallback typeface is used when no resource is given, when loading returns null, or when anything
 * throws. Thrown errors go to the SDK's global catcher.
 */
package com.ixsafen.blazesdk

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * Safely sets typeface from resources with automatic fallback support.
 * Handles Android version differences and resource loading failures gracefully.
 */
internal fun TextView.setTypefaceFromResource(
    @FontRes fontResId: Int?,
    style: Int? = null,
    fallbackTypeface: Typeface = Typeface.DEFAULT_BOLD
) {
    try {
        typeface = when {
            fontResId != null -> {
                // Below Android P the style argument is ignored and the plain font is used.
                val font = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val baseTypeface = ResourcesCompat.getFont(context, fontResId)
                    if (style != null) {
                        // If Typeface.create returns null, the unstyled base font is kept.
                        Typeface.create(baseTypeface, style) ?: baseTypeface
                    } else {
                        baseTypeface
                    }
                } else {
                    ResourcesCompat.getFont(context, fontResId)
                }

                font ?: fallbackTypeface
            }

            else -> fallbackTypeface
        }
    } catch (exception: Throwable) {
        // The error is reported first, then the fallback is set, so the view still ends up with a
        // typeface.
        BlazeSDK.globalThrowableCatcher(exception, null)
        typeface = fallbackTypeface
    }
}
