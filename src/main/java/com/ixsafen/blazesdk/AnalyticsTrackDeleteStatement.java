/*
 * Reusable Room statement that deletes one analytics_track row by id, which the caller binds at
 * position 1.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnalyticsTrackDeleteStatement extends SharedSQLiteStatement {
    public AnalyticsTrackDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM analytics_track WHERE id = ?";
    }
}
