/*
 * Reports a container view's current pixel size without keeping the view alive.
 */
package com.ixsafen.blazesdk

import android.util.Size
import android.view.View
import java.lang.ref.WeakReference

internal class ContainerSizeProvider(containerView: View) {

    private val containerRef = WeakReference(containerView)

    fun getContainerSize(): Size? {
        // Returns null once the view has been garbage collected.
        return containerRef.get()?.let {
            return Size(it.width, it.height)
        }
    }
}
