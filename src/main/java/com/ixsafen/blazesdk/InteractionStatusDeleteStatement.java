/*
 * Supplies a reusable Room statement that deletes every row from interactions_status. It takes no
 * bound arguments.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InteractionStatusDeleteStatement extends SharedSQLiteStatement {
    public InteractionStatusDeleteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM interactions_status";
    }
}
