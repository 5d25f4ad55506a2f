/*
 * Builds the default moments-player button style, sized 48 dp in both dimensions with a white
 * colour and centered image scaling.
 */
package com.ixsafen.blazesdk

import android.graphics.Color
import android.widget.ImageView

import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp

internal object MomentsPlayerButtonStyleFactory {
    /**
     * A new instance is constructed on every call.
     */
    fun createDefaultStyle(): BlazeMomentsPlayerButtonStyle =
        BlazeMomentsPlayerButtonStyle(
            BlazeDp(48),
            BlazeDp(48),
            Color.WHITE,
            true,
            null,
            true,
            ImageView.ScaleType.CENTER,
        )
}
