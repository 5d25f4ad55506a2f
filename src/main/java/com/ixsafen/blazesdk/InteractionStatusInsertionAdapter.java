/*
 * Binds InteractionStatus fields into a Room insert that uses INSERT OR REPLACE. A row that
 * conflicts on a unique key is replaced instead of raising a constraint error.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

public final class InteractionStatusInsertionAdapter extends EntityInsertionAdapter<InteractionStatus> {

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, InteractionStatus interactionStatus) {
        InteractionStatus status = interactionStatus;
        // Parameter indexes are 1-based: index 1 is interaction_id and index 2 is
        // interacted_value, matching the column order in createQuery.
        if (status.getInteractionId() == null) {
            // A null value is bound with bindNull and stored as SQL NULL. bindString is used only
            // for non-null text.
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, status.getInteractionId());
        }
        if (status.getInteractionValue() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, status.getInteractionValue());
        }
    }

    public InteractionStatusInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `interactions_status` (`interaction_id`,`interacted_value`) VALUES (?,?)";
    }
}
