/*
 * Orders stories by isRead, false before true, so an ascending sort lists unread stories first.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryOrderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return ComparisonsKt.compareValues(((StoryModel) o1).isRead, ((StoryModel) o2).isRead);
    }
}
