/*
 * Declares an abstract Room database base class with an empty companion.
 */
package com.daldania.schedule.businessplanner.mydatabases.themedatabase

import androidx.room.RoomDatabase

abstract class ThemeDatabase :RoomDatabase() {
    

    companion object {
    }
}
