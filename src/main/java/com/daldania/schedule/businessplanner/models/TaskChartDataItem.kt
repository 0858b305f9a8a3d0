package com.daldania.schedule.businessplanner.models

import org.joda.time.DateTime

/** One day of the task chart's lists and how many tasks fall on it. */
data class TaskChartDataItem(val dateTime: DateTime, var count: Int)
