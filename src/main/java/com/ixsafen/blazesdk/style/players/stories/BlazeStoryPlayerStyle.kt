package com.ixsafen.blazesdk.style.players.stories

import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import kotlinx.parcelize.Parcelize

/**
 * The look of the stories player.
 */
@Parcelize
data class BlazeStoryPlayerStyle(
    var backgroundColor: Int,
    var title: BlazeStoryPlayerTextStyle,
    var cta: BlazeStoryPlayerCtaStyle,
) : Parcelable {
    companion object {
        @JvmStatic
        fun base() = BlazeStoryPlayerStyle(
            backgroundColor = Color.BLACK,
            title = BlazeStoryPlayerTextStyle(textColor = Color.WHITE, textSize = 14f),
            cta = BlazeStoryPlayerCtaStyle(cornerRadius = BlazeDp(4), textColor = Color.WHITE, backgroundColor = Color.BLUE),
        )
    }
}

@Parcelize
data class BlazeStoryPlayerTextStyle(var textColor: Int, var textSize: Float) : Parcelable

@Parcelize
data class BlazeStoryPlayerCtaStyle(var cornerRadius: BlazeDp, var textColor: Int, var backgroundColor: Int) : Parcelable
