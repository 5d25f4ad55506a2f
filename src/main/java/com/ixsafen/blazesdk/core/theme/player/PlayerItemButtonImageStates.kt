package com.ixsafen.blazesdk.core.theme.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents the state of a player item button image.
 *
 * This parcelable class is used to store and manage the resource IDs for different states of a player item button's image.
 * It supports persistence through [Parcelable].
 *
 * @property imageUnselectedPath The resource ID for the unselected state of the button's image.
 * @property imageSelectedPath The resource ID for the selected state of the button's image, or `null` if no selected state is defined.
 */
@Parcelize
data class PlayerItemButtonImageStates(
    val imageUnselectedPath: Int,
    val imageSelectedPath: Int?,
) : Parcelable
