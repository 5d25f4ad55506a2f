/*
 * Turns off nested scrolling and the overscroll effect on a RecyclerView. Any exception goes to
 * the global catcher instead of propagating.
 */
package com.ixsafen.blazesdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.shared.BlazeSDK

internal fun RecyclerView.disableNestedScrolling() {
    runCatching {
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }.getOrElse { throwable ->
        BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
    }
}
