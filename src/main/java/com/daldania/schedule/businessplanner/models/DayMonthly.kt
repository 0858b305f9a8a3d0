package com.daldania.schedule.businessplanner.models

import model.Task2

/** A day cell of the month and week-day grids: day of month, day code, whether it is in the shown month / today, its events. */
class DayMonthly(
    val value: Int = 0,
    val isThisMonth: Boolean = false,
    val isToday: Boolean = false,
    val code: String = "",
    var dayEvents: ArrayList<Task2> = ArrayList()
)
