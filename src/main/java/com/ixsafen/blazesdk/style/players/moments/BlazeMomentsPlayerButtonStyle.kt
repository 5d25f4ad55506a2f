package com.ixsafen.blazesdk.style.players.moments

import android.widget.ImageView
import com.ixsafen.blazesdk.style.players.BlazePlayerButtonCustomImageStates
import com.ixsafen.blazesdk.style.players.IPlayerItemButtonStyle
import com.ixsafen.blazesdk.style.shared.models.BlazeDp
import com.ixsafen.blazesdk.utils.BlazeParcelable
import kotlinx.parcelize.Parcelize

/**
 * A moments player button.
 */
@Parcelize
data class BlazeMomentsPlayerButtonStyle(
    override var width: BlazeDp,
    override var height: BlazeDp,
    override var color: Int,
    override var isVisible: Boolean,
    override var customImage: BlazePlayerButtonCustomImageStates?,
    override var isVisibleForAds: Boolean,
    override var scaleType: ImageView.ScaleType,
) : IPlayerItemButtonStyle, BlazeParcelable
