/*
 * Room insertion adapter that writes an AnalyticsDoNotTrackLocal into analytics_do_not_track. It
 * binds the id, then request, response and event type, each as a string or NULL.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackLocal;

public final class AnalyticsDoNotTrackInsertAdapter extends EntityInsertionAdapter<AnalyticsDoNotTrackLocal> {
  public AnalyticsDoNotTrackInsertAdapter(@NonNull final RoomDatabase database) {
    super(database);
  }

  @Override
  @NonNull
  public String createQuery() {
    // nullif(?, 0) stores NULL instead of an id of 0, so id 0 never lands as a literal key. OR
    // REPLACE overwrites any existing row with the same key, e.g. id 7 replaces row 7.
    return "INSERT OR REPLACE INTO `analytics_do_not_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";
  }

  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement,
      @NonNull final AnalyticsDoNotTrackLocal entity) {
    // Indexes are 1-based and follow the column order in the query; getEventType fills the `type`
    // column.
    statement.bindLong(1, entity.getId());
    if (entity.getRequest() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getRequest());
    }
    if (entity.getResponse() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getResponse());
    }
    if (entity.getEventType() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getEventType());
    }
  }
}
