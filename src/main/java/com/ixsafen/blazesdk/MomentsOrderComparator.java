/*
 * Orders moments by their isRead value. False sorts before true, so an ascending sort puts unread
 * moments first.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MomentsOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((MomentsModel) o1).isRead(), ((MomentsModel) o2).isRead());
    }
}
