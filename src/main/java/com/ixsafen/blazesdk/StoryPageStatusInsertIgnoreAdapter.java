/*
 * Room insertion adapter for StoryPageStatus with the same bindings as the plain insert, but
 * conflicting rows are ignored instead of raising an error.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

public final class StoryPageStatusInsertIgnoreAdapter extends EntityInsertionAdapter<StoryPageStatus> {
  public StoryPageStatusInsertIgnoreAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR IGNORE keeps an existing row when page_id or another unique key collides, so its stored
    // story_id and is_synced stay unchanged.
    return "INSERT OR IGNORE INTO `stories_pages_status` (`page_id`,`story_id`,`is_synced`) VALUES (?,?,?)";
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
    // The boolean becomes 1 or 0 because SQLite has no boolean column type.
    final int _tmp = entity.isSynced() ? 1 : 0;
    statement.bindLong(3, _tmp);
  }
}
