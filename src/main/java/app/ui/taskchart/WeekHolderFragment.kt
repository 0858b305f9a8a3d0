/*
 * Shows a paged week calendar: a pager of week pages built around a selected start timestamp in
 * seconds, a column of hour labels beside it, and a seek bar that sets how many days each page
 * spans. setupWeekView rebuilds the labels, the pager and the seek bar, then the toolbar title.
 * setupPager derives a list of page starts centred on selectedWeekStart, and page selection writes
 * back into that field, so date picking, resetting and the title all share it. Vertical scroll
 * offset lives in scrollPosition and is passed between the hour column, the activity and
 * neighbouring pages. weekHolder and viewPager are set in onCreateView and dereferenced with !!
 * elsewhere, so most methods need the view to exist.
 */
package app.ui.taskchart

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.attrs.ViewIds
import app.calendar.WeekPagerAdapter
import app.calendar.store.DayEventListener
import app.commons.ColorResolver
import app.commons.DialogUtils
import app.commons.SeekBarUtils
import app.commons.TextParser
import app.commons.ViewUtils
import app.extensions.AppUtils
import app.extensions.DateTimeUtils
import app.extensions.DayCodeUtils
import calendar.support.DateFormatter
import com.simplemobiletools.commons.views.MySeekBar
import com.simplemobiletools.commons.views.MyTextView
import com.simplemobiletools.commons.views.MyViewPager
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.MyCustomScrollView
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import java.text.SimpleDateFormat
import org.joda.time.DateTime

/**
 * Serves as a calendar holder driven through the overridden navigation methods, and as the
 * DayEventListener handed to every WeekPagerAdapter it creates.
 */
class WeekHolderFragment : CalendarFragmentHolder(), DayEventListener {

    private var weekHolder: ViewGroup? = null
    private var viewPager: MyViewPager? = null
    /**
     * Index of the middle page; with 151 pages it is 75.
     */
    private var centerPage: Int = 0

    /**
     * Both timestamps are in seconds; currentWeekStart is the start of today's week and is the
     * target of resetToToday.
     */
    private var currentWeekStart: Long = 0L
    private var selectedWeekStart: Long = 0L
    /**
     * Last vertical offset of the hour column, in pixels.
     */
    var scrollPosition = 0
    var pagerAdapter: WeekPagerAdapter? = null
        private set
    /**
     * An odd page count puts the anchor week exactly in the middle: 75 pages before it and 75
     * after.
     */
    private val maxWeeks = 151

    private val maxDays = 14
    private val minDays = 1

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both timestamps are set only when the argument is present; otherwise they stay 0 and
        // getSelectedDate returns null.
        arguments?.getString("week_start_date_time")?.let {
            val dateTime = DateTime.parse(it) ?: DateTime()
            selectedWeekStart = DateTimeUtils.toSeconds(dateTime)
            // Computed from today, independent of the argument, so reset always returns to the
            // current week.
            val parsed = DateTime.parse(AppUtils.getWeekStartDateTime(requireContext(), DateTime()))
            currentWeekStart = DateTimeUtils.toSeconds(parsed)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        weekHolder = inflater.inflate(R.layout.fragment_week_holder, container, false) as ViewGroup

        val rowHeight = AppUtils.getWeeklyViewItemHeight(requireContext()).toInt()
        // Labels exist only for hours 1 to 23, so one extra row of bottom padding brings the
        // column to 24 row heights.
        weekHolder!!.findViewById<LinearLayout>(ViewIds.weekViewHoursHolder).setPadding(0, 0, 0, rowHeight)

        viewPager = weekHolder!!.findViewById<MyViewPager>(ViewIds.weekViewViewPager)
        // Gives the pager a clock-derived id in the range 0 to 99999 each time the view is
        // created.
        viewPager!!.id = (System.currentTimeMillis() % 100000).toInt()

        setupWeekView()

        return weekHolder
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun addHourLabels(textColor: Int = AppUtils.getConfig(requireContext()).getTextColor()) {
        val height = AppUtils.getWeeklyViewItemHeight(requireContext()).toInt()

        weekHolder!!.findViewById<LinearLayout>(ViewIds.weekViewHoursHolder).removeAllViews()

        // The fixed date only carries the hour of day into the formatter.
        var currentHour = DateTime().withDate(2000, 1, 1).withTime(0, 0, 0, 0)
        // Starts at 1, so midnight gets no label and 23 labels are added.
        for (i in 1 until 24) {
            val hour: String = DateFormatter.getHourLabel(requireContext(), currentHour.withHourOfDay(i))
            val textView = layoutInflater.inflate(R.layout.weekly_view_hour_textview, null, false) as TextView
            textView.text = "$hour:00"
            textView.setTextColor(textColor)
            textView.height = height
            weekHolder!!.findViewById<LinearLayout>(ViewIds.weekViewHoursHolder).addView(textView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        context?.let { AppUtils.getConfig(it) }?.isDaysCountVisible()
        // Refreshes the days-count label every time the fragment resumes.
        refreshDaysSeekBar()
    }

    override fun resetToToday() {
        selectedWeekStart = currentWeekStart
        setupWeekView()
    }

    override fun previousPage() {
        // Changing the item fires the page listener from setupPager, which updates
        // selectedWeekStart and the title.
        viewPager!!.currentItem -= 1
    }

    override fun nextPage() {
        viewPager!!.currentItem += 1
    }

    /**
     * Finds the start of the week holding the picked day. Monday-first: a Wednesday the 10th maps
     * to Monday the 8th. Sunday-first: the day is shifted forward one so a Sunday falls in the
     * next Monday-based week, and the Monday found is moved back a day; a picked Sunday the 14th
     * becomes Monday the 15th, then Sunday the 14th.
     */
    private fun selectWeekFromDate( dateTime: DateTime,picker: DatePicker) {
        val sundayFirst = AppUtils.getConfig(requireContext()).isSundayFirst()
        // The picker month is 0-based and Joda's is 1-based; the time of day of dateTime is kept.
        var pickedDay =
            dateTime.withDate(picker.year, picker.month + 1, picker.dayOfMonth)
        if (sundayFirst) {
            pickedDay = pickedDay.plusDays(1)
        }
        var currentWeekStart = pickedDay.
        withDayOfWeek(1)
            .withTimeAtStartOfDay()
            .minusDays(if (sundayFirst) 1 else 0)
        // If the picked day minus seven days still lies after the computed start, compared in
        // seconds, the start moves one week forward.
        val weekLatest = pickedDay.minusDays(7)
        if (DateTimeUtils.toSeconds(weekLatest) > DateTimeUtils.toSeconds(
                currentWeekStart
            )
        ) {
            currentWeekStart = currentWeekStart.plusDays(7)
        }
        selectedWeekStart = DateTimeUtils.toSeconds(currentWeekStart)
        setupWeekView()
    }

    @SuppressLint("InflateParams")
    override fun showDatePicker() {
        try {
            requireActivity().setTheme(ColorResolver.getDialogTheme(requireContext()))
            val view = layoutInflater.inflate(R.layout.date_picker, null)
            val picker = view.findViewById<DatePicker>(R.id.datePicker)
            // When no week is selected the !! throws, and the catch below only logs it, so no
            // dialog opens.
            val dateTime = getSelectedDate()!!
            picker.init(dateTime.year, dateTime.monthOfYear - 1, dateTime.dayOfMonth, null)
            val dialog = AlertDialog.Builder(requireContext())
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ -> selectWeekFromDate(dateTime, picker) }
                .create()
            DialogUtils.setupDialog(requireActivity(), view, dialog, true, 0, null, false, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a list of page start timestamps around [anchorWeekStart].
     */
    private fun buildWeekStarts(anchorWeekStart: Long): List<Long> {
        val weeks = ArrayList<Long>(maxWeeks)
        val anchor = DateFormatter.getDateTimeFromTS(anchorWeekStart)
        // Read from config, so applyDaysCount must save a new value before setupPager runs.
        val step = AppUtils.getConfig(requireContext()).getWeeklyViewDays() // days per "page"
        // With step 7 the first page starts 75 * 7 = 525 days before the anchor and the last 525
        // days after; the anchor lands at index 75, the value of centerPage.
        val firstWeekStart = anchor.minusDays(maxWeeks / 2 * step)
        var cursor = firstWeekStart
        repeat(maxWeeks) {
            weeks.add(DateTimeUtils.toSeconds(cursor))
            cursor = cursor.plusDays(step)
        }
        return weeks
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupWeekView() {
        try {
            addHourLabels()
            setupPager()
            // Its scroll position is therefore changed only from code, through syncScrollY and
            // setHeaderImageHeight.
            weekHolder!!.findViewById<MyCustomScrollView>(ViewIds.scrollviewWeekViewHours).run {
                // the hours column consumes every touch
                setOnTouchListener { _, _ -> true }
            }
            weekHolder!!.findViewById<MySeekBar>(ViewIds.weekViewSeekbar).run {
                // Falls back to 7 days when the fragment has no context.
                var days = context?.let { AppUtils.getConfig(it) }?.getWeeklyViewDays() ?: 7
                progress = days
                max = maxDays
                SeekBarUtils.onSeekBarChanged(this) {
                    // A value of 0 is raised to 1, so the day count stays within 1 to maxDays.
                    if (it == 0) {
                        progress = 1
                    }
                    // Every change saves the count and rebuilds the pager.
                    applyDaysCount(progress)
                }
            }

            refreshWeekTitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun refreshWeekTitle() {
        showWeekTitle(selectedWeekStart)
    }

    @SuppressLint("SimpleDateFormat")
    private fun showWeekTitle( startNewWeek: Long) {
        val start = DateFormatter.getDateTimeFromTS(startNewWeek)
        // the week's last day: six days in seconds
        val end = DateFormatter.getDateTimeFromTS(startNewWeek + 518400)

        val startText = SimpleDateFormat("MMM").format(start.toDate()).run {
            DayCodeUtils.formatMonthName(this)
        }
        var title: String
        // Only months are compared. A start of 29 Dec with an end of 4 Jan gives the form "Dec, Y
        // - Jan, Y+1".
        if (start.monthOfYear == end.monthOfYear) {
            title = startText + ", " + start.year
        } else {
            val endText = SimpleDateFormat("MMM").format(end.toDate()).run {
                DayCodeUtils.formatMonthName(this)
            }
            title = if (start.year == end.year) {
                "$startText - $endText, ${end.year}"
            } else {
                "$startText, ${start.year} - $endText, ${end.year}"
            }
        }

        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.setToolbarTitle(
                getString(R.string.week) + " " + start.plusDays(3).weekOfWeekyear + ", " + title,
                ""
            )
        }
    }

    private fun setupPager() {
        val weekStarts = buildWeekStarts(selectedWeekStart)
        pagerAdapter = WeekPagerAdapter(childFragmentManager, weekStarts, this)
        centerPage = weekStarts.size / 2
        viewPager!!.run {
            adapter = pagerAdapter
            // The listener of the previous build, with its old week list, goes first.
            clearOnPageChangeListeners()
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Reads the weekStarts captured by this build, which is why older listeners are
                // cleared first.
                override fun onPageSelected(position: Int) {
                    selectedWeekStart = weekStarts[position]
                    showWeekTitle( weekStarts[position])
                }
                override fun onPageScrollStateChanged(state: Int) = Unit
            })
            // Any onPageSelected this triggers sets selectedWeekStart to weekStarts[75], the
            // anchor itself, so the selection stays unchanged.
            currentItem =  centerPage
        }
        weekHolder!!.findViewById<MyCustomScrollView>(ViewIds.scrollviewWeekViewHours).setOnScrollviewListener(object : MyCustomScrollView.OnScrollViewListener {
            override fun onScrolled(
                scrollView: MyCustomScrollView,
                x: Int,
                y: Int,
                oldX: Int,
                oldY: Int,
            ) {
                scrollPosition = y

                val activity = requireActivity()
                if (activity is MainActivity) {
                    // The activity title shows only while the column is scrolled to the very top.
                    activity.setTitleVisible(scrollPosition == 0)
                    activity.updateEmptyState()
                    // propagate to neighbors
                    pagerAdapter!!.updateNeighbours(viewPager!!.currentItem, y)
                }
            }
        })
    }

    private fun showDaysCount(dayCount: Int) {
        // The plural form is chosen by dayCount, and dayCount also fills the number in the text.
        weekHolder!!.findViewById<MyTextView>(ViewIds.tvWeekViewDaysCount).text =
            requireContext().resources.getQuantityString(R.plurals.str_quantity_days, dayCount, dayCount)
    }

    private fun applyDaysCount(dayCount: Int) {
        // Saved first, because buildWeekStarts reads the step back from config.
        AppUtils.getConfig(requireContext()).setWeeklyViewDays(dayCount)
        showDaysCount(dayCount)
        // rebind the pager for the new range
        setupPager()
    }

    private fun refreshDaysSeekBar() {
        // Runs only when the days count is set to be visible.
        if (context?.let { AppUtils.getConfig(it) }?.isDaysCountVisible() == true) {
            weekHolder!!.findViewById<MyTextView>(ViewIds.tvWeekViewDaysCount).run {
                ViewUtils.onGlobalLayout(this) {
                    // After layout, fixes the seek bar to its measured width when that width is
                    // nonzero, then drops its START_OF rule.
                    if (weekHolder!!.findViewById<MySeekBar>(ViewIds.weekViewSeekbar).width != 0)
                        weekHolder!!.findViewById<MySeekBar>(ViewIds.weekViewSeekbar).layoutParams.width =
                            weekHolder!!.findViewById<MySeekBar>(ViewIds.weekViewSeekbar).width
                    val layoutParams = weekHolder!!.findViewById<MySeekBar>(ViewIds.weekViewSeekbar).layoutParams as RelativeLayout.LayoutParams
                    layoutParams.removeRule(RelativeLayout.START_OF)
                }
            }
            // Falls back to 7 when there is no context.
            val noOfDays = context?.let { AppUtils.getConfig(it) }?.getWeeklyViewDays() ?: 7
            showDaysCount(noOfDays)
        }
    }

    override fun getScrollOffset(): Int = scrollPosition

    /**
     * A value of 0 means no week has been selected.
     */
    override fun getSelectedDate(): DateTime? =
        if (selectedWeekStart != 0L) DateFormatter.getDateFromTS(selectedWeekStart) else null

    fun scrollToTime(pageOffset: Int, time: String) {
        // Taken before the pager moves, so it names the page that will become current.
        val targetPosition = viewPager!!.currentItem + pageOffset
        val timeSlot = TextParser.parseInt(time.split(":").toTypedArray()[0])

        // Example: time "9:30", row height 60, now-marker height 20 and holder height 800 give (9
        // + 1) * 60 - 10 - 400 = 190.
        val scrollTo = (timeSlot + 1) * AppUtils.getWeeklyViewItemHeight(requireContext()) -
                requireContext().resources.getDimension(R.dimen.weekly_view_now_height).toInt() / 2 -
                weekHolder!!.height / 2

        viewPager!!.currentItem += pageOffset
        // Compares only weekOfWeekyear of the selected and the current week starts.
        val sameWeek = DateFormatter.getDateTimeFromTS(selectedWeekStart).weekOfWeekyear == DateFormatter.getDateTimeFromTS(currentWeekStart).weekOfWeekyear
        // Fragments are indexed by pager position, and the one found is cast to DayEventsFragment.
        val page = pagerAdapter!!.getFragments()[targetPosition] as DayEventsFragment
        page.setAutoScroll(false)
        // For another week the offset goes through the page's scroll listener; for the same week
        // the page scrolls itself.
        if (!sameWeek) {
            page.getScrollListener()?.syncScrollY(scrollTo.toInt())
        } else {
            page.scrollToY(scrollTo.toInt())
        }
    }

    /**
     * Mirrors a page's offset onto the hour column and applies the same title rule as the scroll
     * listener in setupPager.
     */
    override fun syncScrollY(y: Int) {
        weekHolder!!.findViewById<MyCustomScrollView>(ViewIds.scrollviewWeekViewHours).setScrollY(y)
        scrollPosition = y
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.setTitleVisible(scrollPosition == 0)
            activity.updateEmptyState()
        }
    }

    override fun setHeaderImageHeight(height: Int) {
        // Null-safe, so before the view exists this does nothing.
        weekHolder?.let { holder ->
            holder.findViewById<ImageView>(ViewIds.weekViewHeaderImage)?.layoutParams?.height = height
            holder.findViewById<MyCustomScrollView>(ViewIds.scrollviewWeekViewHours)?.run {
                requestLayout()
                // The height change causes a relayout, so the saved offset is applied again once
                // layout is done.
                ViewUtils.onGlobalLayout(this) {
                    holder.findViewById<MyCustomScrollView>(ViewIds.scrollviewWeekViewHours).scrollY = scrollPosition
                }
            }
        }
    }

    override fun setHourHeight(height: Int) {
        // Resizes every hour label, resets the bottom padding to one row, then has the adapter
        // refresh the pages next to the current one.
        for (i in 0..weekHolder!!.findViewById<LinearLayout>(ViewIds.weekViewHoursHolder).childCount) {
            (weekHolder!!.findViewById<LinearLayout>(ViewIds.weekViewHoursHolder).getChildAt(i) as? TextView)?.run {
                layoutParams.height = height
            }
        }
        weekHolder!!.findViewById<LinearLayout>(ViewIds.weekViewHoursHolder).setPadding(0, 0, 0, height)
        // Stops here when the pager has no WeekPagerAdapter.
        val adapter = viewPager!!.adapter as? WeekPagerAdapter ?: return
        adapter.refreshNeighbours(viewPager!!.currentItem)
    }

    /**
     * Has the adapter refresh around the current item; nothing happens when there is no pager or
     * adapter.
     */
    override fun refreshCurrentPage() {
        (viewPager?.adapter as? WeekPagerAdapter)?.refreshRange(viewPager!!.currentItem)
    }

    /**
     * Holder height minus the seek bar and the top bar, in pixels; it reads 0 before the first
     * layout.
     */
    override fun getAvailableHeight(): Int {
        var totalHeight = weekHolder!!.findViewById<RelativeLayout>(ViewIds.weekViewHolderLayout).height
        totalHeight -= weekHolder!!.findViewById<MySeekBar>(ViewIds.weekViewSeekbar).height
        totalHeight -= weekHolder!!.findViewById<View>(ViewIds.weekViewTopBar).height
        return totalHeight
    }
}
