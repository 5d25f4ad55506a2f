/*
 * Keeps a record in the moments_viewed table of which moments were viewed and whether each one is
 * synced. Every write runs inside a Room transaction that is committed only after
 * setTransactionSuccessful. insertMany falls back to the shared update statement when the insert
 * adapter returns -1, so a moment that is already stored gets its sync flag overwritten instead of
 * a second row. Reads build a RoomSQLiteQuery for each call and release it only after the cursor
 * is closed. The two shared statements are built once per DAO and are acquired and released around
 * each use.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of the moments_viewed DAO, in the form Room's compiler writes.
 */
public final class MomentViewedDaoImpl extends MomentViewedDao {
  private final RoomDatabase __db;
  /**
   * In insertMany, an id of -1 from this adapter is taken to mean that the moment already has a
   * row.
   */
  private final MomentViewedInsertAdapter __insertionAdapterOfMomentViewed;
  /**
   * Binding 1 is is_synced, written as 1 or 0, and binding 2 is the moment_id; the acquire/release
   * pairs let the compiled statement be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSynced;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MomentViewedDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMomentViewed = new MomentViewedInsertAdapter(__db);
    this.__preparedStmtOfSetSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE moments_viewed SET is_synced = ? WHERE moment_id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM moments_viewed";
      }
    };
  }

  /**
   * Each call gets its own transaction, and the adapter's id is returned exactly as given,
   * including -1, without the sync update that insertMany performs.
   */
  @Override
  public long insert(final MomentViewed momentViewed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMomentViewed.insertAndReturnId(momentViewed);
      // The transaction commits only if this line is reached; if insertAndReturnId throws,
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The result is a copy of insertMany's list, so it holds Long row ids (with -1 for updated
   * moments), not moments.
   */
  @Override
  public ArrayList insertAll(final ArrayList moments) {
    return new ArrayList<>(insertMany(moments));
  }

  /**
   * Stores the moments: a moment already stored keeps its row and takes the new sync state.
   */
  @Override
  public List insertMany(final List momentsViewed) {
    // All inserts and fallback updates for the batch share one transaction, so an exception on any
    // element rolls back the whole list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = new ArrayList<>();
      // The list is raw, so each element is cast; an element that is not a MomentViewed throws and
      // rolls back the batch.
      for (Object item : momentsViewed) {
        final MomentViewed moment = (MomentViewed) item;
        final long _id = __insertionAdapterOfMomentViewed.insertAndReturnId(moment);
        // Example: storing ("m1", synced) while ("m1", unsynced) already exists gives -1, so
        // is_synced becomes 1 for m1, and -1 is still added to the result at that position.
        if (_id == -1L) {
          final SupportSQLiteStatement _stmt = __preparedStmtOfSetSynced.acquire();
          try {
            // Booleans are stored as 1 or 0, which matches getAll reading any nonzero value as
            // true.
            _stmt.bindLong(1, moment.isSynced() ? 1 : 0);
            _stmt.bindString(2, moment.getMomentId());
            _stmt.executeUpdateDelete();
          } finally {
            __preparedStmtOfSetSynced.release(_stmt);
          }
        }
        _result.add(_id);
      }
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    // COUNT(*) always yields one row, so the 0 fallback below applies only if the cursor has no
    // first row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM moments_viewed", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // The query object is released only after the cursor that used it has been closed.
      _statement.release();
    }
  }

  @Override
  public ArrayList getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM moments_viewed", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMomentId = CursorUtil.getColumnIndexOrThrow(_cursor, "moment_id");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      // The list is pre-sized to the cursor's row count, so an empty table gives an empty list.
      final ArrayList<MomentViewed> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // moment_id is read as a string, and is_synced becomes true for any nonzero integer.
        _result.add(new MomentViewed(_cursor.getString(_cursorIndexOfMomentId), _cursor.getInt(_cursorIndexOfIsSynced) != 0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is held for the whole transaction and released in the outer finally,
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
