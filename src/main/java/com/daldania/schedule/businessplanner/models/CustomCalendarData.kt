/*
 * Mutable data class holding one calendar entry's twelve fields.
 */
package com.daldania.schedule.businessplanner.models

/**
 * All properties are var, so equality and hashCode shift after mutation.
 */
data class CustomCalendarData(
    var id: Long,
    var supperSunday: Boolean,
    var teamMatch: String,
    var score_title: String,
    var date_time: String,
    var timestamp: Long,
    var nameStadium: String,
    var mapStadium: String,
    var hightlights: String,
    var score_all: String,
    var lineups: String,
    var des: String
)
