package com.daldania.schedule.businessplanner.models

/** A tag chip of the task list: the tag's id (-1 for "all"), title and colour. */
data class TaskTagItem(val id: Long, val name: String, val color: Int)
