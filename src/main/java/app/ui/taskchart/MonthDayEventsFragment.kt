/*
 * Shows one month as a six-week grid of days, each holding the tasks that touch it, with a list of
 * the selected day's tasks below. The month comes from the day_code argument. reloadEvents asks
 * the task repository for the whole grid span, builds the 42 day cells on the UI thread, then
 * redraws the grid and the list. Tapping a day changes only selectedCode and rebuilds the list
 * from cells already loaded, then reports the day to the listener given to setListener. The list
 * adapter is created on the first list draw and refilled on later draws.
 */
package app.ui.taskchart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import activity.ThemedActivity
import app.attrs.ViewIds
import app.calendar.MonthDayEventAdapter
import app.calendar.store.EventsListener
import app.dialogs.EventDetailDialog
import calendar.support.DateFormatter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.CustomMonthView
import com.daldania.schedule.businessplanner.models.DayMonthly
import com.daldania.schedule.businessplanner.models.EventMonthDay
import com.simplemobiletools.commons.views.MyRecyclerView
import helpers.AppUtils
import listeners.EventsChangeListener
import model.Task2
import org.joda.time.DateTime

/** One month page: the month grid with each day's events, and the chosen day's list (delete/share by selection). */
class MonthDayEventsFragment : Fragment(), MonthDayEventAdapter.EventClickListener, EventsChangeListener {

    private var listener: EventsListener? = null
    /**
     * Day code (yyyyMMdd) read from the arguments; the grid uses only its year and month.
     */
    private var dayCode = ""
    /**
     * Day code whose tasks the list shows; a code outside the 42 loaded cells gives an empty list.
     */
    private var selectedCode = ""
    /**
     * The 42 cells of the last load, in grid order; empty until the first load returns.
     */
    private var days = ArrayList<DayMonthly>()
    private var adapter: MonthDayEventAdapter? = null
    private var root: View? = null

    fun setListener(listener: EventsListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dayCode = requireArguments().getString("day_code") ?: DateFormatter.todayCode()
        val month = DateFormatter.parseDayCode(dayCode)
        val today = DateTime()
        // In the current month, today starts selected; in any other month, the argument's own day
        // code does.
        selectedCode = if (today.year == month.year && today.monthOfYear == month.monthOfYear) DateFormatter.todayCode() else dayCode
        val view = inflater.inflate(R.layout.fragment_month_day_events, container, false)
        view.findViewById<CustomMonthView>(ViewIds.monthViewCustom).apply {
            selectedCode = this@MonthDayEventsFragment.selectedCode
            setListener(object : CustomMonthView.DayClickListener {
                override fun onDayClick(day: DayMonthly) {
                    // A tap redraws only the list, because the cells already hold every day's
                    // tasks, so no reload is needed before the listener is told.
                    this@MonthDayEventsFragment.selectedCode = day.code
                    showDayList()
                    listener?.onDaySelected(day.code)
                }
            })
        }
        root = view
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up tasks changed while the page was hidden.
        reloadEvents()
    }

    /** Loads the 42 days the grid shows (from the week start on or before the 1st) and redraws grid and list. */
    fun reloadEvents() {
        // A detached fragment has no context, and nothing loads then.
        val context = context ?: return
        val first = DateFormatter.parseDayCode(dayCode).withDayOfMonth(1).withTimeAtStartOfDay()
        // Joda numbers Monday 1 to Sunday 7. With Sunday first, % 7 maps Sunday to 0 and Wednesday
        // to 3; with Monday first, Wednesday gives 2 and Sunday 6. The grid starts that many days
        // before the 1st.
        val shift = if (AppUtils.getPreferences(context).isSundayFirst()) first.dayOfWeek % 7 else first.dayOfWeek - 1
        val gridStart = first.minusDays(shift)
        // One query runs from the first second of the grid's first day to the last second of day
        // gridStart plus 41. At most 6 leading days plus 31 days is 37, which fits within 42.
        AppUtils.getTaskRepository(context).loadTasks(
            DateFormatter.dayStartTimestamp(gridStart), DateFormatter.dayEndTimestamp(gridStart.plusDays(41))
        ) { events ->
            activity?.runOnUiThread { showMonth(gridStart, first, events) }
        }
    }

    private fun showMonth(gridStart: DateTime, first: DateTime, events: ArrayList<Task2>) {
        val view = root ?: return
        // The load may return after the view is gone or the fragment is removed, and the result is
        // dropped then.
        if (!isAdded) return
        val todayCode = DateFormatter.todayCode()
        days = ArrayList((0 until 42).map { i ->
            val day = gridStart.plusDays(i)
            val start = DateFormatter.dayStartTimestamp(day)
            val end = DateFormatter.dayEndTimestamp(day)
            val code = DateFormatter.toDayCode(day)
            // A task joins a day when it starts by the day's last second and either ends at or
            // after the day's first second or starts inside the day. A task from 23:00 to 01:00
            // the next morning shows on both days. The flags mark days in the page's month and
            // today.
            DayMonthly(day.dayOfMonth, day.monthOfYear == first.monthOfYear, code == todayCode, code,
                ArrayList(events.filter { it.getStartTS() <= end && (it.getEndTS() >= start || it.getStartTS() >= start) }))
        })
        view.findViewById<CustomMonthView>(ViewIds.monthViewCustom).setDays(days, true)
        showDayList()
    }

    private fun showDayList() {
        val view = root ?: return
        val dayEvents = days.firstOrNull { it.code == selectedCode }?.dayEvents ?: ArrayList()
        // Rows are sorted by start time, and only the first row is built with true.
        val items = ArrayList(dayEvents.sortedBy { it.getStartTS() }.mapIndexed { i, event -> EventMonthDay(event, i == 0) })
        view.findViewById<TextView>(ViewIds.tvMonthDayEmpty).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val current = adapter
        // The adapter is made once; later draws only replace its rows.
        if (current == null) {
            val recycler = view.findViewById<MyRecyclerView>(ViewIds.rvMonthDayEvents)
            // The host activity must be a ThemedActivity, or this cast throws; row clicks on
            // anything but an EventMonthDay are ignored.
            adapter = MonthDayEventAdapter(requireActivity() as ThemedActivity, items, true, null, this, this, recycler) {
                (it as? EventMonthDay)?.let { row -> onEventClick(row.event) }
            }
            recycler.adapter = adapter
        } else {
            current.updateListItems(items)
        }
    }

    override fun onEventClick(event: Task2) {
        EventDetailDialog(requireActivity() as ThemedActivity, event).show()
    }

    override fun onEventsChanged() {
        // Any change to the stored tasks reloads the whole grid span.
        reloadEvents()
    }
}
