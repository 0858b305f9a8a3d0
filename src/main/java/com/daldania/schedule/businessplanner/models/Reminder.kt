package com.daldania.schedule.businessplanner.models

/** A reminder: minutes before the start and its type (0 = notification). */
data class Reminder(val minutes: Int, val type: Int)
