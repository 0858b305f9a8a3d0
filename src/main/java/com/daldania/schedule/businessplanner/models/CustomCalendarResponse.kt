/*
 * Wraps calendar metadata with its list of entries.
 */
package com.daldania.schedule.businessplanner.models

import java.util.ArrayList

/**
 * Only colorTag is nullable; data defaults to empty.
 */
data class CustomCalendarResponse(
    val version: String,
    val lastModified: String,
    val server: String,
    val name: String,
    val colorTag: String?,
    val data: ArrayList<CustomCalendarData> = ArrayList(),
    val urlRoot : String
)
