package com.daldania.schedule.businessplanner.models

/** A holiday calendar to pick: its shown title and the value handed back. */
data class HolidayItem(val title: String, val value: String)
