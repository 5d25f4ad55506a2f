/*
 * Reusable Room statement that overwrites the response column of the analytics_do_not_track row
 * with a given id. Bind the response at index 1 and the id at index 2.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsDoNotTrackUpdateResponseStatement extends SharedSQLiteStatement {
  public AnalyticsDoNotTrackUpdateResponseStatement(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    final String _query = "UPDATE analytics_do_not_track SET response=? WHERE id = ?";
    return _query;
  }
}
