package com.daldania.schedule.businessplanner.mydatabases.themedatabase

import androidx.room.h0_2

/**
 * This class declares no DAOs or members, and its companion object is empty.
 */
abstract class ThemeDatabase :h0_2() {
    

    companion object {
    }
}
