/*
 * Abstract contract that StoryPageDaoImpl fills in, where every method blocks and runs on the
 * caller's thread.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage for the story pages the user has read (table stories_pages_status).
 */
public abstract class StoryPageDao {

    public abstract long insert(StoryPageStatus status);

    /**
     * Returns ids only for pages that were inserted, not for pages that were updated.
     */
    public abstract List<Long> insertMany(List<StoryPageStatus> pages);

    public abstract int updateStoryId(String storyId, String pageId);

    public abstract ArrayList<StoryPageStatus> getAll();

    public abstract int count();

    public abstract void deleteAll();
}
