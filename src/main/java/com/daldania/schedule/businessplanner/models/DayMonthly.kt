package com.daldania.schedule.businessplanner.models

/** A day cell of the month and week-day grids (the grids read no field of it). */
class DayMonthly
