package com.daldania.schedule.businessplanner.models

/** A task or event row of a widget list; times in seconds. */
data class ListEvent(
    val id: Long,
    val startTS: Long,
    val endTS: Long,
    val title: String,
    val description: String,
    val isAllDay: Boolean,
    val color: Int,
    val location: String,
    val isPastEvent: Boolean,
    val isRepeatable: Boolean,
    val isTask: Boolean,
    val isTaskCompleted: Boolean
) : ListItem()
