/*
 * Room insertion adapter that writes AnalyticsTrackLocal entities into analytics_track and
 * replaces any row whose id conflicts. createQuery supplies the SQL, and bind fills its four
 * placeholders from one entity in column order: id, request, response, type.
 */
package com.ixsafen.blazesdk;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.analytics.AnalyticsTrackLocal;

public final class AnalyticsTrackInsertionAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        AnalyticsTrackLocal analyticsTrackLocal = (AnalyticsTrackLocal) obj;
        supportSQLiteStatement.bindLong(1, analyticsTrackLocal.getId());
        // Each nullable text field is bound as SQL NULL when absent rather than as a string.
        if (analyticsTrackLocal.getRequest() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, analyticsTrackLocal.getRequest());
        }
        if (analyticsTrackLocal.getResponse() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, analyticsTrackLocal.getResponse());
        }
        if (analyticsTrackLocal.getEventType() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, analyticsTrackLocal.getEventType());
        }

    }

    public AnalyticsTrackInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, while a nonzero id such as 7 is kept
        // and, through OR REPLACE, overwrites an existing row with id 7.
        return "INSERT OR REPLACE INTO `analytics_track` (`id`,`request`,`response`,`type`) VALUES (nullif(?, 0),?,?,?)";

    }
}
