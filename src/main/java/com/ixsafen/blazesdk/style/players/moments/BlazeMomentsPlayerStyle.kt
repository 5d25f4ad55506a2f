package com.ixsafen.blazesdk.style.players.moments

import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import kotlinx.parcelize.Parcelize

/**
 * The look of the moments player.
 */
@Parcelize
data class BlazeMomentsPlayerStyle(
    var backgroundColor: Int,
    var headingText: BlazeMomentsPlayerTextStyle,
    var cta: BlazeMomentsPlayerCtaStyle,
) : Parcelable {
    companion object {
        @JvmStatic
        fun base() = BlazeMomentsPlayerStyle(
            backgroundColor = Color.BLACK,
            headingText = BlazeMomentsPlayerTextStyle(textColor = Color.WHITE, textSize = 16f),
            cta = BlazeMomentsPlayerCtaStyle(cornerRadius = BlazeDp(4), textColor = Color.WHITE, backgroundColor = Color.BLUE),
        )
    }
}

@Parcelize
data class BlazeMomentsPlayerTextStyle(var textColor: Int, var textSize: Float) : Parcelable

@Parcelize
data class BlazeMomentsPlayerCtaStyle(var cornerRadius: BlazeDp, var textColor: Int, var backgroundColor: Int) : Parcelable
