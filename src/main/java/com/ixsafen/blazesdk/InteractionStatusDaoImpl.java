/*
 * Runs inserts, value updates and full deletes on the interactions_status table. Each write first
 * checks that it is not inside a suspending transaction. It then borrows a shared prepared
 * statement, runs it in a transaction and releases it, so repeated calls reuse one compiled
 * statement.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus;

/**
 * Room implementation of the interactions_status DAO, in the form Room's compiler writes.
 */
public final class InteractionStatusDaoImpl implements InteractionStatusDao {
  public final RoomDatabase database;
  /**
   * Holds the same database as the database field, under a second name.
   */
  public final RoomDatabase __db;
  public final InteractionStatusInsertionAdapter insertionAdapter;
  private final InteractionStatusUpdateStatement __preparedStmtOfUpdateValue;
  private final InteractionStatusDeleteStatement __preparedStmtOfDeleteAll;

  public InteractionStatusDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.__db = database;
    this.insertionAdapter = new InteractionStatusInsertionAdapter(database);
    this.__preparedStmtOfUpdateValue = new InteractionStatusUpdateStatement(database);
    this.__preparedStmtOfDeleteAll = new InteractionStatusDeleteStatement(database);
  }

  public long insert(final InteractionStatus status) {
    database.assertNotSuspendingTransaction();
    // Hands the insert to InteractionStatusInsertCallable and returns its result as a Long.
    return (Long) new InteractionStatusInsertCallable(this, status).call();
  }

  public int updateValue(final String interactionId, final String value) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValue.acquire();
    // Bind positions are 1-based: 1 is the new value and 2 is the interaction id. A null value
    // stores SQL NULL.
    if (value == null) _stmt.bindNull(1); else _stmt.bindString(1, value);
    _stmt.bindString(2, interactionId);
    // The outer finally releases the statement even when the transaction throws, so the shared
    // statement is never left acquired.
    try {
      database.beginTransaction();
      try {
        // The count of changed rows, which is 0 when no row has that interaction id.
        final int _result = _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateValue.release(_stmt);
    }
  }

  /**
   * Empties the table in a single statement, following the same acquire, transaction and release
   * steps as updateValue.
   */
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
