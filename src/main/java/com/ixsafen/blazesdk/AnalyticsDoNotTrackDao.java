/*
 * Declares the access operations for do-not-track analytics entries: varargs insert returning
 * longs, delete by a list of longs, batch read by size, and count.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackLocal;

import java.util.ArrayList;
import java.util.List;

public abstract class AnalyticsDoNotTrackDao {

    public abstract List<Long> insertAll(AnalyticsDoNotTrackLocal... items);

    public abstract void delete(List<Long> items);

    public abstract ArrayList<AnalyticsDoNotTrackLocal> getBatch(int batchSize);

    public abstract int count();
}
