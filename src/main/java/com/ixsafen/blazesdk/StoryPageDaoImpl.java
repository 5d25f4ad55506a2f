/*
 * Implements the read-pages DAO over Room's blocking APIs. Writes run inside a transaction that
 * commits only if setTransactionSuccessful is reached. The update and delete statements are
 * prepared once and borrowed for each call, and reads map cursor rows into StoryPageStatus
 * objects. Every method first checks that it is not inside a suspending transaction.
 */
package com.ixsafen.blazesdk;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of the stories_pages_status DAO, in the form Room's compiler writes.
 */
public final class StoryPageDaoImpl extends StoryPageDao {
  private final RoomDatabase __db;
  private final StoryPageStatusInsertAdapter __insertionAdapterOfStoryPageStatus;
  /**
   * The _1 adapter serves insert, and the other adapter serves the insert step of insertMany.
   */
  private final StoryPageStatusInsertIgnoreAdapter __insertionAdapterOfStoryPageStatus_1;
  private final StoryPageStatusUpdateAdapter __updateAdapterOfStoryPageStatus;
  private final StoryPageStatusUpdateStoryIdStatement __preparedStmtOfUpdateStoryId;
  private final StoryPageStatusDeleteAllStatement __preparedStmtOfDeleteAll;

  /**
   * All adapters and statements are built once here and reused for the life of the DAO.
   */
  public StoryPageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryPageStatus = new StoryPageStatusInsertAdapter(__db);
    this.__insertionAdapterOfStoryPageStatus_1 = new StoryPageStatusInsertIgnoreAdapter(__db);
    this.__updateAdapterOfStoryPageStatus = new StoryPageStatusUpdateAdapter(__db);
    this.__preparedStmtOfUpdateStoryId = new StoryPageStatusUpdateStoryIdStatement(__db);
    this.__preparedStmtOfDeleteAll = new StoryPageStatusDeleteAllStatement(__db);
  }

  @Override
  public long insert(final StoryPageStatus status) {
    // Room throws here if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfStoryPageStatus_1.insertAndReturnId(status);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the pages: a page already stored is updated (its story and sync state), a new one inserted.
   */
  @Override
  public List<Long> insertMany(final List<StoryPageStatus> pages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = new ArrayList<>();
      for (StoryPageStatus page : pages) {
        // handle returns the number of rows updated, and 0 means no stored page matched, so the
        // page is inserted. Example: [stored p1, new p2] updates p1, inserts p2 and returns one
        // id.
        if (__updateAdapterOfStoryPageStatus.handle(page) == 0) {
          _result.add(__insertionAdapterOfStoryPageStatus.insertAndReturnId(page));
        }
      }
      // This is reached only if every page succeeded; otherwise endTransaction rolls back the
      // whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateStoryId(final String storyId, final String pageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStoryId.acquire();
    // The argument order must match the placeholders of the prepared statement. A null for either
    // argument throws IllegalArgumentException before any update runs.
    _stmt.bindString(1, storyId);
    _stmt.bindString(2, pageId);
    try {
      __db.beginTransaction();
      try {
        // Returns the number of rows changed, which is 0 when nothing matched.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released in the outer finally, so the shared statement goes back even
      // when the update throws.
      __preparedStmtOfUpdateStoryId.release(_stmt);
    }
  }

  @Override
  public ArrayList<StoryPageStatus> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stories_pages_status", 0);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is missing.
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
      final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "is_synced");
      final ArrayList<StoryPageStatus> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL story_id reads as "" and any non-zero is_synced reads as true, so row (p1, NULL,
        // 1) gives StoryPageStatus(p1, "", true).
        _result.add(new StoryPageStatus(_cursor.getString(_cursorIndexOfPageId),
            _cursor.isNull(_cursorIndexOfStoryId) ? "" : _cursor.getString(_cursorIndexOfStoryId),
            _cursor.getInt(_cursorIndexOfIsSynced) != 0));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM stories_pages_status", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result set gives 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows is discarded.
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
