/*
 * Shows one day's timed events as coloured markers on an hour grid inside a vertical scroll view,
 * with all-day events in rows above it, and supports pinch-to-zoom, tap-to-add and
 * drag-to-reschedule. onCreateView and onViewCreated build the layout, measure the hour-label
 * gutter into textBounds and set up the single day column. onResume fills colorCache and calls
 * reloadEvents, whose EventLoader answers through onEventsLoaded. That list goes to applyEvents
 * for sorting and then to layoutEvents, which gives each event a minute range and a side-by-side
 * slot before inflating the markers. hourHeight, textBounds, events and the all-day row lists are
 * shared by every layout pass and are rebuilt by refreshLayout whenever the zoom changes.
 */
package app.ui.taskchart

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.view.DragEvent
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.LongSparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.attrs.ViewIds
import app.calendar.store.DayEventListener
import app.calendar.store.EventsLoadedListener
import app.dialogs.AddNewDialog
import app.dialogs.EventDetailDialog
import calendar.support.CalendarConfig
import calendar.support.DateFormatter
import calendar.support.EventLoader
import calendar.support.Preferences
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.MyCustomScrollView
import com.daldania.schedule.businessplanner.customviews.MyDailyViewCustom
import com.daldania.schedule.businessplanner.models.EventWeeklyView
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import commons.AppExecutors
import entities.Task2
import extensions.ColorResolver
import extensions.ColorUtils
import extensions.ContextUtils
import extensions.DrawableUtils
import extensions.ImageTinter
import extensions.resetView
import extensions.runWhenLaidOut
import extensions.show
import extensions.showIf
import extensions.toDayNumber
import helpers.AppUtils
import helpers.DateTimeUtils
import helpers.EventRangeHelper
import helpers.TextViewHelper
import org.joda.time.DateTime
import org.joda.time.Days
import units.DensityUtils
import comparisons.CompareUtils
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * The lateinit fields res, config, inflater, rootView and scrollView are assigned in onCreateView
 * and onViewCreated, so layoutEvents, refreshLayout and the marker helpers must not run before the
 * view has been created.
 */
@SuppressLint("InflateParams")
class DayViewFragment : Fragment(), EventsLoadedListener {
    /**
     * Host hooks for syncing scroll position, hour height and header height, and for supplying the
     * starting scroll offset and available height; when null, every one of these calls is skipped
     * and the fallbacks (0) are used.
     */
    var callback: DayEventListener? = null

    /**
     * When true, updateNowMarker scrolls so the current-time marker sits in the vertical middle of
     * the root view.
     */
    var autoScroll = true
    /**
     * When true, past events are not faded and updateNowMarker removes the marker without adding a
     * new one.
     */
    private var hidden = false

    /**
     * Highlight added by the most recent single tap; the next tap cancels its animation and resets
     * it before placing a new one.
     */
    private var tapIndicatorView: View? = null

    private lateinit var res: Resources
    private lateinit var config: Preferences

    /**
     * Whether overflowing all-day events are laid out in their own rows instead of being folded
     * into a "+N" marker; flipped by onExpandToggle and forced on by expandAllDay.
     */
    private var expanded = false

    private lateinit var scrollView: MyCustomScrollView
    private lateinit var dayHolder: RelativeLayout

    /**
     * Pixels per hour from AppUtils.getHourHeight; every vertical position is minutes times
     * hourHeight / 60, and refreshLayout re-reads it after a zoom change.
     */
    private var hourHeight = 0f
    /**
     * Fallback colour for all-day events whose calendar has no cached colour, and the now-marker
     * tint outside dark mode.
     */
    private var defaultColor = 0

    /**
     * Hash of the last list accepted by onEventsLoaded; a list with the same hash is ignored, so
     * repeated identical loads don't rebuild the views. Starts at 0.
     */
    private var lastEventsHash = 0

    /**
     * Vertical finger span at the previous onScale call; the next call measures its change against
     * this value.
     */
    private var scaleSpan = 0f
    /**
     * Focus y as a fraction of the scroll view height, captured at pinch start; e.g. focus 300 in
     * a 1200 px view gives 0.25.
     */
    private var focusFraction = 0f
    /**
     * Height of one grid row from weekly_view_row_height; scale times rowHeight times 24 gives the
     * zoomed day height that onScale and setMenuVisibility compare with the scroll view.
     */
    private var rowHeight = 0f
    /**
     * Screen height in pixels, stored at pinch start and used as the divisor that turns span
     * changes into a scale delta.
     */
    private var scrollOffset = 0
    /**
     * Content position, in hours, that lay under the pinch focus when the pinch began; onScale
     * scrolls so the same hour stays under the focus.
     */
    private var scrollBase = 0f
    /**
     * Last scale written to preferences; onScale only relays out when the new scale differs by
     * more than scaleThreshold.
     */
    private var lastScale = 0f
    /**
     * True from onScaleBegin until handleScaleTouch sees ACTION_UP or ACTION_CANCEL, which
     * re-enables scrolling.
     */
    private var scaling = false

    /**
     * Set in onDestroyView and cleared again in onViewCreated; while true, loads and header-height
     * callbacks are ignored.
     */
    private var destroyed = false
    /**
     * Mirrors the last setMenuVisibility value; scroll and header heights are pushed to callback
     * only while it is true.
     */
    private var menuVisible = false
    /**
     * Set near the end of onViewCreated; scrollToY and setMenuVisibility do nothing before it.
     */
    private var viewReady = false

    private lateinit var rootView: View
    /**
     * Current-time marker inside relativeDayContent; it is removed and re-inflated on every
     * updateNowMarker call.
     */
    private var nowMarker: ImageView? = null
    /**
     * 0 when the viewed day is today, otherwise -1, which makes updateNowMarker return at once.
     */
    private var nowColumnIndex = -1

    private val dragLabel = "event_id_label"
    /**
     * Marker currently being dragged; DayDragListener accepts ACTION_DRAG_STARTED only for this
     * view, and it is cleared when the drag ends.
     */
    private var dragSourceView: View? = null

    /**
     * Delay before the tap indicator fades out, 5 seconds.
     */
    private val hideDelayMs = 5000L
    /**
     * Lower and upper bounds for the hour-height scale stored in preferences; onScale clamps every
     * new value into this range.
     */
    private val minHourHeight = 0.75f
    private val maxHourHeight = 5.0f
    /**
     * Minimum scale change that triggers a relayout, so tiny finger jitter doesn't rebuild all
     * markers.
     */
    private val scaleThreshold = 0.01f
    /**
     * Width of the allowed scale range, 4.25; a span change equal to the full screen height moves
     * the scale across the whole range.
     */
    private val scaleRange = 5.0f - 0.75f

    /**
     * Number of all-day views the first all-day row takes before further events fold into the "+N"
     * marker.
     */
    private val maxVisibleAllDay = 3

    /**
     * Main-thread handler used only for the delayed fade of the tap indicator, so clearing all its
     * messages cancels just that fade.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * All-day row views and, at the same index, the set of day indices already taken in that row;
     * layoutEvents resets both to one entry each, and addAllDayEvent grows them together.
     */
    private val allDayColumns = ArrayList<LinearLayout>()
    private val allDayOccupied = ArrayList<HashSet<Int>>()

    /**
     * Last sorted event list; refreshLayout lays it out again after a zoom change without
     * reloading.
     */
    private var events = ArrayList<Task2>()

    /**
     * Holds the single day column from addDayColumn; layout code always reads index 0.
     */
    private val dayColumns = ArrayList<RelativeLayout>()

    /**
     * Colour per calendar or label id, filled in onResume from the task repository; markers look
     * up event.calendarId() here.
     */
    private val colorCache = LongSparseArray<Int>()
    /**
     * Day code to (event id to EventWeeklyView) for the current layout pass; insertion order
     * follows the sorted events and is cleared at the start of every layoutEvents.
     */
    private val eventViewsByDay = LinkedHashMap<String, LinkedHashMap<Long, EventWeeklyView>>()

    /**
     * Start of the viewed day from DateFormatter.dayStartTimestamp; addAllDayEvent compares it
     * with DateTimeUtils.toSeconds values and adds WEEK_SECONDS to it, so it is used in that same
     * unit.
     */
    private var dayStartMillis: Long = 0
    /**
     * Day code passed in the "day_code" argument; it identifies the viewed day for loading,
     * tap-to-add and the column tag.
     */
    private var dayCode: String = ""

    /**
     * Bounds of the formatted 20:00 hour label; its width plus two base margins is the left gutter
     * that every marker, indicator and all-day view is shifted by.
     */
    private val textBounds = Rect()
    private var paused: Boolean = false
    /**
     * When true, events that report isPast are drawn with blended, faded colours.
     */
    private var tintEvents: Boolean = true
    private var compactMode: Boolean = false

    /**
     * Drag listener on each timed marker. Because ACTION_DRAG_STARTED returns true only for
     * dragSourceView, other markers don't take part in the drag. The source is shown again on drop
     * or when the drag ends without success, and dragSourceView is always cleared at the end so
     * the next long press starts clean.
     */
    inner class DayDragListener : View.OnDragListener {
        override fun onDrag(
            view: View,
            dragEvent: DragEvent
        ): Boolean {
            return when (dragEvent.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    dragSourceView == view
                }
                DragEvent.ACTION_DRAG_LOCATION -> true
                DragEvent.ACTION_DROP -> {
                    view.show()
                    true
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    if (!dragEvent.result) {
                        view.show()
                    }
                    dragSourceView = null
                    true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    view.resetView()
                    false
                }
                else -> false
            }
        }
    }

    /**
     * Forwards the scroll position to the host only while this fragment is menu-visible, so
     * instances that are not marked visible don't overwrite the shared position.
     */
    private fun notifyScroll(
        scrollY: Int
    ) {
        if (context != null && menuVisible) {
            callback?.syncScrollY(scrollY)
        }
    }

    /**
     * Pinch zoom over the scroll view. onScale turns the change in vertical span into a new scale:
     * scaleDelta = (previous span - current span) / screen height. Spreading fingers makes the
     * delta negative and raises the scale. For example, on a 2000 px screen a 200 px wider span
     * gives -0.1, so the scale rises by 4.25 × 0.1 = 0.425 before it is clamped to 0.75..5.0.
     */
    private fun createScaleDetector(): ScaleGestureDetector =
        ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(d: ScaleGestureDetector): Boolean {
                    val scaleDelta = (scaleSpan - d.currentSpanY) / scrollOffset
                    scaleSpan = d.currentSpanY

                    var scale = (
                            config.hourHeightScale() - (scaleRange * scaleDelta))
                        .coerceAtMost(maxHourHeight)
                        .coerceAtLeast(minHourHeight)

                    // the 24 hours must not be shorter than the scroll view
                    if (scrollView.height > rowHeight * scale * 24) {
                        // Example: a 1200 px scroll view with rowHeight 40 and scale 1.0 gives 960
                        // px, which is too short, so the scale becomes 1200 / 24 / 40 = 1.25.
                        scale = scrollView.height / 24f / rowHeight
                    }

                    if (kotlin.math.abs(scale - lastScale) > scaleThreshold) {
                        lastScale = scale
                        config.setHourHeightScale(scale)
                        // refreshLayout re-reads hourHeight after the preference change and
                        // rebuilds every marker, so callback gets the new height afterwards.
                        refreshLayout()
                        callback?.setHourHeight(hourHeight.toInt())

                        // computeFittedHourHeight equals the scroll view height, so this keeps
                        // scrollBase's hour at the same focus fraction. Example: scrollBase 9 h,
                        // new hourHeight 150, fraction 0.25 of 1200 → 1350 - 300 = 1050.
                        val targetY = (scrollBase * hourHeight) - focusFraction * computeFittedHourHeight()
                        scrollView.scrollTo(0, targetY.toInt())

                    }
                    return super.onScale(d)
                }

                override fun onScaleBegin(d: ScaleGestureDetector): Boolean {
                    // Example: scrollY 600, focus 300 of a 1200 px view, hourHeight 100 → fraction
                    // 0.25, scrollBase (600 + 300) / 100 = 9 hours.
                    focusFraction = d.focusY / scrollView.height
                    val fittedHourHeight = computeFittedHourHeight()
                    scrollBase = (scrollView.scrollY + focusFraction * fittedHourHeight) / hourHeight
                    // Scrolling is locked during the pinch so the scroll view doesn't move with
                    // the fingers. handleScaleTouch unlocks it on ACTION_UP or ACTION_CANCEL.
                    scrollView.setScrollable(false)
                    scaleSpan = d.currentSpanY
                    lastScale = config.hourHeightScale()
                    scaling = true
                    val dm = ContextUtils.getScreenSize(requireContext())
                    scrollOffset = dm.y
                    return super.onScaleBegin(d)
                }
            }
        )

    /**
     * The nominal day height cancels out, so the result is the scroll view height whenever
     * hourHeight is non-zero; onScaleBegin and onScale both use it to place the focus point.
     */
    private fun computeFittedHourHeight(): Float {
        val nominal = hourHeight * 24
        val viewHeight = scrollView.height.toFloat()
        return nominal * (viewHeight / nominal)
    }

    /**
     * Ignored until onViewCreated has set viewReady and while the fragment is detached, since
     * scrollView may not exist yet.
     */
    fun scrollToY(y: Int) {

        if (viewReady && context != null) {
            scrollView.scrollY = y
        }
    }

    /**
     * EventLoader callback. The list's hashCode combines its elements' hashes, so an unchanged
     * list is dropped here. The hash is recorded before posting, and applyEvents runs through
     * runOnUiThread because it touches views. Exceptions such as requireActivity failing on a
     * detached fragment are printed and the list is skipped.
     */
    override fun onEventsLoaded(
        events: ArrayList<Task2>
    ) {
        val newHash = events.hashCode()

        if (newHash != lastEventsHash && !destroyed && context != null) {
            lastEventsHash = newHash
            try {
                requireActivity().
                runOnUiThread {
                    applyEvents(events)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs at the start of every layoutEvents: clearing the column removes old markers and the tap
     * indicator, and fresh tap and drop listeners are attached to the single column.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDayColumnListeners() {

        dayColumns[0].removeAllViews()

        val dayDetector = createGestureDetector(dayColumns[0])

        dayColumns[0].setOnTouchListener { v, event ->
            handleTouchGesture(dayDetector, v, event)
        }

        dayColumns[0].setOnDragListener { view, event ->
            handleDayDrop(view, event)
        }
    }

    /**
     * Stores the inflater for all later inflations and sizes the grid and column holder to 24
     * hours. hourHeight is truncated before multiplying, e.g. 60.7 px gives 60 × 24 = 1440. It
     * also routes all scroll view touches through the pinch detector.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        this.inflater = inflater

        val normalHourHeight =
            AppUtils.getHourHeight(requireContext()).toInt() * 24

        val view = inflater.inflate(
            R.layout.fragment_day,
            container,
            false
        )

        scrollView =
            view.findViewById(ViewIds.scrollDayEvents)


        view.findViewById<MyDailyViewCustom>(
            ViewIds.dailyViewCustom
        ).layoutParams.height = normalHourHeight

        view.findViewById<LinearLayout>(
            ViewIds.dayColumnsHolder
        ).layoutParams.height = normalHourHeight

        val scaleDetector = createScaleDetector()
        scrollView.setOnTouchListener { v, e ->
            handleScaleTouch(
                scaleDetector,
                v,
                e
            )
        }

        rootView = view

        return rootView
    }

    /**
     * Drop target for the day column. Only plain-text clips are accepted, which is what
     * startEventDrag produces. On drop the clip text is parsed as a task id and the drop y is
     * turned into an hour. The task is then moved on a background thread.
     */
    private fun handleDayDrop(
        view: View,
        event: DragEvent
    ): Boolean {
        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                event.clipDescription.hasMimeType(
                    ClipDescription.MIMETYPE_TEXT_PLAIN
                )
            }
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_LOCATION,
            DragEvent.ACTION_DRAG_EXITED,
            DragEvent.ACTION_DRAG_ENDED -> true
            DragEvent.ACTION_DROP -> {
                try {
                    val taskId =
                        event.clipData
                            .getItemAt(0)
                            .text
                            .toString()
                            .toLong()

                    // Truncated to whole hours, e.g. y 930 with hourHeight 100 gives hour 9.
                    val hour =
                        (event.y / hourHeight).toInt()

                    // Runs off the UI thread; context is re-checked because the fragment may
                    // detach before the lookup finishes, in which case nothing is saved.
                    AppExecutors.runOnBackground {
                        context?.let {
                            AppUtils.getEventDao(it)
                        }?.findById(taskId)?.let { task ->
                            val startDt =
                                DateFormatter.toDateTime(dayStartMillis)
                                    .withTime(
                                        hour,
                                        DateFormatter.toDateTime(task.startTs()).minuteOfHour,
                                        DateFormatter.toDateTime(task.startTs()).secondOfMinute,
                                        DateFormatter.toDateTime(task.startTs()).millisOfSecond
                                    )
                            // The new start keeps the original minute, second and millisecond, and
                            // the end is shifted by the same duration. Example: 14:25–15:10
                            // dropped on hour 9 becomes 09:25–10:10.
                            val newStart =
                                DateTimeUtils.toSeconds(startDt)
                            val newEnd =
                                newStart +
                                        (task.endTs() - task.startTs())

                            val colored =
                                task.copy(
                                    newStart,
                                    newEnd,
                                        ColorUtils.withAlpha(
                                            task.colorValue(),
                                            1
                                        )
                                )

                            context?.let {
                                AppUtils
                                    .getTaskRepository(it)
                                    ?.saveEvent(
                                        colored,
                                        true,
                                        false
                                    ) {
                                        // Reloading after the save makes onEventsLoaded receive
                                        // the moved task and redraw the column.
                                        reloadEvents()
                                    }
                            }
                        }
                    }

                    // True is returned as soon as the background work is queued, before the save
                    // completes; a clip that isn't a number lands in the catch and returns false.
                    true
                } catch (e: Exception) {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Logs whether a task or an event is being added, then opens the editor class chosen for
     * isTask with the tapped start time and a flag asking for a one-hour duration.
     */
    private fun openEventEditor(
        startTs: Long,
        isTask: Boolean
    ) {
        context?.let {
            val event =
                if (isTask) {
                    "view_daily_add_task"
                } else {
                    "view_daily_add_event"
                }
            AppUtils.logEvent(it, event)
        }

        Intent(context, CalendarConfig.getEditorClass(isTask)).apply {
            putExtra("new_event_start_ts", startTs)
            putExtra("new_event_set_hour_duration", true)
            startActivity(this)
        }
    }

    private fun handleScaleTouch(
        detector: ScaleGestureDetector,
        view: View?,
        event: MotionEvent
    ): Boolean {
        // Every event goes to the scale detector. ACTION_UP or ACTION_CANCEL is consumed only when
        // it ends a pinch, so ordinary scrolling and taps still reach the scroll view.
        detector.onTouchEvent(event)
        return when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scaling) {
                    scrollView.setScrollable(true)
                    scaling = false
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Flips expanded, rotates the arrow to 180° or back to 0° over 250 ms, and relays out so
     * addAllDayEvent either folds or spreads the overflowing all-day events.
     */
    private fun onExpandToggle(
        view: View?
    ) {
        expanded = !expanded
        val icon =
            rootView.findViewById<ImageView>(
                ViewIds.imShowAllEventAllDay
            )
        icon.animate()
            .rotation(if (expanded) 180f else 0f)
            .setDuration(250)
            .start()
        refreshLayout()
    }

    private fun checkDayOfYear() {
        val today = DateTime()
        val currentDayOfYear =
            today.dayOfYear().get()
        val viewingDayOfYear =
            DateFormatter.parseDayCode(dayCode)
                .dayOfYear().get()
    }

    /**
     * Sorts by start, then end, then title. Exact ties are broken by sortTitle or sortLocation
     * depending on the preference, e.g. two identical 9:00–10:00 events with the same title are
     * ordered by location when title sort is off. This order decides slot assignment and all-day
     * row placement in layoutEvents. The sorted copy is kept in events for refreshLayout.
     */
    private fun applyEvents(newEvents: ArrayList<Task2>) {
        if (context == null || activity == null || !isAdded) return

        val sortByTitle = config.isSortByTitle()

        val startEndComparator =
            Comparator<Task2> { lhs, rhs ->
                CompareUtils.compare(lhs.startTs(), rhs.startTs())
            }.thenComparator { lhs, rhs ->
                CompareUtils.compare(lhs.endTs(), rhs.endTs())
            }

        val eventComparator =
            startEndComparator.thenComparator { lhs, rhs ->
                CompareUtils.compare(lhs.title(), rhs.title())
            }

        val sortedEvents =
            newEvents.sortedWith { lhs, rhs ->
                var comparison = eventComparator.compare(lhs, rhs)

                if (comparison == 0) {
                    val lhsValue =
                        if (sortByTitle) lhs.sortTitle()
                        else lhs.sortLocation()
                    val rhsValue =
                        if (sortByTitle) rhs.sortTitle()
                        else rhs.sortLocation()

                    comparison =
                        CompareUtils.compare(lhsValue, rhsValue)
                }

                comparison
            }

        events = ArrayList(sortedEvents)
        layoutEvents(events)
    }

    /**
     * Relays out only while the fragment is not menu-visible, letting the host update instances
     * that are not marked visible.
     */
    fun refreshLayoutIfHidden() {
        if (!menuVisible) {
            refreshLayout()
        }
    }

    /**
     * Re-reads hourHeight and sizes the scroll view, grid and columns. The content is the larger
     * of the 24-hour height and the scroll view height plus one dp, and the scroll view is set one
     * dp shorter. Example: hourHeight 100 and oneDp 3 give content 2400 and scroll view 2397. Then
     * all markers are rebuilt from events.
     */
    private fun refreshLayout() {
        val context = context ?: return

        hourHeight =
            AppUtils.getHourHeight(context)

        val oneDp =
            res.getDimension(R.dimen.one_dp).toInt()

        val fullHeight =
            hourHeight.toInt() * 24

        val targetSize = max(fullHeight, scrollView.height + oneDp)
        scrollView.layoutParams.height = targetSize - oneDp

        rootView.findViewById<MyDailyViewCustom>(
            ViewIds.dailyViewCustom
        ).layoutParams.height = targetSize

        rootView.findViewById<LinearLayout>(
            ViewIds.dayColumnsHolder
        ).layoutParams.height = targetSize

        layoutEvents(events)
    }

    /**
     * Builds one all-day marker, picks a free all-day row for the days it covers, and either shows
     * it, folds it into the "+N" marker, or places it in its row when expanded. Colours come from
     * colorCache by calendar id with defaultColor as fallback, and past events are faded unless
     * hidden is set.
     */
    @SuppressLint("NewApi", "SetTextI18n")
    private fun addAllDayEvent(
        event: Task2
    ) {
        val view =
            inflater.inflate(
                R.layout.week_all_day_event_marker,
                null,
                false
            ) as ConstraintLayout

        var color =
            colorCache.get(
                event.calendarId(),
                defaultColor
            )
        var textColor =
            ColorUtils.contrastColor(color)

        if (tintEvents && event.isPast() && !hidden) {
            color =
                ColorUtils.blend(
                    color,
                    0.25f
                )
            textColor =
                ColorUtils.blend(
                    textColor,
                    0.75f
                )
        }

        val drawable =
            ContextCompat.getDrawable(
                view.context,
                R.drawable.background_day_event
            )
        if (drawable != null) {
            DrawableUtils.tint(drawable, color)
        }
        view.background = drawable

        view.findViewById<TextView>(
            ViewIds.weekEventLabel
        ).apply {
            setTextColor(textColor)
            maxLines =
                if (event.isTask()) {
                    1
                } else {
                    2
                }
            text = event.title()

            TextViewHelper.setStrikeThrough(
                this,
                event.isDone
            )

            contentDescription = text
        }

        val icon =
            view.findViewById<ImageView>(
                ViewIds.imnWeekEventTask
            )
        icon.showIf(event.isTask())
        if (event.isTask()) {
            icon.setImageResource(
                if (event.isDone) {
                    R.drawable.icon_task_done
                } else {
                    R.drawable.icon_task_not_done
                }
            )
            ImageTinter.tint(icon, textColor)
        }

        var fromDayTs =
            DateTimeUtils.toSeconds(
                DateFormatter.toDateTime(event.startTs())
            )
        var toDayTs =
            DateTimeUtils.toSeconds(
                DateFormatter.toDateTime(event.endTs())
            )
        val firstDayTs = dayStartMillis
        // Start and end are clamped to a two-week window from the viewed day; a range that
        // collapses to one point exactly one week after the start is not drawn.
        val rangeEndTs = dayStartMillis + 2 * WEEK_SECONDS

        fromDayTs =
            max(fromDayTs, firstDayTs)
        toDayTs =
            min(toDayTs, rangeEndTs)
        if (fromDayTs == toDayTs && fromDayTs - firstDayTs == WEEK_SECONDS) {
            return
        }

        // True when the clamped end lies exactly at midnight, so an event ending at 00:00 doesn't
        // claim the following day.
        val hideGapAndEvent =
            DateFormatter.toDateTime(toDayTs) ==
                    DateFormatter.toDateTime(toDayTs)
                .withTimeAtStartOfDay()

        // Number of extra days covered, e.g. Mon 00:00 to Tue 00:00 gives 1, which the midnight
        // check below reduces to 0 so only one day index is used.
        var visibleDayCount = Days.daysBetween(
            DateFormatter.toDateTime(fromDayTs).toLocalDate(),
            DateFormatter.toDateTime(toDayTs).toLocalDate()
        ).days
        if (visibleDayCount == 1 && hideGapAndEvent) {
            visibleDayCount = 0
        }

        var showOnAllDaysLine = false
        var allDayRow = 0
        // Joda dayOfWeek is 1 for Monday through 7 for Sunday. With a Monday start, Monday maps to
        // 0 and Sunday to 6; with a Sunday start, Sunday 7 % 7 maps to 0 and Monday to 1.
        val startOfWeek = if (!config.startsOnSunday()) 1 else 0
        val daysToSkip =
            (DateFormatter.toDateTime(fromDayTs).dayOfWeek - startOfWeek) % 7
        val lastRow = allDayOccupied.size - 1

        // Scans rows from the top. The first row where every covered day index is free gets those
        // days marked. If the last row is busy, a new row is appended and the days are marked
        // there, with allDayRow becoming its index. Example: one row holding {0, 1} and an event
        // on day 1 gives a new row 1 holding {1}.
        run loop@ {
            (0..lastRow)
                .forEach { row ->
                    val daysSet =
                        allDayOccupied[row]

                    var rowIsFree = true

                    for (curDay in daysToSkip..(daysToSkip + visibleDayCount)) {
                        // check if the current AllDay row is available
                        if (daysSet.contains(curDay)) {
                            rowIsFree = false
                            break
                        }
                    }

                    allDayRow = row
                    for (curDay in daysToSkip..(daysToSkip + visibleDayCount)) {
                        if (rowIsFree) {
                            // mark all the days the event will span as occupied
                            daysSet.add(curDay)
                            showOnAllDaysLine = true
                        } else if (row == lastRow) {
                            // we need more space for the AllDay events
                            if (allDayOccupied.size == row + 1) {
                                // add new row to all days
                                allDayOccupied.add(HashSet())
                                addAllDayRow()
                                allDayRow++
                                showOnAllDaysLine = true

                            }

                            allDayOccupied.last().add(curDay)
                        }
                    }

                    if (showOnAllDaysLine || row == lastRow) {
                        return@loop
                    }
                }
        }

        val allDaysHolder = allDayColumns[0]
        // Left gutter: the hour-label width plus two base margins, shared with the timed markers.
        val gutterWidth = textBounds.width() + view.resources
            .getDimensionPixelSize(R.dimen.base_margin) * 2f

        // The first all-day row holds up to maxVisibleAllDay views no matter which row the scan
        // chose; later events use allDayRow only when expanded.
        if (allDaysHolder.childCount < maxVisibleAllDay) {
            allDaysHolder.addView(view)
            setupScrollListener()
            // show the event

            view.setOnClickListener {
                openAllDayEvent(view, event, it)
            }


            view.x = gutterWidth
        } else {
            // add a "+X" label
            val allDaysNumIcon =
                rootView.findViewById<ImageView>(
                    ViewIds.imShowAllEventAllDay
                )
            allDaysNumIcon.show()

            allDaysNumIcon.setImageResource(
                if (config.isDarkMode) {
                    R.drawable.icon_down_event_all_day_white
                } else {
                    R.drawable.icon_down_event_all_day
                }
            )
            // While collapsed, the view at index maxVisibleAllDay of the first row is the "+N"
            // marker. If it exists, its number is read with toDayNumber and written back one
            // higher, and this event is not added; the early return also skips the sizing below.
            if (!expanded) {

                val holder =
                    allDaysHolder.getChildAt(
                        maxVisibleAllDay
                    )


                if (holder != null) {
                    val title =
                        holder.findViewById<TextView>(
                            ViewIds.weekEventLabel
                        )
                    val number =
                        title.text.toDayNumber() + 1

                    title.text =
                        "+$number"

                    return
                }

                // No "+N" marker exists yet, so this event's own view is turned into one reading
                // "+1", with grey or white text, a cleared task icon and a plain background;
                // tapping it expands the all-day area.
                view.apply {
                    val textView =
                        findViewById<TextView>(
                            ViewIds.weekEventLabel
                        )
                    textView.setTextColor(
                        Color.parseColor(
                            if (config.isDarkMode) {
                                "#FFFFFF"
                            } else {
                                "#848484"
                            }
                        )
                    )
                    textView.text =
                        "+1"
                    findViewById<ImageView>(
                        ViewIds.imnWeekEventTask
                    ).resetView()
                    background =
                        ContextCompat.getDrawable(
                            context,
                            if (config.isDarkMode) {
                                R.drawable.background_day_event_dark
                            } else {
                                R.drawable.background_day_event
                            }
                        )
                }

                allDaysHolder.addView(view)
                view.setOnClickListener { expandAllDay(it) }
                view.id =
                    allDayRow

                view.x =
                    gutterWidth
            } else {
                // Expanded: the view goes into the row the occupancy scan chose and opens the
                // event detail when tapped.
                allDayColumns[allDayRow].addView(view)
                setupScrollListener()
                view.setOnClickListener {
                    openWeeklyEvent(view, event, it)
                }
                view.id =
                    allDayRow

                view.x =
                    gutterWidth
            }
        }

        // resize and position the newly added view
        val width =
            rootView.width - (textBounds.width() + view.resources
                .getDimensionPixelSize(R.dimen.base_margin) * 2)
        // The view spans the root width minus the gutter, with a one-dp gap below it; this needs
        // LinearLayout params, which the row holder provides.
        val params =
            view.layoutParams
                    as LinearLayout.LayoutParams

        params.bottomMargin =
            view.resources.getDimensionPixelSize(R.dimen.one_dp)
        params.width = width
    }

    /**
     * Opens the detail dialog for an all-day event in the first row after logging a task or event
     * edit. The marker's context must be a MainActivity, or the cast throws.
     */
    private fun openAllDayEvent(
        view: ConstraintLayout,
        event: Task2,
        it: View?
    ) {

        AppUtils.logEvent(
            view.context,
            if (event.isTask()) {
                "view_daily_edit_task"
            } else {
                "view_daily_edit_event"
            }
        )
        val activity =
            view.context as MainActivity
        val dialog =
            EventDetailDialog(
                activity,
                event
            )
        dialog.show()
    }

    /**
     * Called from the "+N" marker. Unlike onExpandToggle, it only sets expanded and does not
     * rotate the arrow.
     */
    private fun expandAllDay(it: View?) {
        expanded = true
        refreshLayout()
    }

    /**
     * Detail dialog for all-day events placed in expanded rows; it always logs the weekly edit
     * name, whether the item is a task or not.
     */
    private fun openWeeklyEvent(
        view: ConstraintLayout,
        event: Task2,
        it: View?
    ) {
        AppUtils.logEvent(
            view.context,
            "view_weekly_edit_event"
        )
        val activity =
            view.context as MainActivity
        val dialog =
            EventDetailDialog(
                activity,
                event
            )
        dialog.show()
    }

    /**
     * Detail dialog for timed markers in the day column, logging a task or event edit first.
     */
    private fun openDailyEvent(
        view: ConstraintLayout,
        event: Task2,
        it: View?
    ) {
        AppUtils.logEvent(
            view.context,
            if (event.isTask()) {
                "view_daily_edit_task"
            } else {
                "view_daily_edit_event"
            }
        )
        val activity =
            view.context as MainActivity
        val dialog =
            EventDetailDialog(
                activity,
                event
            )
        dialog.show()
    }

    /**
     * Redraws the current-time line on today's column only. The old marker is removed first, so
     * repeated calls leave one. The y position is the minute of the day times pixels per minute,
     * minus half the marker height. Example: 14:30 is minute 870, and with hourHeight 120 (2
     * px/min) y = 1740 - markerHeight / 2.
     */
    private fun updateNowMarker() {
        if (nowColumnIndex == -1) {
            return
        }

        val calendar =
            Calendar.getInstance()
        val minute =
            calendar.get(Calendar.HOUR_OF_DAY) * 60 +
                    calendar.get(Calendar.MINUTE)

        if (nowColumnIndex >= dayColumns.size) {
            nowMarker?.alpha = 0f
            return
        }

        nowMarker?.let {
            rootView.findViewById<RelativeLayout>(
                ViewIds.relativeDayContent
            ).removeView(it)
        }

        if (hidden) {
            return
        }

        val accent =
            if (config.isDarkMode) {
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            } else {
                defaultColor
            }

        val marker =
            inflater.inflate(
                R.layout.week_now_marker,
                null,
                false
            ) as ImageView

        ImageTinter.tint(marker, accent)

        rootView.findViewById<RelativeLayout>(
            ViewIds.relativeDayContent
        ).apply {
            // Inserted at child index 2 of relativeDayContent, which fixes its drawing order among
            // that layout's children.
            addView(marker, 2)
        }

        res.getDimension(R.dimen.base_margin)

        val markerHeight = res.getDimension(
                R.dimen.weekly_view_now_height
            ).toInt()

        val minuteToPx = hourHeight / 60

        val params =
            marker.layoutParams
                    as RelativeLayout.LayoutParams

        params.width = rootView.width -
                textBounds.width() -
                marker.resources.getDimensionPixelSize(
                    R.dimen.base_margin
                ) * 2

        params.height = markerHeight

        marker.x =
            textBounds.width() +
                    marker.resources.getDimensionPixelSize(
                        R.dimen.base_margin
                    ) * 2f

        marker.y =
            (minute * minuteToPx - markerHeight / 2).toFloat()

        // Scroll position that places the marker at the vertical middle of the root view; it is
        // used only when autoScroll is on.
        val scrollTarget =
            marker.y.toInt() - rootView.height / 2

        if (autoScroll) {
            scrollToY(scrollTarget)
        }

        nowMarker = marker
    }

    private fun addDayColumn() {
        rootView.findViewById<LinearLayout>(
            ViewIds.dayColumnsHolder
        ).removeAllViews()

        val layout =
            inflater.inflate(
                R.layout.weekly_view_day_column,
                rootView.findViewById(ViewIds.dayColumnsHolder),
                false
            ) as RelativeLayout

        // The single column is tagged with the day code of dayStartMillis. The holder and
        // dayColumns are cleared first, so repeated calls, and a re-created view, leave one column.
        layout.tag = DateFormatter.dayCodeOf(dayStartMillis)

        rootView.findViewById<LinearLayout>(
            ViewIds.dayColumnsHolder
        ).addView(layout)

        dayColumns.clear()
        dayColumns.add(layout)
    }

    /**
     * Full rebuild of the day. First every timed event is split into per-day minute ranges in
     * eventViewsByDay. Then overlapping ranges get side-by-side slots. Finally the markers for
     * this fragment's day are inflated and positioned, and all-day events are handed to
     * addAllDayEvent. Afterwards the header height and the now marker are updated.
     */
    private fun layoutEvents(
        events: ArrayList<Task2>
    ) {

        setupDayColumnListeners()
        allDayColumns.clear()
        allDayOccupied.clear()
        eventViewsByDay.clear()
        allDayOccupied.add(HashSet())

        requireView().findViewById<LinearLayout>(ViewIds.allDayEventsHolder)
            .removeAllViews()

        // One all-day row view to go with the single occupancy set added above, keeping the two
        // lists index-aligned.
        addAllDayRow()
        val minuteToPx =
            hourHeight / 60

        val minEventHeight =
            res.getDimension(
                R.dimen.weekly_view_minimal_event_height
            ).toInt()

        // Horizontal gap that is added to the x of markers in slot 2 and above and removed from
        // their width.
        val separation =
            DensityUtils.dpToPx(
                res.displayMetrics.density
            )

        for (event in events) {

            val start =
                DateFormatter.toDateTime(event.startTs())
            val startCode =
                DateFormatter.toDayCode(start)
            val end =
                DateFormatter.toDateTime(event.endTs())
            val toCode =
                DateFormatter.toDayCode(end)
            if (event.isAllDay()) {
                continue
            }
            var currentDt =
                DateFormatter.toDateTime(event.startTs())
            var dayCode =
                DateFormatter.toDayCode(currentDt)

            // One entry per day the event touches. Each entry runs from the start minute (or 0 on
            // later days) to the end minute (or 1440 on earlier days). Example: Mon 22:00 to Tue
            // 01:30 gives Mon 1320..1440 and Tue 0..90. The loop stops once the next day's number
            // passes the end day's number.
            do {

                val from =
                    if (dayCode == startCode) {
                        start.minuteOfDay
                    } else {
                        0
                    }
                val to =
                    if (dayCode == toCode) {
                        end.minuteOfDay - from
                    } else {
                        MINUTES_PER_DAY - from
                    } + from

                var adjustedTo = to

                if ((adjustedTo - from) * minuteToPx < minEventHeight) {
                    // Short ranges are stretched to the minimum marker height, e.g. with
                    // hourHeight 60 (1 px per minute) and a 24 px minimum, a 10-minute event spans
                    // 24 minutes. Slot assignment uses the stretched range, so such events can
                    // collide with ones that follow them.
                    adjustedTo = from + (minEventHeight / minuteToPx).toInt()
                }

                val view =
                    EventWeeklyView(
                        Range(
                            from,
                            adjustedTo
                        )
                    )

                if (!eventViewsByDay.containsKey(
                        dayCode
                    )
                ) {
                    eventViewsByDay[dayCode] =
                        LinkedHashMap()
                }

                eventViewsByDay[dayCode]?.apply {
                    // event.id() must be non-null here; the same id is used later to look the
                    // range back up when drawing.
                    put(
                        event.id()!!,
                        view
                    )
                }

                currentDt = currentDt.plusDays(1)
                dayCode =
                    DateFormatter.toDayCode(currentDt)

                val dayNumber =
                    dayCode.toDayNumber()
            } while (dayNumber <= toCode.toDayNumber())
        }

        // find the collisions for each event
        // Events are visited in the insertion order of each day's LinkedHashMap, which is the
        // sorted order from applyEvents. Column assignment depends on that order.
        for (entrySet in eventViewsByDay) {
            // Events of one day keyed by id, in sorted order.
            val dayEvents = entrySet.value

            val handledIds: ArrayList<Long> =
                arrayListOf()
            for (eventsSet in dayEvents) {
                val id = eventsSet.key
                val item = eventsSet.value

                // The first event seen without a slot starts in column 1 of 1.
                if (item.slot == 0) {
                    item.slot = 1
                    item.slot_max = 1
                }

                // handledIds holds the ids already seen on this day, so each pair is compared only
                // once, from the earlier event in sort order.
                handledIds.add(id)

                // Only events later in sort order than the current one are compared with it.
                val others: MutableMap<Long, EventWeeklyView> =
                    mutableMapOf()
                for (eventSetC in dayEvents) {
                    if (!handledIds.contains(eventSetC.key)) {
                        others[eventSetC.key] = eventSetC.value
                    }
                }

                for (otherEvents in others) {
                    val otherId = otherEvents.key
                    val otherVal = otherEvents.value
                    val overlap =
                        EventRangeHelper.overlaps(
                            item.range,
                            otherVal.range
                        )
                    var shouldSkip = false

                    if (overlap) {
                        // Both the overlap helper and this check must hold: the current range has
                        // to end after the other starts, or be zero-length and end exactly where
                        // the other starts.
                        shouldSkip =
                            item.range.upper > otherVal.range.lower.toDouble() ||
                                (
                                    item.range.lower.toDouble() == item.range.upper.toDouble() &&
                                        item.range.upper.toDouble() == otherVal.range.lower.toDouble()
                                )
                    }

                    if (overlap && shouldSkip) {
                        // Slot choice for the other event. newSlots lists columns 1..slot_max.
                        // Columns used by the item, and by the item's earlier collisions that also
                        // overlap the other event, are replaced with newSlotNum, and the lowest
                        // remaining value is the free column. Example: A 9–11 in slot 1/1 and B
                        // 9:30–10 leave no free column, so B becomes slot 2 of 2. C 10:30–11 then
                        // finds column 2 free because B doesn't overlap C.
                        if ((otherVal.slot == 0)) {
                            val newSlotNum =
                                item.slot_max + 1
                            val newSlots =
                                IntArray(item.slot_max) { i -> i + 1 }

                            val innerCollision: MutableMap<Long, EventWeeklyView> =
                                mutableMapOf()
                            for (dayEvent in dayEvents) {
                                if (item.collisions.contains(dayEvent.key)) {
                                    innerCollision[dayEvent.key] = dayEvent.value
                                }
                            }

                            innerCollision.forEach { eventSetV ->
                                val v = eventSetV.value
                                val overLap =
                                    EventRangeHelper.overlaps(
                                        v.range,
                                        otherVal.range
                                    )
                                if (overLap) {
                                    newSlots[v.slot - 1] =
                                        newSlotNum
                                }
                            }

                            newSlots[item.slot - 1] =
                                newSlotNum

                            val lowest =
                                newSlots
                                    .minOrNull()!!


                            otherVal.slot =
                                lowest

                            // No existing column was free, so a new one is opened: both events and
                            // every inner collision widen slot_max by one, so all of them are
                            // drawn narrower.
                            if (lowest == newSlotNum) {
                                otherVal.slot_max = newSlotNum
                                item.slot_max = newSlotNum

                                for (collision in innerCollision) {
                                    val v = collision.value
                                    v.slot_max += 1
                                }
                            } else {
                                otherVal.slot_max = item.slot_max
                            }
                        }

                        // Collisions are recorded both ways so later events can see which columns
                        // these two hold.
                        item.collisions.add(otherId)
                        otherVal.collisions.add(id)
                    }
                }
            }
        }

        // Drawing pass over the same sorted events; the all-day branch runs before any timed
        // marker code for that event.
        for (event in events) {
            // walk through every day the event spans
            var dt = DateFormatter.toDateTime(event.startTs())
            var code = DateFormatter.toDayCode(dt)
            val toCode = DateFormatter.toDayCode(
                DateFormatter.toDateTime(
                    event.endTs()
                )
            )

            if (event.isAllDay()) {
                this.addAllDayEvent(event)
                continue
            }

            do {
                val layout = dayColumns[0]

                // Only the entry for this fragment's day is drawn; other days of a multi-day event
                // are stepped over.
                if (code == dayCode) {
                    val eventView = inflater.inflate(
                        R.layout.week_event_marker, null, false
                    ) as ConstraintLayout

                    // Unlike all-day markers, the fallback here is the event's own default colour,
                    // and past events are blended more strongly (0.5).
                    var color =
                        colorCache.get(
                            event.calendarId(),
                            event.defaultColor()
                        )
                    var textColor =
                        ColorUtils.contrastColor(color)

                    // Requires the first pass to have stored this event under this day; the range
                    // and slot come from there.
                    val eventWeekly =
                        eventViewsByDay[code]!![event.id()]!!

                    if (tintEvents && event.isPast() && !hidden) {
                        color =
                            ColorUtils.blend(
                                color,
                                0.5f
                            )
                        textColor =
                            ColorUtils.blend(
                                textColor,
                                0.75f
                            )
                    }
                    val drawable =
                        ContextCompat.getDrawable(
                            eventView.context,
                            R.drawable.background_day_event
                        )
                    if (drawable != null) {
                        DrawableUtils.tint(drawable, color)
                    }
                    eventView.background = drawable

                    layout.addView(eventView)
                    eventView.y =
                        eventWeekly.range.lower * minuteToPx

                    val icon =
                        eventView.findViewById<ImageView>(
                            ViewIds.imnWeekEventTask
                        )
                    icon.showIf(event.isTask())

                    if (event.isTask()) {
                        ImageTinter.tint(
                            eventView.findViewById(ViewIds.imnWeekEventTask),
                            textColor
                        )
                    }

                    val title =
                        eventView.findViewById<TextView>(
                            ViewIds.weekEventLabel
                        )
                    title.setTextColor(textColor)
                    if (event.isTask()) {
                        title.maxLines = 1
                    }
                    title.text = event.title()

                    TextViewHelper.setStrikeThrough(
                        title,
                        event.isDone
                    )

                    title.contentDescription = title.text

                    // Zero-length events get the minimum height; others span their minute range
                    // minus 1 px so adjacent markers don't touch.
                    val minHeight =
                        if (event.startTs() == event.endTs()) {
                            minEventHeight
                        } else {
                            ((eventWeekly.range.upper - eventWeekly.range.lower) * minuteToPx).toInt() - 1
                        }

                    title.minHeight = minHeight

                    eventView.findViewById<ImageView>(
                        ViewIds.imnWeekEventTask
                    ).showIf(event.isTask())

                    if (event.isTask()) {
                        eventView.findViewById<ImageView>(
                            ViewIds.imnWeekEventTask
                        ).setImageResource(
                            if (event.isDone) {
                                R.drawable.icon_task_done
                            } else {
                                R.drawable.icon_task_not_done
                            }
                        )

                        ImageTinter.tint(
                            eventView.findViewById<ImageView>(
                                ViewIds.imnWeekEventTask
                            ),
                            textColor
                        )
                    }

                    // resize and position the newly added view
                    val width =
                        layout.width - (
                            textBounds.width() +
                                eventView.resources
                                    .getDimensionPixelSize(
                                        R.dimen.base_margin
                                    ) *
                                2
                            )
                    val params =
                        eventView.layoutParams
                                as RelativeLayout.LayoutParams

                    // Column width = (column width minus gutter) / slot_max, and x = gutter +
                    // colWidth × (slot - 1). Example: width 1000, gutter 100, slot_max 2 → 450 px
                    // each, with slot 2 at x 550 plus the gap.
                    val colWidth =
                        (width / eventWeekly.slot_max)
                    params.width = colWidth
                    eventView.x =
                        (
                            textBounds.width() +
                                eventView.resources
                                    .getDimensionPixelSize(
                                        R.dimen.base_margin
                                    ) *
                                2f
                            ) +
                        (colWidth) * (eventWeekly.slot - 1)

                    if (eventWeekly.slot > 1) {
                        eventView.x =
                            eventView.x + separation
                        params.width =
                            params.width - separation
                    }

                    eventView.setOnClickListener {
                        openDailyEvent(eventView, event, it)
                    }
                    eventView.setOnLongClickListener {
                        startEventDrag(event, it)
                    }
                    eventView.setOnDragListener(
                        DayDragListener()
                    )
                }

                dt = dt.plusDays(1)
                code = DateFormatter.toDayCode(dt)
            } while (code.toDayNumber() <= toCode.toDayNumber())
        }

        updateTopHolderHeight()
        updateNowMarker()
    }

    /**
     * Starts a drag for a timed marker with the event id as a plain-text clip, which handleDayDrop
     * parses back. The newer startDragAndDrop is used when AppExecutors reports support, otherwise
     * the deprecated startDrag. Returning true consumes the long click.
     */
    private fun startEventDrag(
        event: Task2,
        view: View
    ): Boolean {
        dragSourceView = view

        val shadow = View.DragShadowBuilder(view)
        val clipData =
            ClipData.newPlainText(
                dragLabel,
                event.id().toString()
            )

        if (AppExecutors.hasDragAndDropSupport()) {
            view.startDragAndDrop(
                clipData,
                shadow,
                null,
                0
            )
        } else {
            @Suppress("DEPRECATION")
            view.startDrag(
                clipData,
                shadow,
                null,
                0
            )
        }

        return true
    }

    /**
     * Inflates an all-day row and attaches it to the holder when the view exists. It is always
     * added to allDayColumns, so indices stay aligned with allDayOccupied.
     */
    private fun addAllDayRow() {
        val allDayRow =
            inflater.inflate(
                R.layout.day_all_day_events_holder_line,
                null,
                false
            ) as LinearLayout

        view
            ?.findViewById<LinearLayout>(ViewIds.allDayEventsHolder)
            ?.addView(allDayRow)

        allDayColumns.add(allDayRow)
    }

    /**
     * Tap handler for the day column. A single tap puts a one-hour indicator at the tapped hour
     * beside the gutter, and tapping the indicator opens the editor at that hour on the viewed
     * day. Example: y 950 with hourHeight 100 gives hour 9, an indicator at y 900 and a 09:00
     * start.
     */
    private fun createGestureDetector(
        container: ViewGroup
    ): GestureDetector {
        return GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {

                    tapIndicatorView?.animation?.cancel()
                    tapIndicatorView?.resetView()
                    val hour = (e.y / hourHeight).toInt()

                    val view = inflater.inflate(
                        R.layout.week_grid_item, null, false
                    ) as ImageView


                    container.addView(view)
                    view.layoutParams.width =
                        container.width - textBounds.width() -
                            view.resources
                                .getDimensionPixelSize(
                                    R.dimen.base_margin
                                ) *
                            2


                    view.layoutParams.height =
                        hourHeight.toInt()


                    view.x =
                        textBounds.width() +
                            view.resources.getDimensionPixelSize(
                                R.dimen.base_margin
                            ) *
                            2f


                    view.y =
                        hour * hourHeight


                    view.setOnClickListener {
                        val startTime =
                            DateFormatter.parseDayCode(dayCode)
                                .withTime(
                                    hour,
                                    0,
                                    0,
                                    0
                                )

                        val startTs =
                            DateTimeUtils.toSeconds(startTime)


                        // When asking first, the dialog's choice decides the editor: isEvent false
                        // opens the task editor. Otherwise the event editor opens directly.
                        if (config.isAskBeforeAdd) {

                            val listener = object : AddNewDialog.AddNewListener {
                                override fun onChoiceMade(isEvent: Boolean) {
                                    openEventEditor(
                                        startTs,
                                        !isEvent
                                    )
                                }
                            }

                            val dialog =
                                AddNewDialog(
                                    view.context,
                                    listener
                                )

                            dialog.show()
                        } else {

                            openEventEditor(
                                startTs,
                                false
                            )
                        }
                    }


                    // Any pending fade from an earlier indicator is dropped, so only the newest
                    // indicator fades after hideDelayMs.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({

                        view.animate()
                            .alpha(0f)
                            .withEndAction {

                                view.resetView()
                            }
                    }, hideDelayMs)

                    tapIndicatorView = view

                    return super.onSingleTapUp(e)
                }
            }
        )
    }

    /**
     * Always returns true so the column keeps receiving the gesture after ACTION_DOWN, which the
     * detector needs to recognise a single tap.
     */
    private fun handleTouchGesture(
        detector: GestureDetector,
        v: View?,
        event: MotionEvent
    ): Boolean {
        detector.onTouchEvent(event)
        return true
    }

    /**
     * Reports the all-day header height to the host once it has been laid out, provided the
     * activity is present, the view isn't destroyed and the fragment is menu-visible; it is called
     * after each all-day view is added.
     */
    private fun setupScrollListener() {
        val topHolder =
            rootView.findViewById<RelativeLayout>(
                ViewIds.relativeDayTopHolder
            )

        topHolder.runWhenLaidOut {
            if (activity == null || destroyed) {
                return@runWhenLaidOut
            }

            if (menuVisible) {
                callback?.setHeaderImageHeight(
                    rootView.findViewById<RelativeLayout>(
                        ViewIds.relativeDayTopHolder
                    ).height
                )
            }

            if (!paused) {
                paused = true
            }
        }
    }

    /**
     * Starts a load for dayCode with this fragment as listener; results come back through
     * onEventsLoaded.
     */
    fun reloadEvents() {
        context?.let {
            EventLoader(
                this,
                requireContext()
            ).loadEvents(dayCode)
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * Fills colorCache with the repository's label colours keyed by label id, then reloads events.
     * The now marker is redrawn only once a hour height and a laid-out width exist.
     * IllegalStateException from the require calls is printed instead of thrown.
     */
    override fun onResume() {
        super.onResume()
        if (context == null) {
            return
        }

        try {

            AppUtils.getTaskRepository(requireContext())?.loadTasks(requireActivity(), false) { taskLabels ->
                for (taskLabel in taskLabels) {
                    colorCache.put(
                        taskLabel.id()!!,
                        (taskLabel.color())
                    )
                }
            }

            reloadEvents()
            if (hourHeight == 0f) return
            if (rootView.width == 0) return

            updateNowMarker()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the fragment as destroyed so late loads and layout callbacks are skipped until
     * onViewCreated runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
    }

    companion object {
        /**
         * Seconds in seven days (7 × 24 × 3600) and minutes in one day (24 × 60).
         */
        private const val WEEK_SECONDS = 604800L
        private const val MINUTES_PER_DAY = 1440
    }

    /**
     * Set in onCreateView; every marker, row and indicator is inflated through it.
     */
    private lateinit var inflater: LayoutInflater


    /**
     * Reads resources, preferences, zoom and row height before anything is laid out. It parses the
     * day from its required argument and decides whether to show the now marker, then measures the
     * 20:00 label for the gutter. Finally it builds the single column, hooks up scroll syncing,
     * and sets the start scroll and the expand icon once layout has happened.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        res =
            requireContext().resources
        config =
            AppUtils.getPreferences(requireContext())
        hourHeight =
            AppUtils.getHourHeight(requireContext())
        rowHeight =
            res.getDimension(
                R.dimen.weekly_view_row_height
            )

        dayCode = requireArguments()
            .getString("day_code").toString()
        dayStartMillis = DateFormatter.dayStartTimestamp(DateFormatter.parseDayCode(dayCode))

        val todayCode =
            DateFormatter.todayCode()

        if (todayCode == dayCode) {
            nowColumnIndex = 0
        }

        tintEvents = config.isTintEvents()
        compactMode = config.isCompactMode()
        defaultColor = ColorResolver.getDefaultColor(requireContext())

        val time = DateTime()
            .withTime(
                0,
                0,
                0,
                0
            )
            .withHourOfDay(20)
        val timeFormatTest = DateFormatter.formatHour(
            requireContext(),
            time
        )

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = AppUtils.getPreferences(requireContext()).textColor()
        paint.textSize = resources.getDimensionPixelSize(
            R.dimen.normal_text_size
        ).toFloat()
        paint.textAlign = Paint.Align.LEFT
        paint.getTextBounds(
            timeFormatTest,
            0,
            timeFormatTest.length,
            textBounds
        )

        // layoutEvents clears and rebuilds this list, so this entry only covers calls made before
        // the first layout.
        allDayOccupied.add(HashSet())
        val size =
            AppUtils
                .getHourHeight(requireContext())
                .toInt() *
                24

        if (config.shouldCheckDayOfYear()) {
            checkDayOfYear()
        }

        val dayLayout =
            rootView.findViewById<RelativeLayout>(
                ViewIds.relativeDayHolder
            )

        dayHolder = dayLayout
        addDayColumn()

        scrollView.setOnScrollviewListener(
            object : MyCustomScrollView.OnScrollViewListener {
                override fun onScrolled(
                    v: MyCustomScrollView,
                    x: Int,
                    y: Int,
                    oldX: Int,
                    oldY: Int
                ) {
                    notifyScroll(
                        y
                    )
                }
            }
        )

        // After layout, a 24-hour grid shorter than the scroll view shrinks the scroll view to one
        // dp less than the grid, then the start position is applied.
        scrollView.runWhenLaidOut {
            if (size < scrollView.height) {
                val oneDp = res.getDimension(
                    R.dimen.one_dp
                )

                scrollView.layoutParams.height =
                    size - oneDp.toInt()
            }

            val baseScroll =
                hourHeight * config.startHour()
            // The start position is the larger of the callback's minimum and hourHeight times the
            // configured start hour.
            scrollToY(
                max(
                    callback?.getScrollOffset()
                        ?: 0,
                    baseScroll.toInt()
                )
            )
        }

        viewReady = true
        // A re-created view takes loads again.
        destroyed = false

        rootView.findViewById<ImageView>(
            ViewIds.imShowAllEventAllDay
        ).setOnClickListener {
            onExpandToggle(
                it
            )
        }

        // Horizontal padding is half of the label width plus the icon width plus one base margin,
        // applied on both sides of the expand icon.
        val horizontal =
            (
                textBounds.width() +
                    rootView.findViewById<ImageView>(
                        ViewIds.imShowAllEventAllDay
                    ).width +
                    resources
                        .getDimensionPixelSize(
                            R.dimen.base_margin
                        )
                ) /
                2
        val vertical =
            resources.getDimensionPixelSize(
                R.dimen.small_margin
            )

        rootView.findViewById<ImageView>(
            ViewIds.imShowAllEventAllDay
        ).setPadding(
            horizontal,
            vertical,
            horizontal,
            vertical
        )


        val drawable = rootView.findViewById<ImageView>(
            ViewIds.imShowAllEventAllDay
        ).drawable

        if (drawable != null) {
            DrawableUtils.tint(
                drawable,
                ContextCompat.getColor(
                    requireContext(),
                    if (config.isDarkMode) {
                        R.color.white
                    } else {
                        R.color.black_33
                    }
                )
            )
        }
    }

    /**
     * When the fragment becomes visible after view creation, it reports the header height and
     * current scroll position. If the scroll view is shorter than the host's available height
     * minus the header, it raises the zoom so 24 rows fill that space. Example: 1800 available,
     * 200 header → 1600; the integer 1600 / 24 is 66, and 66 / rowHeight 40 gives a scale of 1.65.
     */
    override fun setMenuVisibility(
        menuVisible: Boolean
    ) {
        super.setMenuVisibility(
            menuVisible
        )
        this.menuVisible = menuVisible

        if (menuVisible && viewReady) {
            callback?.setHeaderImageHeight(
                rootView.findViewById<RelativeLayout>(
                    ViewIds.relativeDayTopHolder
                ).height
            )

            notifyScroll(
                scrollView.scrollY
            )

            val fittedHeight =
                callback?.getAvailableHeight() ?: 0
            val allDayHolderHeight =
                fittedHeight - rootView.findViewById<RelativeLayout>(
                    ViewIds.relativeDayTopHolder
                ).height

            if (scrollView.height < allDayHolderHeight) {
                config.setHourHeightScale(
                    allDayHolderHeight / 24 / rowHeight
                )
                refreshLayout()
                callback?.setHourHeight(hourHeight.toInt())
            }
        }
    }

    /**
     * Reports the header height after the top holder is laid out, but only while visible, attached
     * and not destroyed; layoutEvents calls it after every rebuild.
     */
    private fun updateTopHolderHeight() {
        val topHolder =
            rootView.findViewById<RelativeLayout>(
                ViewIds.relativeDayTopHolder
            )

        topHolder.runWhenLaidOut {
            if (menuVisible && activity != null && !destroyed) {
                callback?.setHeaderImageHeight(
                    rootView.findViewById<RelativeLayout>(
                        ViewIds.relativeDayTopHolder
                    ).height
                )
            }
        }
    }
}
