/*
 * Stores, updates and reads whether each moment is liked, in moments_liked_status. The delete and
 * update statements are each built once as shared statements, borrowed on each call and released
 * in finally. Every method first checks that the caller is not in a suspending transaction, and
 * every write runs inside a transaction. A like is stored as 1 or 0.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus;

/**
 * Room implementation of the moments_liked_status DAO, in the form Room's compiler writes.
 */
public final class MomentLikedStatusDaoImpl extends MomentLikedStatusDao {
  private final RoomDatabase __db;
  private final MomentLikedStatusInsertAdapter __insertionAdapterOfMomentLikedStatus;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
  private final SharedSQLiteStatement __preparedStmtOfUpdateLiked;

  public MomentLikedStatusDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMomentLikedStatus = new MomentLikedStatusInsertAdapter(__db);
    // createQuery supplies the SQL when the statement is first acquired, so it is compiled once
    // and then reused.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM moments_liked_status";
      }
    };
    this.__preparedStmtOfUpdateLiked = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE moments_liked_status SET is_liked = ? WHERE moment_id = ?";
      }
    };
  }

  @Override
  public long insert(final MomentLikedStatus status) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the inserted row's id from the insertion adapter. If the insert throws, the
      // transaction is not marked successful and rolls back.
      final long _result = __insertionAdapterOfMomentLikedStatus.insertAndReturnId(status);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  @Override
  public int updateLiked(final String momentId, final boolean isLiked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLiked.acquire();
    // SQLite has no boolean type, so true binds as 1 and false as 0.
    _stmt.bindLong(1, isLiked ? 1 : 0);
    _stmt.bindString(2, momentId);
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows, which is 0 when no row holds that moment id.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLiked.release(_stmt);
    }
  }

  @Override
  public boolean isLiked(final String momentId) {
    // Borrows a pooled query object sized for one argument; the finally block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_liked FROM moments_liked_status WHERE moment_id = ?", 1);
    _statement.bindString(1, momentId);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing row counts as not liked, and any non-zero stored value counts as liked.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
