package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme
import com.ixsafen.blazesdk.core.theme.player.PlayerTextCase
import kotlinx.parcelize.Parcelize

/**
 * Styling options for the last updated text of a story page.
 */
@Parcelize
data class StoryPlayerItemLastUpdateTheme(
    override var textSize: Float = 12f,
    override var textColor: Int = Color.GRAY,
    override var fontResId: Int? = null,
    var textCase: PlayerTextCase = PlayerTextCase.LOWERCASE,
) : IPlayerItemTextTheme, Parcelable
