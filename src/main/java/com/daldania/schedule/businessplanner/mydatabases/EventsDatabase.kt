package com.daldania.schedule.businessplanner.mydatabases

import android.content.Context
import androidx.room.g0_2
import androidx.room.h0_2
import b9.AppUtils
import c1.g_2
import com.daldania.schedule.businessplanner.R
import java.util.concurrent.Executors
import k9.EventType
import app.calendar.store.EventDao
import app.calendar.store.EventTypeDao
import app.calendar.store.ThemeDao
import z0.b_2

abstract class EventsDatabase : h0_2() {

    /**
     * Returns the EventTypeDao, not EventDao. The default event type is seeded through it.
     */
    abstract fun getEventDao(): EventTypeDao

    abstract fun getOccurrenceDao(): EventDao

    abstract fun getThemeDao(): ThemeDao

    companion object {
        private var instance: EventsDatabase? = null

        fun clearInstance() {
            instance = null
        }

        /**
         * Each added column is NOT NULL, so each needs a DEFAULT to fill existing rows when a
         * version 1 file is upgraded.
         */
        private val MIGRATION_1_2 = object : b_2(1, 2) {
            override fun a(database: g_2) {

                database.C("ALTER TABLE events ADD COLUMN priority INTEGER NOT NULL DEFAULT 0")
                database.C("ALTER TABLE events ADD COLUMN alarm_reminder INTEGER NOT NULL DEFAULT 0")
                database.C("ALTER TABLE events ADD COLUMN url INTEGER NOT NULL DEFAULT ''")
            }
        }

        /**
         * This step is empty but still registered, so a version 2 file has a path to version 3.
         */
        private val MIGRATION_2_3 = object : b_2(2, 3) {
            override fun a(database: g_2) {
                // No schema changes between versions 2 and 3
            }
        }


        /**
         * The inner null check stops two threads that both passed the outer check from building a
         * second database.
         */
        fun getDatabase(context: Context): EventsDatabase {
            if (instance == null) {
                synchronized(EventsDatabase::class) {
                    if (instance == null) {
                        instance =
                            g0_2.a(
                                context.applicationContext,
                                EventsDatabase::class.java,
                                "events.db"
                            )

                                .a(object : h0_2.b_2() {


                                    // insertDefaultEvent reads instance, so seeding is handed to
                                    // another thread rather than run inside the builder callback.
                                    override fun a(db: g_2) {
                                        super.a(db)
                                        scheduleSeed(context)
                                    }

                                })
                                .b(MIGRATION_1_2)
                                .b(MIGRATION_2_3)
                                .d()
                        val db = instance!!
                        db.l().setWriteAheadLoggingEnabled(true)
                    }
                }
            }
            return instance!!


        }

        private fun scheduleSeed(context: Context) {
            val executor = Executors.newSingleThreadScheduledExecutor()
            executor.execute {
                insertDefaultEvent(context)
            }
        }

        /**
         * The default event type is inserted with the fixed id 1, a name from R.string.txt_default
         * and the preferred default color.
         */
        private fun insertDefaultEvent(context: Context) {
            val defaultEventName = context.resources.getString(R.string.txt_default)
            val defaultEvent = EventType(
                id = 1,
                WEventTypeTitle = defaultEventName,
                color = AppUtils.getPreferences(context).getDefaultColor()
            )
            instance!!.getEventDao().insert(defaultEvent)
            // This flag is written only after insert returns, so a throwing insert leaves it
            // unset.
            AppUtils.getPreferences(context).setDefaultSeeded("1")


        }

    }
}
