package com.ixsafen.blazesdk;

import android.os.Parcelable;

/**
 * Marker interface for parcelable models.
 */
public interface ParcelableModel extends Parcelable {}
