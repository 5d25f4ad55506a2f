/*
 * Queue of analytics_do_not_track rows: insertAll adds events in one transaction, getBatch reads
 * up to a limit of them, delete removes rows by id, and count reports how many remain. Every
 * method blocks the calling thread and first runs Room's check against being called inside a
 * suspending transaction.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.analytics.AnalyticsDoNotTrackLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of the analytics_do_not_track DAO, in the form Room's compiler writes.
 */
public final class AnalyticsDoNotTrackDaoImpl extends AnalyticsDoNotTrackDao {
  private final RoomDatabase __db;
  private final AnalyticsDoNotTrackInsertAdapter __insertionAdapterOfAnalyticsDoNotTrackLocal;
  /**
   * One compiled DELETE by id, taken and released once for each id in delete.
   */
  private final AnalyticsDoNotTrackDeleteByIdStatement __preparedStmtOfDelete;

  public AnalyticsDoNotTrackDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsDoNotTrackLocal = new AnalyticsDoNotTrackInsertAdapter(__db);
    this.__preparedStmtOfDelete = new AnalyticsDoNotTrackDeleteByIdStatement(__db);
  }

  @Override
  public List<Long> insertAll(final AnalyticsDoNotTrackLocal... events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id per event, in argument order.
      final List<Long> _result = __insertionAdapterOfAnalyticsDoNotTrackLocal.insertAndReturnIdsList(events);
      // Skipped when insertion throws, so endTransaction rolls the whole batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<AnalyticsDoNotTrackLocal> getBatch(final int limit) {
    // There is no ORDER BY, so SQLite picks which rows come back; limit 0 gives an empty list and
    // a negative limit means no limit in SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM analytics_do_not_track LIMIT ?", 1);
    _statement.bindLong(1, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final ArrayList<AnalyticsDoNotTrackLocal> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Null columns become null instead of reaching getString.
        _result.add(new AnalyticsDoNotTrackLocal(_cursor.getLong(_cursorIndexOfId),
            _cursor.isNull(_cursorIndexOfRequest) ? null : _cursor.getString(_cursorIndexOfRequest),
            _cursor.isNull(_cursorIndexOfResponse) ? null : _cursor.getString(_cursorIndexOfResponse),
            _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
      }
      return _result;
    } finally {
      // Runs on success and on failure; release returns the statement to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the rows of the given ids once the server has them.
   */
  @Override
  public void delete(final List<Long> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids with no row delete nothing, and an empty list commits an empty transaction; a null
      // element throws on unboxing and rolls back every delete.
      for (Long id : events) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          _stmt.bindLong(1, id);
          _stmt.executeUpdateDelete();
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
      // All deletes commit together or not at all.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM analytics_do_not_track", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row; the 0 branch only covers a cursor with none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
