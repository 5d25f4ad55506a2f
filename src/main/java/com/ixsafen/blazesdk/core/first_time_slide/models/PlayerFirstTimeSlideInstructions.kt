/*
 * A sealed Parcelable base, so its subclasses must stay in this package and module.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcelable

sealed class PlayerFirstTimeSlideInstructions : Parcelable
