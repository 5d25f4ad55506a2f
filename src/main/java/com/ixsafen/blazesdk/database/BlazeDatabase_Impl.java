/*
 * Implements BlazeDatabase on Room's open-helper API. createOpenHelper builds a version 7
 * callback: createAllTables runs BlazeDatabaseMigrations.CREATE_TABLES and records the identity
 * hash, and onOpen hands the connection to Room and starts invalidation tracking. dropAllTables
 * and clearAllTables act on the TABLES list. Each DAO is created on first request and then reused
 * for the database's lifetime.
 */
package com.ixsafen.blazesdk.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixsafen.blazesdk.AnalyticsDoNotTrackDao;
import com.ixsafen.blazesdk.AnalyticsDoNotTrackDaoImpl;
import com.ixsafen.blazesdk.AnalyticsEventStore;
import com.ixsafen.blazesdk.AnalyticsEventStoreImpl;
import com.ixsafen.blazesdk.InteractionStatusDao;
import com.ixsafen.blazesdk.InteractionStatusDaoImpl;
import com.ixsafen.blazesdk.MomentLikedStatusDao;
import com.ixsafen.blazesdk.MomentLikedStatusDaoImpl;
import com.ixsafen.blazesdk.MomentViewedDao;
import com.ixsafen.blazesdk.MomentViewedDaoImpl;
import com.ixsafen.blazesdk.StoryPageDao;
import com.ixsafen.blazesdk.StoryPageDaoImpl;

import java.util.HashMap;

/**
 * Room implementation of BlazeDatabase, in the form Room's compiler writes.
 */
public final class BlazeDatabase_Impl extends BlazeDatabase {
  /**
   * Volatile so that the double-checked getters below publish a fully built DAO to other threads.
   */
  private volatile AnalyticsEventStore _analyticsEventStore;
  private volatile AnalyticsDoNotTrackDao _analyticsDoNotTrackDao;
  private volatile StoryPageDao _storyPageDao;
  private volatile MomentLikedStatusDao _momentLikedStatusDao;
  private volatile MomentViewedDao _momentViewedDao;
  private volatile InteractionStatusDao _interactionStatusDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares 7 with the version stored in the file to decide whether to create the tables,
    // migrate them or, when no migration path exists, fall back.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only for a brand-new file; reusing the shared list keeps it in step with the
        // migration.
        for (String sql : BlazeDatabaseMigrations.INSTANCE.getCREATE_TABLES()) {
          db.execSQL(sql);
        }
        // room_master_table holds the identity hash under the fixed row id 42, which Room reads
        // back on open to check that the stored schema matches.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1a2e5c7d9f0blaze7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the tables named in TABLES, so a table missing from that list survives a
        // destructive reset.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Assigning mDatabase first gives the base class the live connection; the tracker then
        // observes changes on that connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1a2e5c7d9f0blaze7", "b1a2e5c7d9f0blaze7");
    // The helper factory from the configuration creates the actual SQLite helper, wired to the
    // callback above and to the configured file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Must list every table that CREATE_TABLES creates, because dropping, clearing and change
   * tracking all work from this array alone.
   */
  private static final String[] TABLES = {"analytics_track", "analytics_do_not_track", "interactions_status",
      "stories_pages_status", "moments_liked_status", "moments_viewed"};

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean there are no shadow tables and no views, so only the tables in TABLES
    // are tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // false tells Room there are no foreign keys to defer, which holds for the shown schema; every
    // row of each listed table is deleted.
    performClear(false, TABLES);
  }

  @Override
  @NonNull
  public AnalyticsEventStore getAnalyticsTrackDao() {
    // Checks without the lock first, then rechecks under the database lock, so two threads racing
    // here still create a single DAO; the getters below follow the same pattern.
    if (_analyticsEventStore == null) {
      synchronized (this) {
        if (_analyticsEventStore == null) {
          _analyticsEventStore = new AnalyticsEventStoreImpl(this);
        }
      }
    }
    return _analyticsEventStore;
  }

  @Override
  @NonNull
  public AnalyticsDoNotTrackDao getAnalyticsDoNotTrackDao() {
    if (_analyticsDoNotTrackDao == null) {
      synchronized (this) {
        if (_analyticsDoNotTrackDao == null) {
          _analyticsDoNotTrackDao = new AnalyticsDoNotTrackDaoImpl(this);
        }
      }
    }
    return _analyticsDoNotTrackDao;
  }

  @Override
  @NonNull
  public StoryPageDao getStoryPageDao() {
    if (_storyPageDao == null) {
      synchronized (this) {
        if (_storyPageDao == null) {
          _storyPageDao = new StoryPageDaoImpl(this);
        }
      }
    }
    return _storyPageDao;
  }

  @Override
  @NonNull
  public MomentLikedStatusDao getMomentsLikedDao() {
    if (_momentLikedStatusDao == null) {
      synchronized (this) {
        if (_momentLikedStatusDao == null) {
          _momentLikedStatusDao = new MomentLikedStatusDaoImpl(this);
        }
      }
    }
    return _momentLikedStatusDao;
  }

  @Override
  @NonNull
  public MomentViewedDao getMomentsViewedDao() {
    if (_momentViewedDao == null) {
      synchronized (this) {
        if (_momentViewedDao == null) {
          _momentViewedDao = new MomentViewedDaoImpl(this);
        }
      }
    }
    return _momentViewedDao;
  }

  @Override
  @NonNull
  public InteractionStatusDao getInteractionStatusDao() {
    if (_interactionStatusDao == null) {
      synchronized (this) {
        if (_interactionStatusDao == null) {
          _interactionStatusDao = new InteractionStatusDaoImpl(this);
        }
      }
    }
    return _interactionStatusDao;
  }
}
