/*
 * Reusable Room statement that sets interacted_value on the row with a matching interaction_id.
 * Bind the new value at index 1 and the id at index 2.
 */
package com.ixsafen.blazesdk;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class InteractionStatusUpdateStatement extends SharedSQLiteStatement {
    public InteractionStatusUpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE interactions_status SET interacted_value = ? WHERE interaction_id == ?";
    }
}
