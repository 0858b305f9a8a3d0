/*
 * Reads its week start from the fragment arguments in onCreateView and builds the header days
 * there. Events are loaded on every onResume, refresh and prefetch. A load asks the task
 * repository for the whole shown range and hands the result, on the UI thread, to showEvents.
 * showEvents clears the old event views and places new ones in the hour grid by start time and
 * length. Scroll is shared through the DayEventListener: the page reports its scroll while its
 * menu is visible and, when autoScroll is on, starts at the listener's offset.
 */
package app.ui.taskchart

import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import app.attrs.ViewIds
import app.calendar.store.DayEventListener
import calendar.support.DateFormatter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.MyCustomScrollView
import com.daldania.schedule.businessplanner.customviews.MyCustomWeekDayViewWrapper
import com.daldania.schedule.businessplanner.models.DayMonthly
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import helpers.AppUtils
import model.Task2
import org.joda.time.DateTime

/**
 * One page of the week view: the days from "week_start_timestamp" (seconds; weeklyViewDays of them),
 * a header of day numbers (a tap opens that day) and the hour grid with each timed event in its day column.
 */
class DayEventsFragment : Fragment() {

    private var listener: DayEventListener? = null
    private var weekStart = 0L
    /**
     * When false, onResume keeps the page's current scroll instead of jumping to the listener's
     * offset.
     */
    private var autoScroll = true
    /**
     * Null before onCreateView, and refresh and showEvents return early while it is.
     */
    private var root: View? = null
    private var scrollView: MyCustomScrollView? = null

    fun setListener(listener: DayEventListener) {
        this.listener = listener
    }

    fun getScrollListener() = listener

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
    }

    fun scrollToY(y: Int) {
        scrollView?.scrollY = y
    }

    /** A neighbour page follows the shown page's scroll. */
    fun updateDay(y: Int) = scrollToY(y)

    fun prefetch() = loadEvents()

    /** Lays the page out again for a new hour height. */
    fun refresh() {
        val view = root ?: return
        // The grid is at least 24 hour rows tall; with an hour height of 60 px that is 1440 px.
        view.findViewById<FrameLayout>(ViewIds.weekEventsHolder).getChildAt(0).minimumHeight = (AppUtils.getHourHeight(view.context) * 24).toInt()
        view.requestLayout()
        loadEvents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        weekStart = requireArguments().getLong("week_start_timestamp")
        val view = inflater.inflate(R.layout.fragment_week_events, container, false)
        root = view
        view.findViewById<FrameLayout>(ViewIds.weekEventsHolder).getChildAt(0).minimumHeight = (AppUtils.getHourHeight(view.context) * 24).toInt()
        scrollView = view.findViewById<MyCustomScrollView>(ViewIds.scrollWeekEvents).apply {
            setOnScrollviewListener(object : MyCustomScrollView.OnScrollViewListener {
                override fun onScrolled(scrollView: MyCustomScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
                    // Only the page whose menu is visible reports its scroll, so hidden neighbour
                    // pages do not move the host.
                    if (isMenuVisible) listener?.syncScrollY(y)
                }
            })
        }
        val start = DateFormatter.getDateTimeFromTS(weekStart)
        val todayCode = DateFormatter.todayCode()
        // One header day per shown day from the week start; the one whose day code equals today's
        // is marked as today.
        val days = ArrayList((0 until AppUtils.getPreferences(view.context).getWeeklyViewDays()).map {
            val day = start.plusDays(it)
            DayMonthly(day.dayOfMonth, true, DateFormatter.toDayCode(day) == todayCode, DateFormatter.toDayCode(day))
        })
        view.findViewById<MyCustomWeekDayViewWrapper>(ViewIds.weekDaysHeader).setDays(days, null, null,
            object : MyCustomWeekDayViewWrapper.DayClickListener {
                override fun onDaySelected(dayMonthly: DayMonthly) {
                    (activity as? MainActivity)?.openDayView(dayMonthly.code)
                }
            })
        return view
    }

    override fun onResume() {
        super.onResume()
        loadEvents()
        if (autoScroll) listener?.let { scrollToY(it.getScrollOffset()) }
    }

    private fun loadEvents() {
        val context = context ?: return
        val count = AppUtils.getPreferences(context).getWeeklyViewDays()
        // The range ends at the end of the last shown day, so with 7 days it runs from weekStart
        // to the end of the sixth day after it.
        val end = DateFormatter.dayEndTimestamp(DateFormatter.getDateTimeFromTS(weekStart).plusDays(count - 1))
        // The result is posted to the UI thread because showEvents touches views. Once the
        // fragment is detached, activity is null and the result is dropped.
        AppUtils.getTaskRepository(context).loadTasks(weekStart, end) { events ->
            activity?.runOnUiThread { showEvents(events, count) }
        }
    }

    /**
     * Day columns span the page, as the header's do: WeekHolderFragment shows the hour labels left of the pages,
     * so CustomWeeklyViewGrid's own label column (width of "20:00" plus two margins) is moved out of view.
     */
    private fun showEvents(events: ArrayList<Task2>, count: Int) {
        val view = root ?: return
        val holder = view.findViewById<FrameLayout>(ViewIds.weekEventsHolder)
        // Before the first layout the holder width is 0, which would give zero-width columns, so
        // drawing waits for the next layout and retries with the same events.
        if (holder.width == 0) return holder.doOnNextLayout { showEvents(events, count) }
        // Child 0 is the grid and every later child is an event from an earlier load; removing
        // them keeps reloads from stacking.
        holder.removeViews(1, holder.childCount - 1)
        val res = view.resources
        val bounds = Rect()
        val label = DateFormatter.formatTime(view.context, DateTime().withTime(20, 0, 0, 0))
        Paint().apply { textSize = res.getDimensionPixelSize(R.dimen.smaller_text_size).toFloat() }.getTextBounds(label, 0, label.length, bounds)
        // Example: a label 40 px wide with an 8 px base_margin gives an offset of 56, so the grid
        // shifts 56 px left and grows 56 px wider, which keeps its right edge on the holder's.
        val offset = bounds.width() + res.getDimensionPixelSize(R.dimen.base_margin) * 2
        holder.getChildAt(0).apply {
            translationX = -offset.toFloat()
            layoutParams.width = holder.width + offset
        }
        val columnWidth = holder.width
        val hourHeight = AppUtils.getHourHeight(view.context)
        val start = DateFormatter.getDateTimeFromTS(weekStart)
        for (i in 0 until count) {
            val dayStart = DateFormatter.dayStartTimestamp(start.plusDays(i))
            val dayEnd = DateFormatter.dayEndTimestamp(start.plusDays(i))
            // Only timed events that start within this day are drawn, and only in the column of
            // their start day, even if they run past midnight.
            events.filter { !it.isAllDay() && it.getStartTS() in dayStart..dayEnd }.forEach { event ->
                val top = (event.getStartTS() - dayStart) / 3600f * hourHeight
                // Half an hour is the minimum height: a 10-minute event at 60 px per hour would be
                // 10 px but is drawn 30 px tall.
                val height = maxOf((event.getEndTS() - event.getStartTS()) / 3600f * hourHeight, hourHeight / 2)
                val item = LayoutInflater.from(view.context).inflate(R.layout.week_event_item, holder, false) as TextView
                item.text = event.getTitle()
                item.setBackgroundColor(event.getColor())
                item.layoutParams = FrameLayout.LayoutParams(columnWidth / count, height.toInt())
                // Example: with a 700 px holder and 7 days, day i = 2 starts at x 200 and is 100
                // px wide.
                item.x = i * columnWidth / count.toFloat()
                item.y = top
                holder.addView(item)
            }
        }
    }
}
