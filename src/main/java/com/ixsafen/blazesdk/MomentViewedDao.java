/*
 * Declares viewed-moment operations: single insert, two bulk inserts taking raw ArrayList and List
 * arguments, count, read all, and delete all.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;

import java.util.ArrayList;
import java.util.List;

public abstract class MomentViewedDao {

  public abstract long insert(MomentViewed momentViewed);

  public abstract ArrayList insertAll(ArrayList moments);

  public abstract List insertMany(List momentsViewed);

  public abstract int count();

  public abstract ArrayList getAll();

  public abstract void deleteAll();
}
