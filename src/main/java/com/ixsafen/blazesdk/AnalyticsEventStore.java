package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.analytics.AnalyticsTrackLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage for analytics events, read in batches of limited size.
 */
public abstract class AnalyticsEventStore {

    public abstract List trackEvents(AnalyticsTrackLocal... events);

    public abstract ArrayList getBatch(int limit);

    public abstract void saveBatch(List events);

    public abstract int size();
}
