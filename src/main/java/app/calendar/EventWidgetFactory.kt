/*
 * Supplies the rows of a home-screen collection widget that lists today's tasks. onDataSetChanged
 * loads tasks between today's start and end timestamps from the task repository and sorts them
 * with a chain of comparators. It skips done tasks and stores the rest as ListEvent items in
 * events. getCount and getViewAt read that list, and fillRowViews fills each row's text, colours
 * and click fill-in intent. events changes only when the loadTasks callback runs, so the rows show
 * the last load that completed.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.helpers.AppUtils
import app.tasks.Task
import app.widgets.RemoteViewsHelper
import calendar.support.DateFormatter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.ListEvent
import com.daldania.schedule.businessplanner.models.ListItem
import com.daldania.schedule.businessplanner.myactivity.FirstOpenActivity
import java.text.SimpleDateFormat
import java.util.Comparator

class EventWidgetFactory(
    val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Declared as ListItem, yet getViewAt casts every entry to ListEvent; this holds only because
     * onDataSetChanged adds nothing but ListEvent objects.
     */
    private var events = ArrayList<ListItem>()
    private var weekStartDay = AppUtils.getConfig(context).weekStartDay

    init {
        reloadWeekStartDay()
    }

    override fun onCreate() {}

    override fun onDataSetChanged() {
        reloadWeekStartDay()
        val appDataManager = AppUtils.getTaskRepository(context)
        val todayStartTS = DateFormatter.dayStartTimestamp(DateFormatter.today())
        val todayEndTS = DateFormatter.dayEndTimestamp(DateFormatter.today())
        appDataManager.loadTasks(todayStartTS, todayEndTS) { tasks ->
            val listItems = ArrayList<ListItem>(tasks.size)

            // order by start time, then end time, then title, then text or subtitle
            val startTimeComparator = StartTimeComparator()
            // The comparators wrap one another from the inside out: text wraps title, title wraps
            // end, end wraps start. Start time is therefore compared first, and each outer key is
            // consulted only on a tie.
            val endTimeComparator: Comparator<Task> = EndTimeComparator(startTimeComparator)
            val titleComparator = TitleComparator(endTimeComparator)
            val textComparator: Comparator<Task> =
                TextComparator(titleComparator, AppUtils.getConfig(context).sortByText)
            val sortedEvents = tasks.sortedWith(textComparator)
            for (task in sortedEvents) {
                // Done tasks never reach the widget, so the isTaskCompleted passed below is always false.
                if (task.isDone) {
                    continue
                }
                // The !! throws if the repository returns a task with a null id.
                val id = task.id!!
                val startTS = task.startTs
                val endTS = task.endTs
                val listEvent = ListEvent(
                    id,
                    startTS,
                    endTS,
                    task.title,
                    task.subtitle,
                    task.isAllDay,
                    task.color,
                    task.text,
                    task.isPastEvent,
                    task.isRepeating,
                    task.isTask,
                    task.isTaskCompleted
                )
                listItems.add(listEvent)
            }
            // The whole list is swapped in one assignment after the loop, so a row never reads a
            // half-built list.
            events = listItems
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun fillRowViews(itemView: RemoteViews, event: ListEvent) {

        RemoteViewsHelper.setText(itemView, R.id.tvNameEvent, event.title)
        itemView.setTextColor(R.id.tvNameEvent, event.color)
        if (event.isAllDay) {
            val allDayString = context.resources.getString(R.string.txt_all_day)
            RemoteViewsHelper.setText(itemView, R.id.tvStartTimeEvent, allDayString)
        } else {
            // The division by 1000 turns milliseconds into seconds, the unit the subtraction from
            // startTS assumes; the later division by 60 gives whole minutes.
            val currentTS = System.currentTimeMillis() / 1000L
            val timeLeftInMin = (event.startTS - currentTS) / 60L
            val inTime = context.getString(R.string.txt_in_time)
            // A start 30 minutes ahead gives the minutes form. A start 150 minutes ahead gives
            // hours = 2, because integer division truncates. A start 90 minutes in the past gives
            // -90 / 60 = -1 hours.
            val timeString = if (timeLeftInMin in 1..59) {
                val minuteString = context.getString(R.string.minutes_raw)
                "$inTime $timeLeftInMin $minuteString"
            } else {
                val hours = timeLeftInMin / 60L
                val hourString = context.getString(R.string.hours_raw)
                "$inTime $hours $hourString"
            }
            // HH:mm is a 24-hour pattern, and it uses the default locale and time zone; a new
            // formatter is built for each row.
            val sdf = SimpleDateFormat("HH:mm")
            val beginTime = sdf.format(DateFormatter.at(event.startTS).toDate())
            val finishTime = sdf.format(DateFormatter.at(event.endTS).toDate())
            RemoteViewsHelper.setText(
                itemView,
                R.id.tvStartTimeEvent,
                "$timeString ($beginTime - $finishTime)"
            )
        }
        RemoteViewsHelper.applyColorFilter(itemView, R.id.imColorEventWidget, event.color)
        RemoteViewsHelper.applyColorFilter(itemView, R.id.imEventItemColorBar, event.color)
        // The extras set here are merged into the pending-intent template of the widget's list, so
        // one template can serve every row.
        val clickEventIntent = Intent(context, FirstOpenActivity::class.java)
        clickEventIntent.putExtra("event_id", event.id)
        clickEventIntent.putExtra("event_occurrence_ts", event.startTS)
        itemView.setOnClickFillInIntent(R.id.linearDateEventWidgetHolder, clickEventIntent)
    }

    override fun getViewAt(position: Int): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.view_row_item_day_event_widget)

        // position indexes the events list directly, so it must be below getCount().
        fillRowViews(rv, events[position] as ListEvent)

        return rv
    }

    /**
     * Returning null lets the widget host show its default loading view.
     */
    override fun getLoadingView(): Nothing? {
        return null
    }

    override fun getCount(): Int {
        return events.size
    }

    /**
     * Every row uses the same layout, so there is one view type.
     */
    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are positions, so an id follows the row index rather than the event; they are not stable.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun onDestroy() {}

    private fun reloadWeekStartDay() {
        weekStartDay = AppUtils.getConfig(context).weekStartDay
    }

    /**
     * Titles are compared only when the inner chain ties; compareValues places a null title before
     * any non-null one.
     */
    private class TitleComparator(private val nextComparator: Comparator<Task>) :
        Comparator<Task> {
        override fun compare(a: Task, b: Task): Int {
            val result = nextComparator.compare(a, b)
            return if (result != 0)
                result
            else
                compareValues(a.title, b.title)
        }
    }

    /**
     * An all-day task is moved to one second before its day starts, so it sorts ahead of every
     * timed task that day, even one starting at 00:00.
     */
    private class StartTimeComparator : Comparator<Task> {
        override fun compare(a: Task, b: Task): Int {
            val aStartTS =
                if (a.isAllDay) DateFormatter.dayStartTimestamp(DateFormatter.dayOf(a.startTs)) - 1L else a.startTs
            val bStartTS =
                if (b.isAllDay) DateFormatter.dayStartTimestamp(DateFormatter.dayOf(b.startTs)) - 1L else b.startTs
            return compareValues(aStartTS, bStartTS)
        }
    }

    /**
     * All-day tasks compare by the end of the day that holds their endTs, so two all-day tasks
     * ending on the same day tie here.
     */
    private class EndTimeComparator(private val nextComparator: Comparator<Task>) :
        Comparator<Task> {
        override fun compare(a: Task, b: Task): Int {
            val result: Int = nextComparator.compare(a, b)
            if (result != 0)
                return result
            val aEndTS =
                if (a.isAllDay) DateFormatter.dayEndTimestamp(DateFormatter.dayOf(a.endTs)) else a.endTs
            val bEndTS =
                if (b.isAllDay) DateFormatter.dayEndTimestamp(DateFormatter.dayOf(b.endTs)) else b.endTs
            return compareValues(aEndTS, bEndTS)
        }
    }

    /**
     * This is the outermost comparator in the chain and breaks only ties that survive start time,
     * end time and title.
     */
    private class TextComparator(
        private val nextComparator: Comparator<Task>,
        private val compareByText: Boolean
    ) : Comparator<Task> {
        override fun compare(a: Task, b: Task): Int {
            val result: Int = nextComparator.compare(a, b)
            return if (result != 0)
                result
            else
                compareValues(
                    if (compareByText) a.text else a.subtitle,
                    if (compareByText) b.text else b.subtitle
                )
        }
    }
}
