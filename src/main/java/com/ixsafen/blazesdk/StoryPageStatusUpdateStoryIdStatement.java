/*
 * Reusable Room statement that reassigns story_id for the row with a matching page_id. Index 1
 * takes the new story id and index 2 the page id.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryPageStatusUpdateStoryIdStatement extends SharedSQLiteStatement {
  public StoryPageStatusUpdateStoryIdStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // In SQLite, == means the same as =.
    final String _query = "UPDATE stories_pages_status SET story_id = ? WHERE page_id == ?";
    return _query;
  }
}
