package com.daldania.schedule.businessplanner.models

/** A device calendar (CalendarContract.Calendars row). */
data class CalDAVCalendar(
    val id: Int,
    val displayName: String,
    val accountName: String,
    val ownerName: String,
    var color: Int,
    val accessLevel: Int
) {
    val fullTitle get() = "$displayName ($accountName)"

    fun canWrite() = accessLevel >= android.provider.CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR
}
