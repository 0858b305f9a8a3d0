/*
 * Builds the events database for Room. createOpenHelper supplies a delegate that creates, drops
 * and opens the two tables. RoomOpenHelper uses that delegate together with the identity hash to
 * create the file or check it on open. The invalidation tracker watches the same two tables. The
 * DAO getters build each DAO once, on first use, and share it across threads, while clearAllTables
 * empties both tables in one transaction.
 */
package com.daldania.schedule.businessplanner.mydatabases;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.calendar.store.EventDao;
import app.calendar.store.EventDaoImpl;
import app.calendar.store.EventTypeDao;
import app.calendar.store.EventTypeDaoImpl;
import app.calendar.store.ThemeDao;

import java.util.HashMap;

/**
 * The class Room.databaseBuilder looks up for EventsDatabase, written by hand the way Room's
 * generator writes it: version 3 of events.db, its tables and its DAOs.
 */
public final class EventsDatabase_Impl extends EventsDatabase {
  /**
   * The schema version given to the delegate. RoomOpenHelper compares it with the file's version
   * to decide whether to migrate.
   */
  static final int VERSION = 3;

  /**
   * Written to room_master_table on create and compared on every open; a file holding a different
   * hash is refused. It is passed as both the current and the legacy hash.
   */
  static final String IDENTITY_HASH = "events-db-3";

  /**
   * volatile, so a DAO built under the lock is seen fully built by other threads.
   */
  private volatile EventDao occurrenceDao;

  private volatile EventTypeDao eventTypeDao;

  private volatile ThemeDao themeDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps this from failing on a file that already has the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `start_ts` INTEGER NOT NULL, `end_ts` INTEGER NOT NULL, `title` TEXT, `location` TEXT, `description` TEXT, `reminder_1_minutes` INTEGER NOT NULL, `reminder_2_minutes` INTEGER NOT NULL, `reminder_3_minutes` INTEGER NOT NULL, `reminder_1_type` INTEGER NOT NULL, `reminder_2_type` INTEGER NOT NULL, `reminder_3_type` INTEGER NOT NULL, `repeat_interval` INTEGER NOT NULL, `repeat_rule` INTEGER NOT NULL, `repeat_limit` INTEGER NOT NULL, `repetition_exceptions` TEXT, `attendees` TEXT, `import_id` TEXT, `time_zone` TEXT, `flags` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `event_type_name` TEXT, `parent_id` INTEGER NOT NULL, `last_updated` INTEGER NOT NULL, `source` TEXT, `availability` INTEGER NOT NULL, `color` INTEGER NOT NULL, `type` INTEGER NOT NULL, `interesting_id` INTEGER NOT NULL, `enable_notify_interesting` INTEGER NOT NULL, `sub_task` TEXT, `complete_status` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `alarm_reminder` INTEGER NOT NULL, `url` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_types` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `color` INTEGER NOT NULL, `caldav_calendar_id` INTEGER NOT NULL, `caldav_display_name` TEXT NOT NULL, `sync_type` INTEGER NOT NULL)");
        // The master table's row stores IDENTITY_HASH for the check on later opens. INSERT OR
        // REPLACE overwrites any earlier row.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room rebuilds the file destructively. room_master_table stays and is rewritten
        // when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `event_types`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder run after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0; _i < mCallbacks.size(); _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The file name comes from the builder's configuration, and RoomOpenHelper wraps the delegate
    // as the SQLite callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
        .builder(configuration.context)
        .name(configuration.name)
        .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH))
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views. Observers can watch the two named tables
    // only.
    return new InvalidationTracker(this, new HashMap<String, String>(0),
        new HashMap<String, java.util.Set<String>>(0), "events", "event_types");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // endTransaction in the finally block rolls both deletes back unless setTransactionSuccessful
    // was reached.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `event_types`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public EventTypeDao getEventTypeDao() {
    // Double-checked locking. The unlocked read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one. The other two getters follow
    // the same pattern.
    if (eventTypeDao == null) {
      synchronized (this) {
        if (eventTypeDao == null) {
          eventTypeDao = new EventTypeDaoImpl(this);
        }
      }
    }
    return eventTypeDao;
  }

  @Override
  public EventDao getOccurrenceDao() {
    if (occurrenceDao == null) {
      synchronized (this) {
        if (occurrenceDao == null) {
          occurrenceDao = new EventDaoImpl(this);
        }
      }
    }
    return occurrenceDao;
  }

  @Override
  public ThemeDao getThemeDao() {
    if (themeDao == null) {
      synchronized (this) {
        if (themeDao == null) {
          themeDao = new ThemeDao() { };
        }
      }
    }
    return themeDao;
  }
}
