package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.attrs.ViewIds
import app.dialogs.ExitDialog
import app.ui.taskchart.CalendarFragmentHolder
import app.dialogs.UnfinishedTasksDialog
import app.task.fragment.TaskPagerFragment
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
    private val tabPages: List<(() -> Fragment)?> = listOf({ TaskPagerFragment() }, null, null, null)

    private val tabIds = listOf(ViewIds.tabTasks, ViewIds.tabCalendar, ViewIds.tabStatistics, ViewIds.tabSettings)

    var currentTab = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        applyStatusBarPadding(findViewById<LinearLayout>(ViewIds.mainParent))
        adManager = AdManager(this, lifecycle, "Main")
        tabIds.forEachIndexed { index, id -> findViewById<View>(id).setOnClickListener { showTab(index) } }
        showTab(0)
        // The unfinished-tasks notice (MyTaskNotCompleteReceiver) leads here through the splash.
        if (intent.getIntExtra("PARAM_ID_NOTIFY", -1) == 42) showUnfinishedTasks()
    }

    /** Shows how many tasks up to the end of today are unfinished; confirming opens the tasks tab. */
    private fun showUnfinishedTasks() {
        val endOfToday = org.joda.time.DateTime().withTime(23, 59, 59, 0).millis / 1000
        helpers.AppUtils.getTaskRepository(this).loadTasks(0, endOfToday) { tasks ->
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
        tabIds.forEachIndexed { i, id -> findViewById<View>(id).isSelected = i == index }
        setToolbarTitle(findViewById<TextView>(tabIds[index]).text.toString(), "")
        val page = tabPages[index]?.invoke() ?: return
        supportFragmentManager.beginTransaction().replace(ViewIds.mainContainer, page).commitNow()
    }

    fun setToolbarTitle(title: String, subtitle: String) {
        findViewById<TextView>(ViewIds.tvMainTitle).text = title
        findViewById<TextView>(ViewIds.tvMainSubtitle).apply {
            text = subtitle
            visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** Reloads the shown calendar page (after an event was saved or deleted elsewhere); callable from any thread. */
    fun refreshCalendarOnUi() {
        runOnUiThread { (supportFragmentManager.findFragmentById(ViewIds.mainContainer) as? CalendarFragmentHolder)?.refreshCurrentPage() }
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
        showTab(0)
        (supportFragmentManager.findFragmentById(ViewIds.mainContainer) as? TaskPagerFragment)?.selectDate(dateMillis)
    }

    override fun onBackPressed() {
        ExitDialog(this).showExitDialog()
    }
}
