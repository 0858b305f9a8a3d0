/*
 * Hosts the app's four tabs in one container. showTab swaps in a freshly built fragment for the
 * chosen tab, while openDayView replaces that fragment with a pager of day pages, which
 * closeDayView later takes out. Other screens and fragments call back into this class to set the
 * title, reload the task or calendar pages, and jump to a day. After the first tab is shown,
 * onCreate also acts on extras from a notification, from onboarding and from the alarm screen.
 */
package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.attrs.ViewIds
import app.dialogs.ExitDialog
import app.calendar.DayPagerAdapter
import app.calendar.store.DayEventListener
import app.ui.taskchart.CalendarFragmentHolder
import app.ui.taskchart.MonthPagerFragment
import app.ui.taskchart.WeekHolderFragment
import calendar.support.DateFormatter
import com.simplemobiletools.commons.views.MyViewPager
import org.joda.time.DateTime
import app.dialogs.UnfinishedTasksDialog
import app.task.fragment.TaskPagerFragment
import app.ui.taskchart.SettingsFragment
import app.ui.taskchart.TaskChartFragment
import com.core.adslib.sdk.AdManager
import com.daldania.schedule.businessplanner.R
import helpers.AppUtils

/**
 * The main screen: a title bar, the page of the chosen tab (tasks, calendar, statistics,
 * settings) and the tab bar.
 */
class MainActivity : ThemedActivity() {

    var adManager: AdManager? = null

    /** The tabs' pages, in the order of the tab bar; a tab without a page shows its title only. */
    private val tabPages: List<(() -> Fragment)?> = listOf({ TaskPagerFragment() }, { calendarPage() }, { TaskChartFragment() }, { SettingsFragment() })

    /** The calendar tab shows the month view; tapping the tab again switches month / week. */
    private var showWeek = false

    /**
     * Same order as tabPages, so an index into one is the index into the other.
     */
    private val tabIds = listOf(ViewIds.tabTasks, ViewIds.tabCalendar, ViewIds.tabStatistics, ViewIds.tabSettings)

    /**
     * The index of the tab last shown. Only showTab changes it.
     */
    var currentTab = 0
        private set

    /** The create chooser answers 1412 once a task or an event was saved. */
    private val createLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result, such as backing out, reloads nothing.
        if (it.resultCode == 1412) {
            refreshTaskFragments()
            refreshCalendarOnUi()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        applyStatusBarPadding(findViewById<LinearLayout>(ViewIds.mainParent))
        adManager = AdManager(this, lifecycle, "Main")
        tabIds.forEachIndexed { index, id -> findViewById<View>(id).setOnClickListener {
            // Tapping the calendar tab while it is already shown flips between month and week
            // before the page is rebuilt. Coming from another tab keeps the last mode.
            if (index == 1 && currentTab == 1) showWeek = !showWeek
            showTab(index)
        } }
        findViewById<View>(ViewIds.btnMainAdd).setOnClickListener {
            // A new item starts from now, in seconds.
            createLauncher.launch(Intent(this, CreateActivity::class.java).putExtra("new_event_start_ts", System.currentTimeMillis() / 1000))
        }
        // Only calendar pages answer a tap on the title bar, by opening their date picker. Other
        // tabs ignore it.
        findViewById<View>(ViewIds.mainTitleBar).setOnClickListener {
            (supportFragmentManager.findFragmentById(ViewIds.mainContainer) as? CalendarFragmentHolder)?.showDatePicker()
        }
        showTab(0)
        // The unfinished-tasks notice (MyTaskNotCompleteReceiver) leads here through the splash.
        if (intent.getIntExtra("PARAM_ID_NOTIFY", -1) == 42) showUnfinishedTasks()
        // Arriving from onboarding, the user picks device calendars to sync; a changed choice syncs
        // them and redraws the calendar once the provider has them.
        if (intent.getBooleanExtra("HOME_OPEN_BY_ONBOARDING", false)) {
            app.dialogs.CalendarSyncDialog(this) { registerCalendarCallback(this) { refreshCalendarOnUi() } }.show()
        }
        // The alarm screen's Detail hands the task over: its day in the Tasks tab, and its sheet.
        (intent.getSerializableExtra("data_event_intent") as? model.Task2)?.let { task ->
            openTaskView(task.startTS * 1000)
            app.dialogs.EventDetailDialog(this, task).show()
        }
    }

    /** Shows how many tasks up to the end of today are unfinished; confirming opens the tasks tab. */
    private fun showUnfinishedTasks() {
        // The end of today in seconds, so loading from 0 also takes in every earlier overdue row.
        val endOfToday = DateTime().withTime(23, 59, 59, 0).millis / 1000
        AppUtils.getTaskRepository(this).loadTasks(0, endOfToday) { tasks ->
            val unfinished = ArrayList(tasks.filter { it.isTask() && !it.isCompleted() })
            runOnUiThread {
                UnfinishedTasksDialog(this, unfinished, object : UnfinishedTasksDialog.UnfinishedTasksListener {
                    override fun onConfirm() = showTab(0)
                }).show()
            }
        }
    }

    fun showTab(index: Int) {
        currentTab = index
        // Only the chosen tab's button is marked selected.
        tabIds.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == index }
        setToolbarTitle(findViewById<TextView>(tabIds[index]).text.toString(), "")
        // An open day view would otherwise stay in the container on top of the new page.
        closeDayView()
        // Every call builds a new fragment, so returning to a tab reloads it rather than restoring
        // it.
        val page = tabPages[index]?.invoke() ?: return
        // commitNow makes the page findable at once, and openTaskView relies on that.
        supportFragmentManager.beginTransaction().replace(ViewIds.mainContainer, page).commitNow()
    }

    fun setToolbarTitle(title: String, subtitle: String) {
        findViewById<TextView>(ViewIds.tvMainTitle).text = title
        findViewById<TextView>(ViewIds.tvMainSubtitle).apply {
            text = subtitle
            visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun calendarPage(): Fragment = if (showWeek) {
        WeekHolderFragment().apply {
            arguments = Bundle().apply {
                // The week page gets the start of the week that holds today.
                putString("week_start_date_time", AppUtils.getWeekStartDateTime(this@MainActivity, DateTime()))
            }
        }
    } else {
        // The month page opens on today's month.
        MonthPagerFragment().apply { arguments = Bundle().apply { putString("day_code", DateFormatter.todayCode()) } }
    }

    /** Opens the day view on dayCode in the calendar tab: days paged left and right, kept at one scroll. */
    fun openDayView(dayCode: String) {
        // Any earlier day view is taken down first, then the tab's page, so the pager ends up as
        // the container's only child.
        closeDayView()
        supportFragmentManager.findFragmentById(ViewIds.mainContainer)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        val day = DateFormatter.parseDayCode(dayCode)
        // Builds 201 day codes, 100 on each side. Index 100 is dayCode, 0 is 100 days earlier, and
        // 200 is 100 days later.
        val codes = (-100..100).map { DateFormatter.toDayCode(day.plusDays(it)) }
        val pager = MyViewPager(this, null).apply { id = View.generateViewId() }
        findViewById<android.view.ViewGroup>(ViewIds.mainContainer).apply { removeAllViews(); addView(pager) }
        val adapter = DayPagerAdapter(supportFragmentManager, codes, object : DayEventListener {
            // A scroll position shared by all day pages. The page that scrolls stores it, and the
            // adapter moves its neighbours to the same offset, so swiping keeps the same hours in
            // view.
            var scrollY = 0
            override fun syncScrollY(y: Int) {
                scrollY = y
                (pager.adapter as DayPagerAdapter).updateNeighbors(pager.currentItem, y)
            }
            override fun setHeaderImageHeight(height: Int) {}
            // A changed hour height redraws the pages beside the current one.
            override fun setHourHeight(height: Int) = (pager.adapter as DayPagerAdapter).refreshNeighbors(pager.currentItem)
            override fun getScrollOffset() = scrollY
            override fun getAvailableHeight() = pager.height
        })
        pager.adapter = adapter
        // Opens on dayCode itself.
        pager.currentItem = 100
        setToolbarTitle(getString(R.string.tab_calendar), DateFormatter.formatDayLabel(dayCode))
    }

    /** Takes the day view's pager and its pages out of the container. */
    private fun closeDayView() {
        val container = findViewById<android.view.ViewGroup>(ViewIds.mainContainer)
        // Returns quietly when no day view is open.
        val pager = container.getChildAt(0) as? MyViewPager ?: return
        val pages = (pager.adapter as? DayPagerAdapter ?: return).fragments
        supportFragmentManager.beginTransaction().apply {
            // The day fragments leave the fragment manager before their pager leaves the screen,
            // so none is left registered without its view.
            for (i in 0 until pages.size()) remove(pages.valueAt(i))
        }.commitNow()
        container.removeView(pager)
    }

    /** Reloads the shown calendar page (after an event was saved or deleted elsewhere); callable from any thread. */
    fun refreshCalendarOnUi() = runOnUiThread {
        (supportFragmentManager.findFragmentById(ViewIds.mainContainer) as? CalendarFragmentHolder)?.refreshCurrentPage()
        // If a day view is open, its current page and the pages around it reload.
        val pager = findViewById<android.view.ViewGroup>(ViewIds.mainContainer).getChildAt(0) as? MyViewPager
        (pager?.adapter as? DayPagerAdapter)?.notifyFragmentsAround(pager.currentItem)
    }

    /** Shows the subtitle only when it has text. */
    fun updateEmptyState() {
        findViewById<TextView>(ViewIds.tvMainSubtitle).apply {
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setTitleVisible(visible: Boolean) {
        findViewById<View>(ViewIds.mainTitleBar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Repaints the screen in the stored theme (dark or light). */
    fun refreshTheme() {
        findViewById<View>(ViewIds.mainParent).setBackgroundColor(AppUtils.getConfig(this).backgroundColor)
        updateLightStatusBars()
    }

    /** Reloads every page of the Tasks tab when it is shown; callable from any thread. */
    fun refreshTaskFragments() {
        runOnUiThread {
            (supportFragmentManager.findFragmentById(ViewIds.mainContainer) as? TaskPagerFragment)?.refreshAllPages()
        }
    }

    /** Shows the Tasks tab on the day of dateMillis. */
    fun openTaskView(dateMillis: Long) {
        // showTab commits at once, so the new tasks page is found on the next line.
        showTab(0)
        (supportFragmentManager.findFragmentById(ViewIds.mainContainer) as? TaskPagerFragment)?.selectDate(dateMillis)
    }

    override fun onBackPressed() {
        // Back always goes through the exit dialog and never falls through to the default close.
        ExitDialog(this).showExitDialog()
    }
}
