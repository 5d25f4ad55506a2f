/*
 * Reusable Room statement that sets one analytics_track row's response; bind the response at 1 and
 * the id at 2.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsTrackResponseUpdate extends SharedSQLiteStatement {
    public AnalyticsTrackResponseUpdate(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE analytics_track SET response=? WHERE id = ?";
    }
}
