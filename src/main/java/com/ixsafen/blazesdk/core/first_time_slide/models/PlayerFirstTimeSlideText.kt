package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcelable

/**
 * Represents a specific type of [IPlayerFirstTimeSlideText].
 */
sealed class PlayerFirstTimeSlideText : IPlayerFirstTimeSlideText, Parcelable
