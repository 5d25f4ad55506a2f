/*
 * Reusable Room statement that removes every row from stories_pages_status. It has no parameters,
 * so callers bind nothing before running it.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryPageStatusDeleteAllStatement extends SharedSQLiteStatement {
  public StoryPageStatusDeleteAllStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM stories_pages_status";
    return _query;
  }
}
