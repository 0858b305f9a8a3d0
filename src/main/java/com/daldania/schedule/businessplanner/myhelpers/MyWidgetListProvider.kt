/*
 * Configures the list widget for the shared today provider: rows come from MyWidgetListService,
 * the title is a fixed string, and any not-done entry of today counts as listed.
 */
package com.daldania.schedule.businessplanner.myhelpers

import android.content.Context
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myservices.MyWidgetListService
import k9.Task2

/** The list widget: today's tasks that are not done. */
class MyWidgetListProvider : MyWidgetTodayProvider() {
    override val rowsService = MyWidgetListService::class.java

    override fun title(context: Context) = context.getString(R.string.txt_widget_list_title)

    override fun isListed(task: Task2) = !task.isDone
}
