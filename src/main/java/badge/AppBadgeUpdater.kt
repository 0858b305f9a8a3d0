/*
 * Counts unfinished tasks due from the epoch to the end of today and sends that count, the package
 * name and the launcher activity's class name in one broadcast. The broadcast is sent from the
 * repository's callback, so the count reflects the tasks when the load completes.
 */
package badge

import android.content.Context
import android.content.Intent
import calendar.support.TaskRepository
import org.joda.time.DateTime

/**
 * Sets the launcher icon's badge to the number of unfinished tasks up to the end of today, through
 * the launchers' badge broadcast (launchers without it show the notification dot instead).
 */
object AppBadgeUpdater {
    fun update(context: Context) {
        // withTime keeps today's date and sets 23:59:59, so tasks later today still count;
        // dividing by 1000 gives the seconds the repository takes.
        val endOfToday = DateTime().withTime(23, 59, 59, 0).millis / 1000
        // Starting at 0 includes every overdue task, however old.
        TaskRepository(context).loadTasks(0, endOfToday) { tasks ->
            val count = tasks.count { it.isTask() && !it.isCompleted() }
            // Without a launcher activity, no broadcast is sent.
            val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.className ?: return@loadTasks
            context.sendBroadcast(
                Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    .putExtra("badge_count", count)
                    .putExtra("badge_count_package_name", context.packageName)
                    .putExtra("badge_count_class_name", launcher)
            )
        }
    }
}
