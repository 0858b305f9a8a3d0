/*
 * Configures the task widget: rows come from MyWidgetTaskService, the title is a fixed string, and
 * entries whose isTask is true count as listed, whether done or not.
 */
package com.daldania.schedule.businessplanner.myhelpers

import android.content.Context
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myservices.MyWidgetTaskService
import k9.Task2

/** The task widget: today's tasks, done or not. */
class MyWidgetTaskProvider : MyWidgetTodayProvider() {
    override val rowsService = MyWidgetTaskService::class.java

    override fun title(context: Context) = context.getString(R.string.txt_widget_task_title)

    override fun isListed(task: Task2) = task.isTask
}
