package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme
import kotlinx.parcelize.Parcelize

/**
 * Styling options for the title text of a story page.
 */
@Parcelize
data class StoryPlayerItemTitleTheme(
    override var textSize: Float = 12f,
    override var textColor: Int = Color.WHITE,
    override var fontResId: Int? = null
) : IPlayerItemTextTheme, Parcelable
