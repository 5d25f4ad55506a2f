/*
 * Room update adapter that rewrites a stories_pages_status row located by its page_id. It sets
 * page_id, story_id and is_synced from the entity.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

public final class StoryPageStatusUpdateAdapter extends
    EntityDeletionOrUpdateAdapter<StoryPageStatus> {
  public StoryPageStatusUpdateAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // The row is matched by the entity's own page_id, so the page id is written back unchanged and
    // only story_id and is_synced actually change.
    return "UPDATE `stories_pages_status` SET `page_id` = ?,`story_id` = ?,`is_synced` = ? WHERE `page_id` = ?";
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
    final int _tmp = entity.isSynced() ? 1 : 0;
    statement.bindLong(3, _tmp);
    // Parameter 4 is the WHERE key, bound again from getPageId. With a null page id the condition
    // page_id = NULL is never true in SQL, so no row is updated.
    if (entity.getPageId() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getPageId());
    }
  }
}
