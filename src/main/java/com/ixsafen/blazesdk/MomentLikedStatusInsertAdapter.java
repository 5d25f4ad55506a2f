/*
 * Room insertion adapter that writes a MomentLikedStatus into moments_liked_status. It binds the
 * moment id as a string or NULL, and the liked flag as an integer.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus;

public final class MomentLikedStatusInsertAdapter extends EntityInsertionAdapter<MomentLikedStatus> {
  public MomentLikedStatusInsertAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // OR IGNORE skips a row that conflicts with a unique or primary-key constraint instead of
    // failing or replacing, so an existing liked value is kept.
    return "INSERT OR IGNORE INTO `moments_liked_status` (`moment_id`,`is_liked`) VALUES (?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final MomentLikedStatus entity) {
    if (entity.getMomentId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMomentId());
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    final int _tmp = entity.isLiked() ? 1 : 0;
    statement.bindLong(2, _tmp);
  }
}
