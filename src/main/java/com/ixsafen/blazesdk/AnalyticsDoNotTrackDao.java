package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackLocal;

import java.util.ArrayList;
import java.util.List;

public abstract class AnalyticsDoNotTrackDao {

    /**
     * Returns one entry per inserted item.
     */
    public abstract List insertAll(AnalyticsDoNotTrackLocal... items);

    public abstract void delete(List items);

    /**
     * Returns at most batchSize stored entries.
     */
    public abstract ArrayList getBatch(int batchSize);

    public abstract int count();
}
