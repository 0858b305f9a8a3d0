/*
 * Supplies rows to a collection widget listing today's tasks. onDataSetChanged asks the task
 * repository for events between the start and end of today, sorts them through a chain of
 * comparators, keeps only task entries as ListEvent rows and stores that list in adapterItem.
 * getCount and getViewAt then read adapterItem. Each row shows the title in the task's colour,
 * struck through with a done icon when completed, and carries a fill-in intent with the task id.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import calendar.support.DateFormatter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.ListEvent
import com.daldania.schedule.businessplanner.models.ListItem
import com.daldania.schedule.businessplanner.myactivity.FirstOpenActivity
import entities.Task2
import helpers.AppUtils
import comparisons.CompareUtils
import widgets.RemoteViewsHelper

class TaskWidgetFactory(private val context: Context, private val intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Replaced as a whole by applyItems on each data refresh, never edited in place.
     */
    private var adapterItem = ArrayList<ListItem>()

    override fun getCount(): Int {
        return adapterItem.size
    }

    /**
     * If the entry is not a ListEvent or the position is out of range, the exception is printed
     * and an unfilled row is returned.
     */
    override fun getViewAt(position: Int): RemoteViews {
        val rv = RemoteViews(context.packageName, R.layout.view_row_item_task_widget)

        try {
            val item = adapterItem[position]
            val taskItem = item as ListEvent
            fillTaskRow(rv, taskItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return rv
    }

    override fun getViewTypeCount(): Int {
        // Every row uses the single layout view_row_item_task_widget.
        return 1
    }

    /**
     * Ids are row positions, so an id follows the slot, not the task in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    @SuppressLint("SimpleDateFormat")
    private fun fillTaskRow(rv: RemoteViews, item: ListEvent) {
        RemoteViewsHelper.setText(rv, R.id.tvTitleTaskWidget, item.title)

        rv.setTextColor(R.id.tvTitleTaskWidget, item.color)
        // Each branch sets the full paint flag set, so an incomplete task explicitly drops
        // strike-through rather than keeping whatever the view had.
        if (item.isTaskCompleted) {
            rv.setInt(R.id.tvTitleTaskWidget, "setPaintFlags", Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
            rv.setImageViewResource(R.id.imTaskCheckWidget, R.drawable.icon_task_done_widget_item)
        }else{
            rv.setImageViewResource(R.id.imTaskCheckWidget, R.drawable.icon_task_not_done_widget_item)
            rv.setInt(R.id.tvTitleTaskWidget, "setPaintFlags",Paint.ANTI_ALIAS_FLAG)
        }
      // The check icon is tinted with the task colour in both states.
      RemoteViewsHelper.applyColorFilter(rv,R.id.imTaskCheckWidget,item.color)

        // The extras are merged into the click template of the collection view; "event_id"
        // identifies the tapped task.
        val fillInIntent = Intent(this.context, FirstOpenActivity::class.java).apply {
            putExtra("event_id",item.id)
        }
        rv.setOnClickFillInIntent(R.id.linearTaskWidgetItemParent, fillInIntent)

    }


    companion object {

        private fun applyItems(
            taskWidgetFactory: TaskWidgetFactory,
            items: ArrayList<ListItem>,
        ) {
            // Swaps the list reference; getCount and getViewAt see the new rows only after this
            // runs inside the repository callback.
            taskWidgetFactory.adapterItem = items
        }
    }

    fun getContext(): Context {
        return context
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onDataSetChanged() {
        AppUtils.getTaskRepository(getContext()).getEvents(
            DateFormatter.dayStartTimestamp(DateFormatter.today()),
            DateFormatter.dayEndTimestamp(DateFormatter.today())
        ) { tasks ->
            val listSize = tasks.size
            // Capacity is an upper bound, because entries that are not tasks are skipped below.
            val adapterItems = ArrayList<ListItem>(listSize)
            // Sort by start time, then end time, title and label
            val startTimeComparator = StartTimeComparator()
            // Each wrapper consults its inner comparator first and uses its own key only on a tie.
            // The effective order is start time, end time, title, then label.
            val endTimeComparator = EndTimeComparator(startTimeComparator)
            val titleComparator = TitleComparator(endTimeComparator)
            // Selects location instead of description as the last tie-break key.
            val labelAlternative = AppUtils.getConfig(getContext()).useAlternativeLabel
            for (task in tasks.sortedWith(LabelComparator(titleComparator, labelAlternative))) {
                if (task.isTask) {
                    // Only entries with isTask set become rows. id must be non-null here, because
                    // !! throws otherwise, and any repeatInterval above 0 marks the row as
                    // repeating.
                    adapterItems.add(
                        ListEvent(
                            task.id!!,
                            task.startTime,
                            task.endTime,
                            task.title,
                            task.description,
                            task.isAllDay,
                            task.color,
                            task.location,

                            task.isPastEvent,
                            task.repeatInterval > 0,
                            task.isTask,

                            task.isTaskCompleted
                        )
                    )
                }
            }

            applyItems(this, adapterItems)
        }
    }
    private class TitleComparator(private val comparator: Comparator<Task2>) : Comparator<Task2> {
        override fun compare(o1: Task2, o2: Task2): Int {
            val compareValue = comparator.compare(o1, o2)
            return if (compareValue == 0) {
                CompareUtils.compareValues(o1.title, o2.title)
            } else {
                compareValue
            }
        }
    }
    private class EndTimeComparator(private val comparator: Comparator<Task2>) : Comparator<Task2> {
        override fun compare(o1: Task2, o2: Task2): Int {
            val compareValue = comparator.compare(o1, o2)
            return if (compareValue == 0) {
                // An all-day task is compared by the end of the day containing its endTime, rather
                // than its raw endTime.
                CompareUtils.compareValues(
                    if (o1.isAllDay) DateFormatter.dayEndTimestamp(
                        DateFormatter.dateFromTimestamp(
                            o1.endTime
                        )
                    ) else o1.endTime,
                    if (o2.isAllDay) DateFormatter.dayEndTimestamp(
                        DateFormatter.dateFromTimestamp(
                            o2.endTime
                        )
                    ) else o2.endTime
                )
            } else {
                compareValue
            }
        }
    }
    private class StartTimeComparator : Comparator<Task2> {
        override fun compare(o1: Task2, o2: Task2): Int {
            // An all-day task sorts as one unit before its day's start. For a timed task starting
            // exactly at day start S, the all-day task gets S-1 and so comes first.
            return CompareUtils.compareValues(
                if (o1.isAllDay) DateFormatter.dayStartTimestamp(DateFormatter.dateFromTimestamp(o1.startTime)) - 1 else o1.startTime,
                if (o2.isAllDay) DateFormatter.dayStartTimestamp(DateFormatter.dateFromTimestamp(o2.startTime)) - 1 else o2.startTime
            )
        }
    }
    private class LabelComparator(private val comparator: Comparator<Task2>, private val labelAlternative: Boolean) : Comparator<Task2> {
        override fun compare(o1: Task2, o2: Task2): Int {
            val compareValue = comparator.compare(o1, o2)
            return if (compareValue == 0) {
                CompareUtils.compareValues(
                    if (labelAlternative) o1.location else o1.description,
                    if (labelAlternative) o2.location else o2.description
                )
            } else {
                compareValue
            }
        }
    }
    /**
     * Returning null lets the widget host show its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

}
