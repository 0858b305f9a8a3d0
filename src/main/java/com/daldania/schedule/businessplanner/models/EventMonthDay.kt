package com.daldania.schedule.businessplanner.models

import model.Task2

/** A row of the month agenda: an event, and whether the row shows its day badge. */
data class EventMonthDay(val event: Task2, val isShowDay: Boolean)
