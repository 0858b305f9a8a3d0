/*
 * Configures the monthly widget: it uses the list widget's rows service, takes the current month
 * and year as its title (formatted anew at each update), and counts not-done entries as listed.
 */
package com.daldania.schedule.businessplanner.myhelpers

import android.content.Context
import com.daldania.schedule.businessplanner.myservices.MyWidgetListService
import k9.Task2
import org.joda.time.DateTime

/** The monthly widget: the month and today's tasks that are not done. */
class MyWidgetMonthlyProvider : MyWidgetTodayProvider() {
    override val rowsService = MyWidgetListService::class.java

    override fun title(context: Context): String = DateTime.now().toString("MMMM yyyy")

    override fun isListed(task: Task2) = !task.isDone
}
