/*
 * Checks the monthly statistics pages, both in the main screen's statistics tab and in the
 * standalone chart activity. Before each test, four tasks are stored around the current date. The
 * tests then page between months with the previous and next arrows and read the counts, line chart
 * values and view visibility from the pager's current page. They also check where a tap on a day
 * leads. settle() alternates the main looper and the background executor so month loads and their
 * posts complete.
 */
package app.ui.taskchart

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.attrs.ViewIds
import app.task.fragment.ChartDetailFragment
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.myactivity.CustomTaskActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.MyTaskChartActivity
import com.github.mikephil.charting.charts.LineChart
import executors.AppExecutors
import model.Task2
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TaskChartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Fixed days in the previous and next month leave the current month without tasks, so both
     * screens open on an empty month.
     */
    private val lastMonth = DateTime().minusMonths(1).withDayOfMonth(10).withTime(9, 0, 0, 0)
    private val nextMonth = DateTime().plusMonths(1).withDayOfMonth(5).withTime(9, 0, 0, 0)

    /**
     * Builds a one-hour task in epoch seconds; done sets FLAG_DONE.
     */
    private fun task(title: String, start: DateTime, done: Boolean) = Task2(
        null, start.millis / 1000, start.millis / 1000 + 3600, title, "", "", -1, -1, -1, 0, 0, 0, 0, 0, 0L, ArrayList(),
        null, null, "UTC", if (done) Task2.FLAG_DONE else 0, 1L, null, 0L, 0L, null, 0, 0, Task2.TYPE_TASK, 0L, 0, "[]", 0, 0, 0, null
    )

    /**
     * Keeps the next-month task's id so a test can store that row again.
     */
    private var planId = 0L

    /**
     * Blocks until the block has run on a worker thread.
     */
    private fun onWorker(block: () -> Unit) {
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()
    }

    /** Last month: day 10 one done and one open task, day 20 one open task; next month: day 5 one task. */
    @Before
    fun saveTasks() = onWorker {
        val dao = EventsDatabase.getDatabase(context).getOccurrenceDao()
        dao.insert(task("report", lastMonth, true))
        dao.insert(task("call", lastMonth.plusHours(1), false))
        dao.insert(task("visit", lastMonth.withDayOfMonth(20), false))
        // The insert's returned id becomes planId.
        planId = dao.insert(task("plan", nextMonth, false))
    }

    @After
    fun tearDown() {
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /** Lets the month loads run on the background executor and their results reach the screen. */
    private fun settle() {
        // Each round drains posts, then waits for a no-op on the background executor; the last
        // idle delivers what the final round posted.
        repeat(3) {
            ShadowLooper.idleMainLooper()
            AppExecutors.background.submit {}.get()
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * For the current position, instantiateItem returns the fragment the pager already holds, so
     * its view can be read.
     */
    private fun page(root: View): View {
        val pager = root.findViewById<ViewPager>(ViewIds.viewpager_chart)
        return ((pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, pager.currentItem) as Fragment).requireView()
    }

    private fun text(page: View, id: Int) = page.findViewById<TextView>(id).text.toString()

    private fun tapFirstDay(page: View) {
        val list = page.findViewById<RecyclerView>(ViewIds.rcvTypeTaskData)
        // Unspecified height lets every row be measured and laid out; the list is then laid out at
        // its measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 600, list.measuredHeight)
        // Taps the first day row's clickable layout.
        list.getChildAt(0).findViewById<View>(ViewIds.layoutItem).performClick()
    }

    @Test
    fun statisticsTabCountsEachMonthPagesAndOpensADay() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(ViewIds.tabStatistics).performClick()
        settle()
        val root = main.findViewById<View>(ViewIds.linear_parent_chart)
        // The current month has no tasks, so its no-data card shows.
        assertEquals(View.VISIBLE, page(root).findViewById<View>(ViewIds.cardNoDataChart).visibility)

        root.findViewById<View>(ViewIds.img_prev).performClick()
        settle()
        var page = page(root)
        // Last month: 3 tasks in total, 1 completed, 2 incomplete and 0 not started.
        assertEquals(listOf("3", "1", "2", "0"), listOf(ViewIds.tv_total_tasks, ViewIds.tv_tasks_completed,
            ViewIds.tv_tasks_incomplete, ViewIds.tv_tasks_not_started).map { text(page, it) })
        // Per day: the line sets are not started, incomplete, completed, indexed by day of month.
        val sets = page.findViewById<LineChart>(ViewIds.lineChart).data.dataSets
        // Values are indexed by day of month: day 10 has 0 not started, 1 incomplete and 1
        // completed.
        assertEquals(listOf(0f, 1f, 1f), sets.map { it.values[10].y })
        assertEquals(listOf(0f, 1f, 0f), sets.map { it.values[20].y })

        // Two steps forward lead from last month through the current month to next month.
        root.findViewById<View>(ViewIds.img_next).performClick()
        root.findViewById<View>(ViewIds.img_next).performClick()
        settle()
        page = page(root)
        assertEquals("1", text(page, ViewIds.tv_tasks_not_started))
        // Day 5 of next month has one not-started task.
        assertEquals(listOf(1f, 0f, 0f), page.findViewById<LineChart>(ViewIds.lineChart).data.dataSets.map { it.values[5].y })

        tapFirstDay(page)
        ShadowLooper.idleMainLooper()
        // Tapping a day switches the main screen to tab 0.
        assertEquals(0, main.currentTab)
        // The Tasks tab opens on its Day page.
        assertEquals(1, main.findViewById<ViewPager>(ViewIds.viewPagerTaskList).currentItem)
    }

    @Test
    fun statisticsPageReloadsOnResumeAndDropsALoadThatEndsAfterTheTabIsLeft() {
        // The controller is kept so the activity can be paused and resumed later.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<View>(ViewIds.tabStatistics).performClick()
        settle()
        val root = main.findViewById<View>(ViewIds.linear_parent_chart)
        root.findViewById<View>(ViewIds.img_next).performClick()
        settle()
        // Next month's not-started task makes its list visible.
        assertEquals(View.VISIBLE, page(root).findViewById<View>(ViewIds.rcvTypeTaskData).visibility)

        // Next month's task is done elsewhere: back on the screen, the not-started list says it is empty.
        onWorker { EventsDatabase.getDatabase(context).getOccurrenceDao().insert(task("plan", nextMonth, true).apply { id = planId }) }
        // Pausing and resuming makes the pages load their month again.
        controller.pause().resume()
        settle()
        assertEquals(View.GONE, page(root).findViewById<View>(ViewIds.rcvTypeTaskData).visibility)
        assertEquals(View.VISIBLE, page(root).findViewById<View>(ViewIds.tvChartTypeNoData).visibility)

        // The tab is left while the pages reload; their results come back to no view.
        controller.pause().resume()
        AppExecutors.background.submit {}.get()
        main.findViewById<View>(ViewIds.tabTasks).performClick()
        settle()
    }

    @Test
    fun chartActivityReturnsTheTappedDayAndAddsTasksFromThisMonthOn() {
        // The chart activity opens on the current month.
        val activity = Robolectric.buildActivity(MyTaskChartActivity::class.java).setup().get()
        settle()
        // The add buttons show on the current month, and tapping one starts the task editor.
        assertEquals(View.VISIBLE, activity.findViewById<View>(ViewIds.imAddNewTask).visibility)
        page(activity.window.decorView).findViewById<View>(ViewIds.tvNewTask).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CustomTaskActivity::class.java.name, started.component!!.className)

        activity.findViewById<View>(ViewIds.img_prev).performClick()
        settle()
        // On a past month, both add buttons are hidden.
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.imAddNewTask).visibility)
        val page = page(activity.window.decorView)
        assertEquals(View.GONE, page.findViewById<View>(ViewIds.tvNewTask).visibility)
        // The completed list is chosen before the first day is tapped; that day is last month's
        // day 10.
        page.findViewById<View>(ViewIds.tv_chart_completed).performClick()
        tapFirstDay(page)
        // The tap finishes with result code 1124 and the tapped day's midnight in milliseconds,
        // not seconds.
        assertEquals(1124, shadowOf(activity).resultCode)
        assertEquals(lastMonth.withTimeAtStartOfDay().millis, shadowOf(activity).resultIntent.getLongExtra("CHART_TIME_DATA", 0))
    }

    @Test
    fun chartActivityPagesComeBackAfterRotationWithTheirMonthsAndButtons() {
        val controller = Robolectric.buildActivity(MyTaskChartActivity::class.java).setup()
        settle()
        // Recreating the activity rebuilds the pager's pages from the fragment manager.
        controller.recreate()
        settle()
        // The pages the fragment manager re-creates have no ad manager: the new-task button opens the editor at once.
        val activity = controller.get()
        page(activity.window.decorView).findViewById<View>(ViewIds.tvNewTask).performClick()
        assertEquals(CustomTaskActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<View>(ViewIds.img_prev).performClick()
        settle()
        val page = page(activity.window.decorView)
        // After recreation, the previous month still counts its three tasks.
        assertEquals("3", text(page, ViewIds.tv_total_tasks))
        page.findViewById<View>(ViewIds.tv_chart_completed).performClick()
        tapFirstDay(page)
        assertEquals(1124, shadowOf(activity).resultCode)
    }
}
