/*
 * Declares liked-status operations keyed by moment id string: insert, clear all, set the liked
 * flag, and query it.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus;

public abstract class MomentLikedStatusDao {

  public abstract long insert(MomentLikedStatus status);

  public abstract void deleteAll();

  public abstract int updateLiked(String momentId, boolean isLiked);

  public abstract boolean isLiked(String momentId);
}
