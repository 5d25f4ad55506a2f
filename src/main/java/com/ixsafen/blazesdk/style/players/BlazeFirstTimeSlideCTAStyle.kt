package com.ixsafen.blazesdk.style.players

import androidx.annotation.ColorRes
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The button that closes a player's first-time slide.
 */
@Parcelize
data class BlazeFirstTimeSlideCTAStyle(
    var text: String,
    @ColorRes var backgroundColorResId: Int,
    @ColorRes var textColorResId: Int,
    var textSize: Float,
    var fontResId: Int? = null,
) : BlazeParcelable
