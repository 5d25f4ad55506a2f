/*
 * Reusable Room statement that deletes one analytics_do_not_track row by id. The caller binds the
 * id at parameter index 1 before running it.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsDoNotTrackDeleteByIdStatement extends SharedSQLiteStatement {
  public AnalyticsDoNotTrackDeleteByIdStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "DELETE FROM analytics_do_not_track WHERE id = ?";
    return _query;
  }
}
