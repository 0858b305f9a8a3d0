/*
 * Shows one month's task statistics on a page that a host creates with a month, an optional ad
 * manager and an optional item listener. On view creation and on each resume, loadMonthData asks
 * TaskRepository for the month's tasks and keeps only real tasks. On the UI thread it then either
 * shows an empty-state card, or sorts the tasks by start time and hands them to updateCharts,
 * which draws a per-day line chart, a status pie chart and per-day lists. Each task falls into one
 * of three statuses: completed, started in the past but not completed, or not yet started. The
 * status tabs, the pie slices and setChartType share the three item lists and currentType to
 * choose which list the RecyclerView shows, and a picked row goes to the constructor listener, the
 * parent fragment or the activity, whichever is found first.
 */
package app.task.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar.adapters.TaskChartAdapter
import app.calendar.adapters.TaskChartAdapter.OnItemClickListener
import calendar.support.Formatter
import calendar.support.TaskRepository
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.OnAdsPopupListener
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.daldania.schedule.businessplanner.MyApplication
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.TaskChartDataItem
import com.daldania.schedule.businessplanner.myactivity.CustomTaskActivity
import extensions.DrawableUtils
import extensions.TextParser
import extensions.ViewUtils
import helpers.AppUtils
import helpers.DateTimeUtils
import org.joda.time.DateTime
import tasks.Task2
import java.util.ArrayList
import java.util.Comparator

/**
 * The month is kept only in the arguments bundle, never in a field. adManager is null on a page
 * built without one, so the new-task tap then opens the screen directly and no native ad is
 * loaded.
 */
class ChartDetailFragment(
    month: DateTime = DateTime(),
    val adManager: AdManager? = null,
    private val listener: ChartItemListener? = null
) : Fragment(), OnItemClickListener {

    /**
     * The defaults give the no-argument constructor the framework re-creates a page with after a
     * rotation: the month then comes back from the arguments and the host stands in for the
     * listener.
     */
    init {
        // Stored as epoch milliseconds. month rebuilds a DateTime from them in the default time
        // zone, so which calendar month the page covers depends on that zone.
        arguments = Bundle().apply { putLong("month", month.millis) }
    }

    /**
     * Computed on every read, so it always matches the Bundle set as arguments at that moment.
     * requireArguments throws if no arguments are set.
     */
    private val month get() = DateTime(requireArguments().getLong("month"))

    // Chart types
    private var notStartType = 0
    /**
     * Status codes compared by setChartType and passed in by the tabs and pie slices: 0 not
     * started, 1 incomplete, 2 completed.
     */
    private val incompleteType = 1
    private val completedType = 2
    /**
     * -1 matches none of the codes, so the early return in setChartType cannot fire right after a
     * reset. groupTasksByDay and onDetach set it back to -1.
     */
    private var currentType = -1

    /**
     * Set only inside the load callback, so it is false until the first result arrives, and both
     * visibility checks report true before any data is known.
     */
    var noData = false

    /** The month's lists and charts (and with them the native ad) show only when it has tasks. */
    fun isDetailVisible() = !noData

    /**
     * Same value as isDetailVisible: the ad frame flAds is shown exactly when the loaded month has
     * tasks.
     */
    fun isNativeAdVisible() = !noData

    // Data containers
    private val completedItems = ArrayList<TaskChartDataItem>()
    /**
     * The three lists hold one row per calendar day and status. groupTasksByDay rebuilds them, and
     * setChartType hands one to TaskChartAdapter. Rows of one day merge into a single row only
     * when the tasks arrive sorted by start time.
     */
    private val incompleteItems = ArrayList<TaskChartDataItem>()
    private val notStartItems = ArrayList<TaskChartDataItem>()

    /**
     * Entry x is the index into list, so index 0 maps to x 0 and day d of the month to x d. The
     * set is added to data and also returned, so the caller can put it into the LineData it
     * attaches to the chart.
     */
    private fun createCompletedDataSet(data: LineData, list: IntArray): LineDataSet {
        val entries = ArrayList<Entry>()
        list.forEachIndexed { index, value ->
            entries.add(Entry(index.toFloat(), value.toFloat()))
        }
        val dataSet = LineDataSet(entries, "")
        dataSet.disableDashedLine()
        dataSet.setLineWidth(2.5f)
        dataSet.setDrawCircles(false)
        try {
            // Colors come from resources while the fragment has a context. If requireContext
            // throws, the catch uses the fixed colors instead.
            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.colorTaskCompleted))
            dataSet.setFillColor(ContextCompat.getColor(requireContext(), R.color.colorTaskCompleted))
        } catch (_: Exception) {
            dataSet.setFillColor(Color.parseColor("#60A98F"))
            dataSet.setColor(Color.parseColor("#60A98F"))
        }
        // HORIZONTAL_BEZIER smooths the line between daily points. With circles and values off,
        // only the curve is drawn.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        dataSet.setDrawValues(false)
        // All three series are plotted against the left axis.
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        data.addDataSet(dataSet)
        return dataSet
    }

    /**
     * Built the same way as createCompletedDataSet, except that highlight indicators are turned
     * off, so selecting a point on this series draws no highlight lines.
     */
    private fun createIncompleteDataSet(data: LineData, list: IntArray): LineDataSet {
        val entries = ArrayList<Entry>()
        list.forEachIndexed { index, value ->
            entries.add(Entry(index.toFloat(), value.toFloat()))
        }
        val dataSet = LineDataSet(entries, "")
        dataSet.setLineWidth(2.5f)
        dataSet.setDrawCircles(false)
        try {
            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.colorTaskInComplete))
            dataSet.setFillColor(ContextCompat.getColor(requireContext(), R.color.colorTaskInComplete))
        } catch (_: Exception) {
            dataSet.setColor(Color.parseColor("#C36588"))
        }
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        dataSet.setDrawValues(false)
        dataSet.setDrawHighlightIndicators(false)
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        data.addDataSet(dataSet)
        return dataSet
    }

    /**
     * Built the same way as createIncompleteDataSet, for the not-started counts and with their own
     * color resource.
     */
    private fun createNotStartDataSet(data: LineData, list: IntArray): LineDataSet {
        val entries = ArrayList<Entry>()
        list.forEachIndexed { index, value ->
            entries.add(Entry(index.toFloat(), value.toFloat()))
        }
        val dataSet = LineDataSet(entries, "")
        dataSet.setLineWidth(2.5f)
        dataSet.setDrawCircles(false)
        try {
            dataSet.setColor(ContextCompat.getColor(requireContext(), R.color.colorTaskNotStart))
            dataSet.setFillColor(ContextCompat.getColor(requireContext(), R.color.colorTaskNotStart))
        } catch (_: Exception) {
            dataSet.setColor(Color.parseColor("#C36588"))
        }
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        dataSet.setDrawValues(false)
        dataSet.setDrawHighlightIndicators(false)
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        data.addDataSet(dataSet)
        return dataSet
    }

    /**
     * Orders tasks by their start time
     */
    private class TimestampComparator : Comparator<Task2> {
        /**
         * Ascending by startTS. Tasks with equal start times compare as 0, and List.sortWith keeps
         * their relative order because the sort is stable.
         */
        override fun compare(task1: Task2, task2: Task2): Int {
            return compareValues(
                task1.startTS,
                task2.startTS
            )
        }
    }

    /**
     * Queries the month's tasks and rebuilds every data view from the result. All view work
     * happens in the callback, so if the repository answers later, the caller returns before
     * anything on screen changes.
     */
    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun loadMonthData(month: DateTime) {
        // tvNewTask shows only for the current month or a later one. Example: with now in month 5
        // of year Y, a page for month 4 of Y hides it, month 5 or 12 of Y shows it, and month 1 of
        // Y+1 shows it through the year check.
        val nowMonth = DateTime()
        val tvNewTask = requireView().findViewById<TextView>(R.id.tvNewTask)
        ViewUtils.beVisibleIf(
            tvNewTask,
            month.year > nowMonth.year ||
                (month.year == nowMonth.year && month.monthOfYear >= nowMonth.monthOfYear)
        )

        // The window runs from midnight on day 1 of the page's month to midnight on day 1 of the
        // next month, in the default zone. plusMonths handles short months and year ends: a month
        // instant on day 31 of month 1 becomes the last day of month 2, and withDayOfMonth(1)
        // still lands on day 1 of month 2.
        val firstDay = month.withDayOfMonth(1).withTime(0, 0, 0, 0)
        val lastDay = month.plusMonths(1).withDayOfMonth(1).withTime(0, 0, 0, 0)

        // Exceptions thrown while creating the repository or making the call are printed, and the
        // views stay as they were.
        try {
            // Bounds are passed in seconds through DateTimeUtils.toSeconds, the same unit as
            // startTS, which the rest of this class multiplies by 1000 to get milliseconds.
            TaskRepository(requireContext()).getTasksInRange(
                DateTimeUtils.toSeconds(firstDay),
                DateTimeUtils.toSeconds(lastDay)
            ) { tasks ->
                val taskInRanges = ArrayList<Task2>()
                // Only entries whose isTask is true go on. The others returned for the range are
                // left out of every count, chart and list.
                tasks.forEach {
                    if (it.isTask) {
                        taskInRanges.add(it)
                    }
                }

                // View changes are made on the UI thread. If the callback already runs there,
                // runOnUiThread runs the block at once. A result that arrives after the user left
                // (no activity or no view any more) is dropped.
                activity?.runOnUiThread {
                    if (view == null) return@runOnUiThread
                    // A non-empty month swaps the data layout in and the empty card out before
                    // drawing. The charts and lists are built only in this branch, so an empty
                    // month hides them behind the card without clearing them.
                    if (taskInRanges.isNotEmpty()) {
                        ViewUtils.beVisible(requireView().findViewById<LinearLayout>(R.id.linearData))
                        ViewUtils.beGone(requireView().findViewById<CardView>(R.id.cardNoDataChart))

                        // Sorting puts tasks of the same day next to each other, which
                        // groupTasksByDay needs in order to merge them. A list of 0 or 1 task
                        // needs no sort.
                        if (taskInRanges.size > 1) {
                            taskInRanges.sortWith { task1, task2 ->
                                compareValues(task1.startTS, task2.startTS)
                            }
                        }
                        updateCharts(taskInRanges)
                    } else {
                        try {
                            ViewUtils.beVisible(requireView().findViewById<CardView>(R.id.cardNoDataChart))
                            ViewUtils.beGone(requireView().findViewById<LinearLayout>(R.id.linearData))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Set after the views are switched. isDetailVisible and isNativeAdVisible read
                    // it.
                    noData = taskInRanges.isEmpty()

                    if (taskInRanges.isEmpty()) {
                        ViewUtils.beGone(requireView().findViewById<FrameLayout>(R.id.flAds))
                    } else {
                        ViewUtils.beVisible(requireView().findViewById<FrameLayout>(R.id.flAds))
                        // initNativeTopHome runs on every load that finds tasks, so each resume
                        // asks adManager to fill layoutContainerAds again. The dark or light ad
                        // layout follows the app's theme setting at that moment.
                        if (adManager != null) {
                            adManager.initNativeTopHome(
                                requireView().findViewById<OneNativeSmallContainer>(R.id.layoutContainerAds),
                                if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                                    R.layout.layout_adsnative_google_small_dark
                                } else {
                                    R.layout.layout_adsnative_google_small
                                }
                            )
                        }

                        requireView().findViewById<FrameLayout>(R.id.flAds)
                            .setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                                        R.color.dark_theme_primary
                                    } else {
                                        R.color.color_gray_e
                                    }
                                )
                            )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Navigate to the add new task screen for the displayed month
     */
    private fun openNewTask() {
        AppUtils.logEvent(requireContext(), "TASK_CHART_ADD_NEW_TASK")
        val intent = Intent(requireContext(), CustomTaskActivity::class.java)
        // The day code comes from the instant stored in the arguments, not from day 1 of the
        // month. A page built with the default month carries the current date, so the new task
        // starts on that day. AppUtils.getTimestampFromDayCode turns the code back into a
        // timestamp for the extra.
        val startTS = Formatter.getDayCodeFromDateTime(month).let {
            AppUtils.getTimestampFromDayCode(requireContext(), it, true)
        }
        intent.putExtra("new_event_start_ts", startTS)
        intent.putExtra("new_event_set_hour_duration", true)
        startActivity(intent)
    }

    /**
     * Set up click listeners for chart buttons
     */
    private fun setupClickListeners() {
        // Each status tab switches the list, then queues the scroll on the scroll view. The scroll
        // therefore runs after this click handler returns, when setChartType has already swapped
        // the adapter or the empty message.
        requireView().findViewById<TextView>(R.id.tv_chart_not_start).setOnClickListener {
            AppUtils.logEvent(requireContext(), "TASK_CHART_NOT_START")
            setChartType(notStartType)
            requireView().findViewById<NestedScrollView>(R.id.nsv_chart_container).post {
                scrollChartNotStart()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_chart_incomplete).setOnClickListener {
            AppUtils.logEvent(requireContext(), "TASK_CHART_INCOMPLETE")
            setChartType(incompleteType)
            requireView().findViewById<NestedScrollView>(R.id.nsv_chart_container).post {
                scrollChartIncomplete()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_chart_completed).setOnClickListener {
            AppUtils.logEvent(requireContext(), "TASK_CHART_COMPLETED")
            setChartType(completedType)
            requireView().findViewById<NestedScrollView>(R.id.nsv_chart_container).post {
                scrollChartCompleted()
            }
        }

        requireView().findViewById<TextView>(R.id.tvNewTask).setOnClickListener {
            // With no adManager the tap opens the new-task screen at once; otherwise openNewTask
            // runs from onAdsClose.
            if (adManager != null) {
                adManager.showPopInAppPreviewBack(object : OnAdsPopupListener {
                    override fun onAdOpened() {

                    }

                    override fun onAdsClose() {
                        openNewTask()
                    }

                    override fun onReloadPopupAds() {

                    }

                })

            } else openNewTask()
        }
    }

    /**
     * Draw a line chart showing task status counts per day of the month
     * @param tasks Tasks of the displayed month
     */
    private fun drawLineChart(
        tasks: ArrayList<Task2>
    ) {
        // The list is already sorted by loadMonthData. This sort is in place, so it also changes
        // the caller's list, and the counts below do not depend on order.
        if (tasks.size > 1) {
            tasks.sortWith(TimestampComparator())
        }

        val completedData = LineData()
        // 32 slots let dayOfMonth (1 to 31) be used as the index directly. Slot 0 stays 0 and
        // becomes a point at x 0, which the x-axis minimum of 1 leaves off the visible range.
        val completedCounts = IntArray(32)

        val incompleteData = LineData()
        val incompleteCounts = IntArray(32)

        val notStartData = LineData()
        val notStartCounts = IntArray(32)

        for (task in tasks) {
            // startTS is in seconds and is read in the default zone, so a task is counted on the
            // day its start falls on locally.
            val dayOfMonth = DateTime(task.startTS * 1000).dayOfMonth
            // Completion is checked first, so a completed task counts as completed even if its
            // start is in the future; only uncompleted tasks are split by start time. Example:
            // with now at noon on day 10, an uncompleted task starting at 9:00 on day 10 adds 1 to
            // incompleteCounts[10], and one starting on day 11 adds 1 to notStartCounts[11].
            if (task.isCompleted) {
                completedCounts[dayOfMonth] += 1
                continue
            }
            if (task.startTS * 1000 < System.currentTimeMillis()) {
                incompleteCounts[dayOfMonth] += 1
            } else {
                notStartCounts[dayOfMonth] += 1
            }
        }

        // Configure the chart
        val chart = requireView().findViewById<LineChart>(R.id.lineChart)
        // Theme colors are read from AppUtils.getConfig on each call, so every redraw uses the
        // current theme setting.
        chart.apply {
            description.setEnabled(false)
            setDrawGridBackground(false)
            setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.color_dark_content_background
                    } else R.color.white
                )
            )
        }

        // Configure the right Y-axis
        val rightAxis = chart.getAxisRight()
        rightAxis.apply {
            setDrawGridLines(true)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.white
                    } else R.color.text_black
                )
            )
            setAxisLineColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.white
                    } else R.color.text_black
                )
            )
            // Both y-axes start at 0 with label steps of at least 1, so task counts are not
            // labelled with fractions such as 0.5.
            setAxisMinimum(0f)
            setGranularity(1f)
            setZeroLineColor(Color.RED)
        }

        // Configure the left Y-axis
        val leftAxis = chart.getAxisLeft()
        leftAxis.apply {
            setDrawGridLines(true)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.white
                    } else R.color.text_black
                )
            )
            setAxisLineColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.white
                    } else R.color.text_black
                )
            )
            setAxisMinimum(0f)
            setGranularity(1f)
            setZeroLineColor(Color.RED)
        }

        // Configure the X-axis
        val xAxis = chart.xAxis
        xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            // The axis starts at day 1 and labels are at least 2 days apart, even though 31 are
            // requested.
            setAxisMinimum(1f)
            setGranularity(2f)
            setLabelCount(31)
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.white
                    } else R.color.text_black
                )
            )
            setAxisLineColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.white
                    } else R.color.text_black
                )
            )
            setDrawGridLines(false)
        }

        // Configure animation
        chart.animateX(1500, Easing.EasingOption.EaseInOutQuad)

        // Create datasets for each task status
        val lineData = LineData()
        // Each create call also adds its set to the LineData passed to it, but lineData is the one
        // attached to the chart. Sets are added in this order, so the completed line is drawn
        // last, above the other two.
        lineData.addDataSet(createNotStartDataSet(notStartData, notStartCounts))
        lineData.addDataSet(createIncompleteDataSet(incompleteData, incompleteCounts))
        lineData.addDataSet(createCompletedDataSet(completedData, completedCounts))

        // Every series has 32 entries, x 0 to 31, so getXMax is 31 and the axis ends at 32.15.
        // This leaves a little room after day 31, and in shorter months the days that do not exist
        // sit at 0.
        xAxis.setAxisMaximum(lineData.getXMax() + 1.15f)

        chart.data = lineData
        chart.getLegend().setEnabled(false)
        chart.invalidate()
    }

    /**
     * Update all charts with the current month's data
     * @param tasks Tasks to display in the charts
     */
    private fun updateCharts(tasks: ArrayList<Task2>) {
        // groupTasksByDay runs last and relies on the start-time order already applied to this
        // same list object.
        drawLineChart(tasks)
        drawPieChart(tasks)
        groupTasksByDay(tasks)
    }

    /**
     * Draw a pie chart showing the distribution of task statuses (completed, incomplete, not started)
     * @param tasks Tasks to display in the pie chart
     */
    private fun drawPieChart(tasks: ArrayList<Task2>) {
        val pieChart = requireView().findViewById<PieChart>(R.id.pc_task_distribution)

        // Configure the pie chart
        pieChart.apply {
            isRotationEnabled = true
            rotationAngle = 90f
            setDrawEntryLabels(false)
            description.setEnabled(false)
            // With percent values on, each slice shows its share of the total, and the
            // PercentFormatter set below adds the percent sign. holeRadius is a percentage of the
            // chart's radius.
            setUsePercentValues(true)
            holeRadius = 50f
            setTransparentCircleAlpha(0)
        }

        // Display the total number of tasks
        requireView().findViewById<TextView>(R.id.tv_total_tasks).text =
            tasks.size.toString()

        pieChart.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                    R.color.color_dark_content_background
                } else R.color.white
            )
        )

        pieChart.getLegend().setEnabled(false)
        pieChart.animateY(1500, Easing.EasingOption.EaseInOutQuad)
        pieChart.setDrawMarkers(false)

        val context = this.context
        if (context != null) {
            pieChart.setCenterTextTypeface(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.poppins_medium
                )
            )
        }

        // Count tasks by status
        var notStartCount = 0
        var incompleteCount = 0
        var completedCount = 0
        tasks.forEach {
            val startTimestamp = it.startTS * 1000
            // Same checks in the same order as drawLineChart, so completion again wins over start
            // time.
            when {
                it.isCompleted -> completedCount++
                startTimestamp < System.currentTimeMillis() -> incompleteCount++
                else -> notStartCount++
            }
        }

        // Create data for the chart; each entry keeps its index as data
        val entries = ArrayList<PieEntry>()
        // Only statuses with at least one task get a slice, so a slice's index does not name a
        // fixed status. Example: notStart 0, incomplete 2, completed 3 gives yValues [2, 3],
        // entries with data 0 and 1, and colors [incomplete, completed]. The labels read 40 and 60
        // percent.
        val yValues = ArrayList<Float>().apply {
            if (notStartCount > 0) add(notStartCount.toFloat())
            if (incompleteCount > 0) add(incompleteCount.toFloat())
            if (completedCount > 0) add(completedCount.toFloat())
        }

        yValues.forEachIndexed { index, value ->
            entries.add(PieEntry(value, index))
        }

        // The three counters are always written, zeros included, while the pie shows only non-zero
        // statuses. tv_total_tasks above equals their sum.
        requireView().findViewById<TextView>(R.id.tv_tasks_completed).text =
            completedCount.toString()
        requireView().findViewById<TextView>(R.id.tv_tasks_not_started).text =
            notStartCount.toString()
        requireView().findViewById<TextView>(R.id.tv_tasks_incomplete).text =
            incompleteCount.toString()

        // Configure the dataset
        val dataSet = PieDataSet(entries, "").apply {
            setSliceSpace(2f)
            setSelectionShift(10f)
            val colors = ArrayList<Int>()
            // Colors are added under the same conditions and in the same order as yValues, so
            // colors[i] is the color of entry i. onValueSelected depends on this match.
            if (notStartCount > 0) {
                try {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.colorTaskNotStart))
                } catch (_: Exception) {
                    colors.add(Color.parseColor("#C36588"))
                }
            }
            if (incompleteCount > 0) {
                try {
                    colors.add(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorTaskInComplete
                        )
                    )
                } catch (_: Exception) {
                    colors.add(Color.parseColor("#F0B539"))
                }
            }
            if (completedCount > 0) {
                try {
                    colors.add(ContextCompat.getColor(requireContext(), R.color.colorTaskCompleted))
                } catch (_: Exception) {
                    colors.add(Color.parseColor("#60A98F"))
                }
            }
            setColors(colors)
        }

        // Display the data
        val data = PieData(dataSet).apply {
            setValueFormatter(PercentFormatter())
            try {
                setValueTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } catch (e: Exception) {
                setValueTextColor(Color.parseColor("#FFFFFF"))
            }
        }
        pieChart.let {
            it.data = data
            it.invalidate()
        }

        // Switch the task list to the status of the selected slice
        pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // Maps a tapped slice back to a status through its color: the entry's data is its
            // index, the index picks the color, and the color is compared with the three resource
            // colors. In the earlier example, tapping data 1 reads colors[1], which equals
            // colorTaskCompleted, so the completed list is shown. Any exception, including index!!
            // on a null index, is caught and printed.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                try {
                    val colors = dataSet.getColors()
                    val index = e?.data?.let { TextParser.parseInt(it) }
                    val currentColor = colors[index!!]

                    val completedColor = ContextCompat.getColor(requireContext(), R.color.colorTaskCompleted)
                    val incompleteColor = ContextCompat.getColor(requireContext(), R.color.colorTaskInComplete)
                    val notStartColor = ContextCompat.getColor(requireContext(), R.color.colorTaskNotStart)

                    // A color equal to none of the three leaves the shown list unchanged.
                    when {
                        currentColor == completedColor -> setChartType(completedType)
                        currentColor == incompleteColor -> setChartType(incompleteType)
                        currentColor == notStartColor -> setChartType(notStartType)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onNothingSelected() {}
        })
    }

    /**
     * Group tasks by day and categorize them by status
     * @param tasks Tasks to group by day
     */
    private fun groupTasksByDay(tasks: ArrayList<Task2>) {
        // Emptied first, so each call rebuilds the lists from tasks alone.
        completedItems.clear()
        incompleteItems.clear()
        notStartItems.clear()

        // Day of the previous task, whatever its status. A change of day always starts a new row
        // in the status list of the task that opens the day.
        var lastItemTime: DateTime? = null

        tasks.forEach { task ->
            val taskDate = DateTime(task.startTS * 1000).withTime(0, 0, 0, 0)
            val startTimestamp = task.startTS * 1000
            val currentTime = System.currentTimeMillis()

            // Example with sorted tasks: day 3 completed, day 3 not started, day 3 completed, day
            // 5 incomplete. The first opens a completed row (3, 1). The second is on the same day,
            // finds notStartItems empty and adds (3, 1). The third finds the last completed row on
            // day 3 and makes it (3, 2). The fourth is a new day and adds (5, 1) to
            // incompleteItems.
            if (lastItemTime != taskDate) {
                if (task.isCompleted) {
                    completedItems.add(TaskChartDataItem(taskDate, 1))
                } else if (startTimestamp < currentTime) {
                    incompleteItems.add(TaskChartDataItem(taskDate, 1))
                } else {
                    notStartItems.add(TaskChartDataItem(taskDate, 1))
                }
                lastItemTime = taskDate
            } else {
                // Same day as the previous task: the task merges into the last row of its status
                // list if that row is for this day, otherwise it adds a new row. Only the last row
                // is checked, so input not sorted by start time can give two rows for one day.
                if (task.isCompleted) {
                    if (completedItems.isNotEmpty()) {
                        if (completedItems.last().dateTime == taskDate) {
                            completedItems.last().count += 1
                        } else {
                            completedItems.add(TaskChartDataItem(taskDate, 1))
                        }
                    } else {
                        completedItems.add(TaskChartDataItem(taskDate, 1))
                    }
                } else if (startTimestamp < currentTime) {
                    if (incompleteItems.isNotEmpty()) {
                        if (incompleteItems.last().dateTime == taskDate) {
                            incompleteItems.last().count += 1
                        } else {
                            incompleteItems.add(TaskChartDataItem(taskDate, 1))
                        }
                    } else {
                        incompleteItems.add(TaskChartDataItem(taskDate, 1))
                    }
                } else {
                    if (notStartItems.isNotEmpty()) {
                        if (notStartItems.last().dateTime == taskDate) {
                            notStartItems.last().count += 1
                        } else {
                            notStartItems.add(TaskChartDataItem(taskDate, 1))
                        }
                    } else {
                        notStartItems.add(TaskChartDataItem(taskDate, 1))
                    }
                }
            }
        }

        // Set default view; -1 first, so the lists just refilled are shown even when the
        // not-started tab is shown already.
        currentType = -1
        setChartType(notStartType)
    }

    /**
     * Set the chart type to display based on task status
     * @param type The type of task status to display
     */
    private fun setChartType(type: Int) {
        // A tap on the tab already shown does nothing, not even rebuild the adapter. An unknown
        // type only updates currentType and changes no view.
        if (type == currentType) return
        currentType = type

        // Each branch does the same three things for its status. It shows the list through a new
        // TaskChartAdapter, or the matching no-task message when the list is empty. It sets the
        // section title. It gives the chosen tab the selected icon and semibold font, and the
        // other two the plain icon and regular font.
        if (type == completedType) {
            if (completedItems.size > 0) {
                ViewUtils.beVisible(requireView().findViewById(R.id.rcvTypeTaskData))
                ViewUtils.beGone(requireView().findViewById(R.id.tvChartTypeNoData))
                // A new adapter is built on every switch with this fragment as click listener, so
                // taps on rows reach onItemClick.
                requireView().findViewById<RecyclerView>(R.id.rcvTypeTaskData).adapter =
                    TaskChartAdapter(requireContext(), completedItems, this@ChartDetailFragment)
            } else {
                ViewUtils.beGone(requireView().findViewById(R.id.rcvTypeTaskData))
                ViewUtils.beVisible(requireView().findViewById(R.id.tvChartTypeNoData))
                requireView().findViewById<TextView>(R.id.tvChartTypeNoData).text =
                    getString(R.string.txt_no_task_completed_in_month)
            }

            requireView().findViewById<TextView>(R.id.tv_title_best_selling).text =
                getString(R.string.txt_title_task_completed)

            requireView().findViewById<TextView>(R.id.tv_chart_not_start).apply {
                // The icon is set as the bottom compound drawable (the fourth argument), and the
                // other three sides are cleared.
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_not_start
                )
                // context!! throws if the application context is null.
                typeface = ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins)
            }

            requireView().findViewById<TextView>(R.id.tv_chart_incomplete).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_incomplete
                )
                typeface = ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins)
            }

            requireView().findViewById<TextView>(R.id.tv_chart_completed).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_complete_selected
                )
                typeface =
                    ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins_semibold)
            }
            return
        }

        if (type == incompleteType) {
            if (incompleteItems.size > 0) {
                ViewUtils.beVisible(requireView().findViewById(R.id.rcvTypeTaskData))
                ViewUtils.beGone(requireView().findViewById(R.id.tvChartTypeNoData))
                requireView().findViewById<RecyclerView>(R.id.rcvTypeTaskData).adapter =
                    TaskChartAdapter(requireContext(), incompleteItems, this@ChartDetailFragment)
            } else {
                ViewUtils.beGone(requireView().findViewById(R.id.rcvTypeTaskData))
                ViewUtils.beVisible(requireView().findViewById(R.id.tvChartTypeNoData))
                requireView().findViewById<TextView>(R.id.tvChartTypeNoData).text =
                    getString(R.string.txt_no_task_incomplete_in_month)
            }

            requireView().findViewById<TextView>(R.id.tv_title_best_selling).text =
                getString(R.string.txt_title_task_incomplete)

            requireView().findViewById<TextView>(R.id.tv_chart_not_start).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_not_start
                )
                typeface = ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins)
            }

            requireView().findViewById<TextView>(R.id.tv_chart_incomplete).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_incomplete_selected
                )
                typeface =
                    ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins_semibold)
            }

            requireView().findViewById<TextView>(R.id.tv_chart_completed).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_complete
                )
                typeface = ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins)
            }
            return
        }


        if (type == notStartType) {
            if (notStartItems.size > 0) {
                ViewUtils.beVisible(requireView().findViewById(R.id.rcvTypeTaskData))
                ViewUtils.beGone(requireView().findViewById(R.id.tvChartTypeNoData))
                requireView().findViewById<RecyclerView>(R.id.rcvTypeTaskData).adapter =
                    TaskChartAdapter(requireContext(), notStartItems, this@ChartDetailFragment)
            } else {
                ViewUtils.beGone(requireView().findViewById(R.id.rcvTypeTaskData))
                ViewUtils.beVisible(requireView().findViewById(R.id.tvChartTypeNoData))
                requireView().findViewById<TextView>(R.id.tvChartTypeNoData).text =
                    getString(R.string.txt_no_task_not_start_in_month)
            }

            requireView().findViewById<TextView>(R.id.tv_title_best_selling).text =
                getString(R.string.txt_title_task_not_start)

            requireView().findViewById<TextView>(R.id.tv_chart_not_start).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_not_start_selected
                )
                typeface =
                    ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins_semibold)
            }

            requireView().findViewById<TextView>(R.id.tv_chart_incomplete).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_incomplete
                )
                typeface = ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins)
            }

            requireView().findViewById<TextView>(R.id.tv_chart_completed).apply {
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.icon_chart_complete
                )
                typeface = ResourcesCompat.getFont(MyApplication.context!!, R.font.poppins)
            }
            return
        }
    }

    /**
     * Called when the fragment is detached from the activity
     * Clean up data and reset state
     */
    override fun onDetach() {
        super.onDetach()

        // After this reset, the first setChartType following the next load always redraws, because
        // nothing counts as selected.
        completedItems.clear()
        incompleteItems.clear()
        notStartItems.clear()

        currentType = -1
    }

    /**
     * Reload the month's data whenever the fragment resumes
     */
    override fun onResume() {
        // Reloads on each resume, so tasks added in CustomTaskActivity show up on return. On first
        // display this comes right after the load in onViewCreated, so the query runs twice.
        super.onResume()
        loadMonthData(month)
    }

    /**
     * Called after the view has been created
     * Load the data, apply theme colors and set up click listeners
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The data load starts before the theme colors are applied. When the repository delivers
        // its result later, the theming below runs first.
        Log.d("ChartDetailFragment", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        // Load and display the month's data
        loadMonthData(month)

        // Configure UI colors based on the theme

        try {
            // Only these two calls are guarded. A failure in the later theming lines is not caught
            // here.
            requireView().findViewById<CardView>(R.id.cardNoDataChart).setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.color_dark_content_background
                    } else {
                        R.color.white
                    }
                )
            )

            requireView().findViewById<TextView>(R.id.tv_month_name).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.white
                    } else {
                        R.color.text_black
                    }
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // background?. skips a view with no background drawable. The existing drawable is passed
        // to DrawableUtils.applyColorFilter with the theme color; no new background is set.
        requireView().findViewById<LinearLayout>(R.id.fl_parent).background?.apply {
            DrawableUtils.applyColorFilter(
                this,
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.color_dark_content_background
                    } else R.color.white
                )
            )
        }

        requireView().findViewById<ConstraintLayout>(R.id.container_charts_area).background?.apply {
            DrawableUtils.applyColorFilter(
                this,
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.color_dark_content_background
                    } else R.color.white
                )
            )
        }

        requireView().findViewById<ConstraintLayout>(R.id.container_charts_area).background?.apply {
            DrawableUtils.applyColorFilter(
                this,
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                        R.color.color_dark_content_background
                    } else R.color.white
                )
            )
        }

        requireView().findViewById<LinearLayout>(R.id.ll_chart_content).background
            ?.apply {
                DrawableUtils.applyColorFilter(
                    this,
                    ContextCompat.getColor(
                        requireContext(),
                        if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                           R.color.color_dark_content_background
                        } else R.color.white
                    )
                )
            }

        requireView().findViewById<TextView>(R.id.tv_line_chart_title).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                    R.color.white
                } else R.color.text_black
            )
        )

        requireView().findViewById<TextView>(R.id.tv_pie_chart_title).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                    R.color.white
                } else R.color.text_black
            )
        )

        requireView().findViewById<TextView>(R.id.tv_title_best_selling).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.getConfig(requireContext()).isDarkTheme) {
                    R.color.white
                } else R.color.text_black
            )
        )

        // Set up UI interaction listeners
        setupClickListeners()
    }

    /**
     * Scroll the chart container down after choosing Not Started
     */
    private fun scrollChartNotStart() {
        // Called through post from the tab listeners. FOCUS_DOWN scrolls nsv_chart_container to
        // its bottom end. The three scroll methods have the same body.
        requireView().findViewById<NestedScrollView>(R.id.nsv_chart_container).fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Scroll the chart container down after choosing Incomplete
     */
    private fun scrollChartIncomplete() {
        requireView().findViewById<NestedScrollView>(R.id.nsv_chart_container).fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Scroll the chart container down after choosing Completed
     */
    private fun scrollChartCompleted() {
        requireView().findViewById<NestedScrollView>(R.id.nsv_chart_container).fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Receives the item picked from the task list
     */
    fun interface ChartItemListener {
        /**
         * Called when a task chart item is selected
         * @param task The selected task chart data item
         */
        fun onTaskSelected(task: TaskChartDataItem)
    }

    /**
     * Lookup order: the constructor listener, then the parent fragment, then the activity. If none
     * of them is a ChartItemListener, the tap is ignored.
     */
    override fun onItemClick(item: TaskChartDataItem, position: Int) {
        (listener ?: parentFragment as? ChartItemListener ?: activity as? ChartItemListener)?.onTaskSelected(item)
    }

    /**
     * Inflated with attachToRoot false because the fragment manager adds the returned view to
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the fragment layout
        return inflater.inflate(R.layout.fragment_task_chart, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
