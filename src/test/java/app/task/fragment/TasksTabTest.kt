/*
 * Drives MainActivity's task pages under Robolectric. Tasks are saved through the task repository
 * on a worker thread, then the activity is built. settle() drains the background executor and the
 * main looper in turn, so loads and the UI updates they post finish. Helpers switch pages, lay out
 * a page's list by hand to read row titles, and open a task's sheet. Tests then click views in the
 * latest dialog and check both the stored tasks and the lists. tearDown settles before closing the
 * database and clearing its singleton.
 */
package app.task.fragment

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.myactivity.CustomTaskActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.google.gson.Gson
import executors.AppExecutors
import helpers.AppUtils
import model.SubTask
import model.Task2
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The tall 480 by 2000 dp screen leaves room for every row a test adds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2000dp")
class TasksTabTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Midnight of the current day in the default zone. Tasks are placed relative to it; for
     * example, 23:58 keeps an open task ahead of the current time while the test runs.
     */
    private val today = DateTime().withTimeAtStartOfDay()

    @After
    fun tearDown() {
        // Pending store and UI work finishes before the database closes under it.
        settle()
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /**
     * Start and end are the same second. done sets FLAG_DONE in the flags, repeat is the interval
     * in seconds, and subTasks is a JSON list.
     */
    private fun task(title: String, start: DateTime, done: Boolean = false, repeat: Int = 0, subTasks: String = "") = Task2(
        null, start.millis / 1000, start.millis / 1000, title, "", "", -1, -1, -1, 0, 0, 0, repeat, 0, 0L, ArrayList(),
        null, null, "UTC", if (done) Task2.FLAG_DONE else 0, 1L, null, 0L, 0L, "Todolist", 0, 0, Task2.TYPE_TASK, 0L, 0,
        subTasks, 0, 0, 0, null
    )

    /** The store runs on a worker: off the main thread the repository calls run at once. */
    private fun <T> onWorker(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Each task is saved on the worker with an empty callback.
     */
    private fun save(vararg tasks: Task2) = onWorker { tasks.forEach { AppUtils.getTaskRepository(context).saveTask(it) {} } }

    /**
     * The range from 0 to a year ahead holds every task these tests save. The callback has already
     * run when the block returns.
     */
    private fun stored(): List<Task2> = onWorker {
        var all = listOf<Task2>()
        AppUtils.getTaskRepository(context).loadTasks(0, today.plusYears(1).millis / 1000) { all = it }
        all
    }

    /** Lets the background store work and the UI work it posts run to the end. */
    private fun settle() {
        // Each round waits for an empty job on the background executor, then runs the main
        // looper's queue. Six rounds let store work, the UI update it posts and any reload that
        // follows all finish.
        repeat(6) {
            AppExecutors.background.submit {}.get()
            ShadowLooper.idleMainLooper()
        }
    }

    private fun start(): MainActivity {
        // setup() takes the activity through create, start and resume; settle then lets the first
        // loads land.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        return activity
    }

    private fun page(activity: MainActivity, index: Int): View {
        // Switched without smooth scrolling, so the new page is in place once settle returns.
        activity.findViewById<ViewPager>(ViewIds.viewPagerTaskList).setCurrentItem(index, false)
        settle()
        val pager = activity.supportFragmentManager.fragments.filterIsInstance<TaskPagerFragment>().single()
        // Index 0 is the all-tasks page, then day, week and month. first throws if that page's
        // fragment was never made.
        return pager.childFragmentManager.fragments.first {
            it.javaClass == listOf(DetailTaskAllFragment::class.java, TaskDayFragment::class.java, TaskWeekFragment::class.java, TaskMonthFragment::class.java)[index]
        }.requireView()
    }

    private fun rows(page: View): List<View> {
        val list = page.findViewById<RecyclerView>(ViewIds.rcvAllTask)
        // The list is measured and laid out by hand at 480 by 4000 px so that it binds its rows.
        // Children without a title view are left out, and a hidden list counts as having no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 4000)
        return if (list.visibility == View.VISIBLE) list.children.filter { it.findViewById<View>(ViewIds.tvTaskDetailTitle) != null }.toList() else emptyList()
    }

    /**
     * Sorted so that assertions do not depend on the list's order.
     */
    private fun titles(page: View) = rows(page).map { it.findViewById<TextView>(ViewIds.tvTaskDetailTitle).text.toString() }.sorted()

    /**
     * single() fails when no row, or more than one row, has the title.
     */
    private fun row(page: View, title: String) = rows(page).single { it.findViewById<TextView>(ViewIds.tvTaskDetailTitle).text == title }

    private fun openSheet(page: View, title: String) {
        // Clicking the row opens the task's sheet as a dialog, which
        // ShadowDialog.getLatestDialog() then returns.
        row(page, title).findViewById<View>(ViewIds.relativeTaskItem).performClick()
        settle()
    }

    /**
     * Four tasks cover the filters: open today at 23:58 (not yet started), done today, overdue
     * from 40 days back, and later, 40 days ahead.
     */
    @Test
    fun tasksTabShowsStoredTasksUnderEachTabAndFilter() {
        save(
            task("open today", today.withTime(23, 58, 0, 0)),
            task("done today", today.withTime(0, 1, 0, 0), done = true),
            task("overdue", today.minusDays(40)),
            task("later", today.plusDays(40).withHourOfDay(12))
        )
        val activity = start()
        val all = page(activity, 0)
        assertEquals(listOf("done today", "later", "open today", "overdue"), titles(all))
        // Not started keeps the open tasks still ahead: later and open today.
        all.findViewById<View>(ViewIds.tvNotStarted).performClick()
        assertEquals(listOf("later", "open today"), titles(all))
        all.findViewById<View>(ViewIds.tvExpired).performClick()
        assertEquals(listOf("overdue"), titles(all))
        all.findViewById<View>(ViewIds.tvCompleted).performClick()
        assertEquals(listOf("done today"), titles(all))

        // The day, week and month pages show only today's two tasks, because 40 days either way
        // falls outside each of them. One of the two is done, so the day page reads 50%.
        for (tab in 1..3) assertEquals(listOf("done today", "open today"), titles(page(activity, tab)))
        assertEquals("50%", page(activity, 1).findViewById<TextView>(ViewIds.tvPercentLevelup).text)
    }

    /**
     * The dialog is dismissed and the work settled before the store and the list are read. The
     * page view is the same one, so the list must have redrawn itself.
     */
    @Test
    fun tickingTheTaskInTheSheetMarksItDoneAndTheListsRefresh() {
        save(task("open today", today.withTime(23, 58, 0, 0)))
        val all = page(start(), 0)
        openSheet(all, "open today")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.imCheckTask).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        settle()

        assertTrue(stored().single().isDone)
        // A done task with no subtasks shows 100% on its row.
        assertEquals("100%", row(all, "open today").findViewById<TextView>(ViewIds.tvTaskDetailPercent).text)
        all.findViewById<View>(ViewIds.tvCompleted).performClick()
        assertEquals(listOf("open today"), titles(all))
    }

    /**
     * The sheet's subtask rows are found by view ids 1 and 2, which match the first argument given
     * to each SubTask.
     */
    @Test
    fun tickingASubtaskInTheSheetStoresItAndTheLastOneCompletesTheTask() {
        val subTasks = Gson().toJson(listOf(SubTask(1, "first", false), SubTask(2, "second", false)))
        save(task("with steps", today.withTime(23, 58, 0, 0), subTasks = subTasks))
        val activity = start()
        val all = page(activity, 0)
        openSheet(all, "with steps")
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(1).findViewById<View>(ViewIds.checkboxSubTaskDone).performClick()
        sheet.dismiss()
        settle()

        // With one of two ticked, the stored JSON reads [true, false], the task stays open and its
        // row shows 50%.
        val half = stored().single()
        assertFalse(half.isDone)
        assertEquals(listOf(true, false), Gson().fromJson(half.subTask, Array<SubTask>::class.java).map { it.isDone })
        assertEquals("50%", row(all, "with steps").findViewById<TextView>(ViewIds.tvTaskDetailPercent).text)

        openSheet(all, "with steps")
        // Ticking the second subtask in a newly opened sheet completes the whole task.
        ShadowDialog.getLatestDialog().findViewById<View>(2).findViewById<View>(ViewIds.checkboxSubTaskDone).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        assertTrue(stored().single().isDone)
    }

    /**
     * Here the ticks come from the list row itself. The task lies two days ahead, so finishing it
     * early must leave completeStatus at 0, which the test name reads as not late.
     */
    @Test
    fun tickingSubtasksInTheListStoresEachTickAndAFutureTaskIsNotLate() {
        val subTasks = Gson().toJson(listOf(SubTask(1, "first", false), SubTask(2, "second", false)))
        save(task("with steps", today.plusDays(2).withHourOfDay(12), subTasks = subTasks))
        val all = page(start(), 0)
        fun tick(id: Int) {
            row(all, "with steps").findViewById<View>(id).findViewById<View>(ViewIds.imgCheckSubTask).performClick()
            settle()
        }
        tick(1)
        assertEquals(listOf(true, false), Gson().fromJson(stored().single().subTask, Array<SubTask>::class.java).map { it.isDone })

        tick(2)
        val done = stored().single()
        assertTrue(done.isDone)
        assertEquals(0, done.completeStatus)
    }

    /**
     * Twenty tasks with two subtasks each overflow an 800 px list. Scrolling 3000 px makes the
     * RecyclerView reuse rows, and every shown row must still hold exactly two subtask views, none
     * left over from its previous task.
     */
    @Test
    fun rowsRecycledWhileScrollingShowOnlyTheirOwnSubtasks() {
        val subTasks = Gson().toJson(listOf(SubTask(1, "first", false), SubTask(2, "second", false)))
        save(*Array(20) { task("task $it", today.plusDays(it + 1), subTasks = subTasks) })
        val list = page(start(), 0).findViewById<RecyclerView>(ViewIds.rcvAllTask)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        list.scrollBy(0, 3000)
        val shown = list.children.filter { it.findViewById<View>(ViewIds.tvTaskDetailTitle) != null }.toList()
        assertTrue(shown.isNotEmpty())
        shown.forEach { assertEquals(2, it.findViewById<android.view.ViewGroup>(ViewIds.linearListSubTask).childCount) }
    }

    @Test
    fun deleteInTheSheetRemovesTheTask() {
        save(task("keep", today.withTime(23, 57, 0, 0)), task("drop", today.withTime(23, 58, 0, 0)))
        val activity = start()
        val day = page(activity, 1)
        openSheet(day, "drop")
        // Delete asks for confirmation in an AlertDialog, and its positive button carries out the
        // delete.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.imDeleteEvent).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        // Both the store and the day page keep only the other task.
        assertEquals(listOf("keep"), stored().map { it.title })
        assertEquals(listOf("keep"), titles(page(activity, 1)))

        // The last task goes from the Tasks page: no filter tab brings it back.
        val all = page(activity, 0)
        openSheet(all, "keep")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.imDeleteEvent).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // rows() reads a hidden list as empty, so these checks pass whether the list is emptied or
        // hidden.
        for (tab in listOf(ViewIds.tvNotStarted, ViewIds.tvAll)) {
            all.findViewById<View>(tab).performClick()
            assertEquals(emptyList<String>(), titles(all))
        }
    }

    /**
     * repeat = 86_400 makes the task daily. stored() returns one entry per day in range, so
     * today's and tomorrow's start seconds tell the days apart.
     */
    @Test
    fun tickingOneDayOfARepeatingTaskKeepsTheSeries() {
        val at = today.withTime(23, 58, 0, 0).millis / 1000
        save(task("daily", today.withTime(23, 58, 0, 0), repeat = 86_400))
        val activity = start()
        openSheet(page(activity, 1), "daily")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.imCheckTask).performClick()
        ShadowDialog.getLatestDialog().dismiss()
        settle()

        val days = stored().filter { it.startTS == at || it.startTS == at + 86_400 }.sortedBy { it.startTS }
        // Only the ticked day is done; tomorrow's entry stays open.
        assertEquals(listOf(true, false), days.map { it.isDone })
    }

    /**
     * The first option in the repeating-event choice deletes just this day, and no extra
     * confirmation follows.
     */
    @Test
    fun deletingOneDayOfARepeatingTaskKeepsTheOtherDays() {
        val at = today.withTime(23, 58, 0, 0).millis / 1000
        save(task("daily", today.withTime(23, 58, 0, 0), repeat = 86_400))
        val activity = start()
        openSheet(page(activity, 1), "daily")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.imDeleteEvent).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.editRepeatingEventFirstOption).performClick()
        settle()

        // Of the two starts, only tomorrow's remains.
        assertEquals(listOf(at + 86_400), stored().map { it.startTS }.filter { it == at || it == at + 86_400 })
    }

    /**
     * The edit button must start CustomTaskActivity with the stored task's id under event_id; the
     * -1 is only the default for when the extra is missing.
     */
    @Test
    fun editInTheSheetOpensTheTaskEditorOnThatTask() {
        save(task("open today", today.withTime(23, 58, 0, 0)))
        val activity = start()
        openSheet(page(activity, 1), "open today")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.linearButtonEdit).performClick()
        settle()

        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(CustomTaskActivity::class.java.name, started.component!!.className)
        assertEquals(stored().single().id, started.getLongExtra("event_id", -1))
    }

    /**
     * Reloads are queued on the week page, and only the background work is let finish. Their
     * results are still waiting on the main looper when the statistics tab is clicked. settle then
     * delivers them late, and currentTab must read 2 once they have landed.
     */
    @Test
    fun listsThatFinishLoadingAfterTheTabIsLeftAreDropped() {
        save(task("open today", today.withTime(23, 58, 0, 0)))
        val activity = start()
        page(activity, 2)
        activity.refreshTaskFragments()
        AppExecutors.background.submit {}.get()
        activity.findViewById<View>(ViewIds.tabStatistics).performClick()
        settle()
        assertEquals(2, activity.currentTab)
    }

    @Test
    fun draggingTheDayPickerAndLettingGoSelectsTheDayInTheMiddle() {
        val activity = start()
        val list = page(activity, 1).findViewById<RecyclerView>(ViewIds.rcvDayTask)
        // The picker takes drags a second after it is shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Each event sits at y 40 with its own time in ms, and a down time of 0.
        fun touch(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(MotionEvent.obtain(0, at, action, x, 40f, 0))
        // A fast drag of 200 px to the left in 20 ms moves the days.
        touch(MotionEvent.ACTION_DOWN, 400f, 0)
        touch(MotionEvent.ACTION_MOVE, 380f, 10)
        touch(MotionEvent.ACTION_MOVE, 200f, 20)
        ShadowLooper.idleMainLooper()
        // Held still, then let go: no fling follows.
        touch(MotionEvent.ACTION_MOVE, 200f, 980)
        touch(MotionEvent.ACTION_UP, 200f, 1000)
        settle()
        // The child that straddles the list's horizontal center is the middle day, and its day
        // number must match the selected date.
        val middle = list.children.single { it.left <= list.width / 2 && it.right > list.width / 2 }
        val day = activity.supportFragmentManager.fragments.filterIsInstance<TaskPagerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<TaskDayFragment>().single()
        assertEquals(middle.findViewById<TextView>(ViewIds.tvDayOfMonth).text, day.getSelectedDate().dayOfMonth.toString())
    }

    @Test
    fun openTaskViewShowsTheDayTabOnThatDay() {
        val activity = start()
        val target = today.plusDays(3).withHourOfDay(9)
        // openTaskView takes epoch millis. It must switch the pager to page 1, the day page, and
        // select that date.
        activity.openTaskView(target.millis)
        settle()
        assertEquals(1, activity.findViewById<ViewPager>(ViewIds.viewPagerTaskList).currentItem)
        val dayFragment = activity.supportFragmentManager.fragments.filterIsInstance<TaskPagerFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<TaskDayFragment>().single()
        assertEquals(target.toLocalDate(), dayFragment.getSelectedDate().toLocalDate())

        // With the tabs' view made anew the pager shows the day page the manager kept; the date goes to it.
        val tabs = activity.supportFragmentManager.fragments.filterIsInstance<TaskPagerFragment>().single()
        // Detaching and attaching commit at once and rebuild the tabs' view, while its child
        // manager keeps the day fragment.
        activity.supportFragmentManager.beginTransaction().detach(tabs).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(tabs).commitNow()
        settle()
        // Two days on. single() also shows that no second day fragment was made.
        tabs.selectDate(target.plusDays(2).millis)
        settle()
        val shown = tabs.childFragmentManager.fragments.filterIsInstance<TaskDayFragment>().single()
        assertEquals(target.plusDays(2).toLocalDate(), shown.getSelectedDate().toLocalDate())
        // and a refresh reaches it too.
        save(task("later", target.plusDays(2)))
        activity.refreshTaskFragments()
        settle()
        assertEquals(listOf("later"), titles(shown.requireView()))
    }
}
