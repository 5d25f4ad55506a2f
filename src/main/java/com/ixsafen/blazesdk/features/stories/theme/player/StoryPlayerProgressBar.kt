package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Styling options for the progress bar of a story page.
 */
@Parcelize
data class StoryPlayerProgressBar(
    var backgroundColor: Int = Color.GRAY,
    var progressColor: Int = Color.WHITE
) : Parcelable
