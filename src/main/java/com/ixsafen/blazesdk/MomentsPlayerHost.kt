/*
 * Bundles a moments player's style with weak references to its activity and view, so holding the
 * host does not keep them alive, plus mutable window insets starting at Insets.NONE.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.view.View
import androidx.core.graphics.Insets
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import java.lang.ref.WeakReference

internal class MomentsPlayerHost(
    activity: Activity,
    view: View,
    val playerTheme: BlazeMomentsPlayerStyle,
    @Suppress("UNUSED_PARAMETER")
    checkBanner: Boolean,
) {
    val activityRef = WeakReference<Activity>(activity)
    val viewRef = WeakReference<View>(view)
    var windowInsets: Insets = Insets.NONE
}
