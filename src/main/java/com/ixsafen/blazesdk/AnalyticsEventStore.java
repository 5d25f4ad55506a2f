/*
 * Abstract store for AnalyticsTrackLocal events: subclasses record events, fetch batches up to a
 * limit, take back lists of Long values and report a size.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.analytics.AnalyticsTrackLocal;

import java.util.ArrayList;
import java.util.List;

public abstract class AnalyticsEventStore {

    public abstract List<Long> trackEvents(AnalyticsTrackLocal... events);

    public abstract ArrayList<AnalyticsTrackLocal> getBatch(int limit);

    public abstract void saveBatch(List<Long> events);

    public abstract int size();
}
