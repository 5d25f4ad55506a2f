/*
 * Room insertion adapter that writes a MomentViewed into moments_viewed. It binds the moment id as
 * a string or NULL, and the synced flag as 1 or 0.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;

public final class MomentViewedInsertAdapter extends EntityInsertionAdapter<MomentViewed> {
  public MomentViewedInsertAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR IGNORE leaves an existing conflicting row untouched, so inserting an already viewed
    // moment again does not reset is_synced.
    return "INSERT OR IGNORE INTO `moments_viewed` (`moment_id`,`is_synced`) VALUES (?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final MomentViewed entity) {
    if (entity.getMomentId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMomentId());
    }
    final int _tmp = entity.isSynced() ? 1 : 0;
    statement.bindLong(2, _tmp);
  }
}
