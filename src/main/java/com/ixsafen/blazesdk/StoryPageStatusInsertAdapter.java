/*
 * Room insertion adapter for StoryPageStatus rows in stories_pages_status. It binds page id and
 * story id as strings or NULL, and the synced flag as 1 or 0.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

public final class StoryPageStatusInsertAdapter extends EntityInsertionAdapter<StoryPageStatus> {
  public StoryPageStatusInsertAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // A plain INSERT makes a row that breaks a unique or primary-key constraint fail the
    // statement, rather than be skipped or replaced.
    return "INSERT INTO `stories_pages_status` (`page_id`,`story_id`,`is_synced`) VALUES (?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final StoryPageStatus entity) {
    if (entity.getPageId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getPageId());
    }
    if (entity.getStoryId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getStoryId());
    }
    // SQLite stores booleans as integers, so is_synced is written as 1 for true and 0 for false.
    final int _tmp = entity.isSynced() ? 1 : 0;
    statement.bindLong(3, _tmp);
  }
}
