package com.daldania.schedule.businessplanner.models

import android.util.Range

/** A timed event's minute range in the day view, and its column among the events it overlaps. */
data class EventWeeklyView(
    val range: Range<Int>,
    var slot: Int = 0,
    var slot_max: Int = 0,
    var collisions: ArrayList<Long> = ArrayList()
)
