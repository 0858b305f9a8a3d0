/*
 * Defines the app's Room database for event types, events and themes, built once and shared
 * through getDatabase. The build registers migrations from schema version 1 to 3 and a creation
 * callback. When the database file is first created, that callback seeds a default event type on a
 * separate worker thread and marks the seeding done in preferences. clearInstance drops the cached
 * reference so the next getDatabase call builds a fresh object.
 */
package com.daldania.schedule.businessplanner.mydatabases

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import b9.AppUtils
import com.daldania.schedule.businessplanner.R
import java.util.concurrent.Executors
import models.EventType
import app.calendar.store.EventDao
import app.calendar.store.EventTypeDao
import app.calendar.store.ThemeDao

abstract class EventsDatabase : RoomDatabase() {

    /**
     * The event types' DAO; the default event type is seeded through it.
     */
    abstract fun getEventTypeDao(): EventTypeDao

    abstract fun getOccurrenceDao(): EventDao

    abstract fun getThemeDao(): ThemeDao

    companion object {
        /**
         * Cached database object; it stays null until getDatabase first runs or after
         * clearInstance.
         */
        private var instance: EventsDatabase? = null

        fun clearInstance() {
            instance = null
        }

        /**
         * The new columns are NOT NULL with defaults, so rows already in the events table get
         * priority 0, alarm_reminder 0 and an empty url instead of failing the ALTER.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

                database.execSQL("ALTER TABLE events ADD COLUMN priority INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE events ADD COLUMN alarm_reminder INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE events ADD COLUMN url TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Room needs a registered path for every version step it upgrades through, so this empty
         * step lets a version-2 file open at version 3 with its data kept.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // No schema changes between versions 2 and 3
            }
        }


        fun getDatabase(context: Context): EventsDatabase {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from building two databases.
                synchronized(EventsDatabase::class) {
                    if (instance == null) {
                        instance =
                            Room.databaseBuilder(
                                context.applicationContext,
                                EventsDatabase::class.java,
                                "events.db"
                            )

                                .addCallback(object : RoomDatabase.Callback() {


                                    // Room calls this only when the file is first created, not on
                                    // upgrades, so the default event type is seeded exactly once
                                    // per fresh database.
                                    override fun onCreate(db: SupportSQLiteDatabase) {
                                        super.onCreate(db)
                                        scheduleSeed(context)
                                    }

                                })
                                .addMigrations(MIGRATION_1_2)
                                .addMigrations(MIGRATION_2_3)
                                .build()
                        val db = instance!!
                        // Enables write-ahead logging on the open helper, which lets reads run
                        // alongside a write.
                        db.openHelper.setWriteAheadLoggingEnabled(true)
                    }
                }
            }
            return instance!!


        }

        private fun scheduleSeed(context: Context) {
            // The seed runs on its own thread because it writes through the DAO, which would
            // re-enter the database that is still being opened in this callback.
            val executor = Executors.newSingleThreadScheduledExecutor()
            executor.execute {
                insertDefaultEvent(context)
            }
            // The worker ends once the seeding has run.
            executor.shutdown()
        }

        private fun insertDefaultEvent(context: Context) {
            val defaultEventName = context.resources.getString(R.string.txt_default)
            // The seeded type always has id 1, its title from the R.string.txt_default resource
            // and the colour stored as the default in preferences.
            val defaultEvent = EventType(
                id = 1,
                title = defaultEventName,
                color = AppUtils.getPreferences(context).getDefaultColor()
            )
            instance!!.getEventTypeDao().insert(defaultEvent)
            // Records in preferences that the default type has been written.
            AppUtils.getPreferences(context).setDefaultSeeded("1")


        }

    }
}
