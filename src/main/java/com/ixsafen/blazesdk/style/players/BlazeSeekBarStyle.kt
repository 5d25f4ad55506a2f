package com.ixsafen.blazesdk.style.players

import androidx.annotation.DrawableRes
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * The look of a player's seek bar in one state (playing or paused).
 */
@Parcelize
data class BlazeSeekBarStyle(
    var backgroundColor: Int,
    var progressColor: Int,
    var thumbColor: Int,
    var height: BlazeDp,
    var thumbSize: BlazeDp,
    var cornerRadius: BlazeDp,
    var isThumbVisible: Boolean,
    var isVisible: Boolean,
    @DrawableRes var thumbImageResId: Int? = null,
) : BlazeParcelable
