/*
 * Robolectric tests for the home-screen widgets. Each test first stores a task at 10:00 today. It
 * then places a widget through the shadow AppWidgetManager, lets the provider's update finish and
 * reads back the inflated widget view. List rows come from the matching RemoteViewsService
 * factory. The tap helper puts a row into the widget's ListView, clicks it and follows the started
 * intent through FirstOpenActivity to CustomTaskActivity. The task must be saved before `place` is
 * called, because the emptiness label reflects what the store held when the update ran.
 */
package com.daldania.schedule.businessplanner.myhelpers

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViewsService
import android.widget.TextView
import calendar.support.DateFormatter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.myactivity.CustomTaskActivity
import com.daldania.schedule.businessplanner.myactivity.FirstOpenActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.MyAddWidgetActivity
import com.daldania.schedule.businessplanner.myservices.MyWidgetDateService
import com.daldania.schedule.businessplanner.myservices.MyWidgetListService
import com.daldania.schedule.businessplanner.myservices.MyWidgetTaskService
import executors.AppExecutors
import helpers.AppUtils
import model.Task2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.Executors

/** Each widget shows today's task from the store, its list yields the row, and a row tap opens the task. */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * The application and the shadow of its AppWidgetManager, shared by every helper below.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(app))

    @After
    fun tearDown() {
        // Closing and then clearing the cached database means the next test builds a new store
        // instead of seeing this test's tasks.
        EventsDatabase.getDatabase(app).close()
        EventsDatabase.clearInstance()
    }

    /**
     * Runs `block` on a new single-thread executor and blocks on `get()`, so store access stays
     * off the test's main thread. A failure in the block comes back as an ExecutionException.
     */
    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Saves a task at 10:00 today and returns its id. */
    private fun saveTodayTask(title: String): Long = onWorker {
        // Task times are in seconds. 10 * 3600 = 36000 s after the start of today gives 10:00, and
        // the end one hour later is 11:00.
        val start = DateFormatter.startOf(DateFormatter.getToday()) + 10 * 3600
        // The value the insert returns is what `saveTodayTask` hands back as the task id, and
        // later tests compare it with the `event_id` extra.
        AppUtils.getEventDao(app).insert(Task2(
            null, start, start + 3600, title, "", "", -1, -1, -1, 0, 0, 0, 0, 0, 0L, arrayListOf(),
            null, null, "UTC", 0, 1L, null, 0L, 0L, null, 0, 0, Task2.TYPE_TASK, 0L, 0, null, 0, 0, 0, null
        ))
    }

    /** Places the widget, lets its update run, and returns the widget's view. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int): View {
        // Creating the widget makes the shadow manager run the provider's update with this layout
        // and hand back the new widget id.
        val id = widgets.createWidget(provider, layout)
        // Waiting on an empty task submitted to AppExecutors.background lets update work queued
        // there finish first. Idling the main looper then applies whatever that work posted back.
        AppExecutors.background.submit {}.get()
        ShadowLooper.idleMainLooper()
        // The view is inflated from the RemoteViews the provider last set for this id.
        return widgets.getViewFor(id)
    }

    /** The list's rows as its service's factory yields them, each applied in a frame as the home screen holds it. */
    private fun rows(service: Class<out RemoteViewsService>): List<View> {
        // An empty Intent is enough for the factories used here. The factory is built but still
        // empty until `onDataSetChanged` loads it.
        val factory = Robolectric.setupService(service).onGetViewFactory(Intent())
        // Loading runs on a worker thread, the same way a home screen calls factories off its UI
        // thread, and it must finish before `count` is read.
        onWorker { factory.onDataSetChanged() }
        // Flag 2 marks rows as a collection's, as the home screen's list adapter does.
        return (0 until factory.count).map { FrameLayout(app).apply { addView(factory.getViewAt(it).also { it.addFlags(2) }.apply(app, this)) } }
    }

    /** Shows the row in the widget's list and taps it as the home screen does; returns the activity intent sent. */
    private fun tap(widget: View, listId: Int, row: View): Intent {
        val list = widget.findViewById<ListView>(listId)
        // A one-row adapter whose only row is the applied factory row, so the click carries that
        // row's own click data.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = 1
            override fun getItem(position: Int) = row
            override fun getItemId(position: Int) = 0L
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = row
        }
        // Without a measure and layout pass the list has no children, and `getChildAt(0)` would be
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 400)
        // The click goes through the item-click handling that the provider's RemoteViews installed
        // on this ListView.
        list.performItemClick(list.getChildAt(0), 0, 0)
        // This pops the last started activity intent. It is null if the click started nothing, and
        // the `!!` in the caller then fails.
        return shadowOf(app).nextStartedActivity
    }

    /** The tap goes to FirstOpenActivity, which opens the task in the editor. */
    private fun assertRowOpensTask(widget: View, listId: Int, row: View, taskId: Long) {
        val tapped = tap(widget, listId, row)
        assertEquals(FirstOpenActivity::class.java.name, tapped.component!!.className)
        // Creating FirstOpenActivity with the tapped intent makes it start the next screen. The
        // test reads that intent from the activity's shadow.
        val firstOpen = Robolectric.buildActivity(FirstOpenActivity::class.java, tapped).create().get()
        val opened = shadowOf(firstOpen).nextStartedActivity
        assertEquals(CustomTaskActivity::class.java.name, opened.component!!.className)
        // The default of 0 makes a missing `event_id` extra fail against the real id.
        assertEquals(taskId, opened.getLongExtra("event_id", 0))
    }

    @Test
    fun dateWidgetListsTodaysTasksAndItsPlusOpensNewEvent() {
        val id = saveTodayTask("Pay rent")
        val widget = place(MyWidgetDateProvider::class.java, R.layout.widget_date)
        // GONE here means the "no event" label is hidden, because the store held a task when the
        // update ran.
        assertEquals(View.GONE, widget.findViewById<View>(R.id.tvNoEventDateWidget).visibility)
        val rows = rows(MyWidgetDateService::class.java)
        assertEquals(listOf("Pay rent"), rows.map { it.findViewById<TextView>(R.id.tvNameEvent).text.toString() })
        assertRowOpensTask(widget, R.id.listWidgetDateEvent, rows[0], id)

        // An intent with the action "new_event" sent straight to the provider has to start an
        // activity with the shortcut action.
        MyWidgetDateProvider().onReceive(app, Intent("new_event"))
        assertEquals("shortcut_new_event", shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun listWidgetListsTodaysTasks() {
        val id = saveTodayTask("Call Ann")
        val widget = place(MyWidgetListProvider::class.java, R.layout.widget_today_list)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.tvNoTaskTodayWidget).visibility)
        val rows = rows(MyWidgetListService::class.java)
        assertEquals(listOf("Call Ann"), rows.map { it.findViewById<TextView>(R.id.tvNameEvent).text.toString() })
        assertRowOpensTask(widget, R.id.listWidgetToday, rows[0], id)
    }

    @Test
    fun monthlyWidgetShowsTheMonthAndTodaysTasks() {
        val id = saveTodayTask("Dentist")
        // The monthly provider reuses the today-list layout, its title and the list service.
        val widget = place(MyWidgetMonthlyProvider::class.java, R.layout.widget_today_list)
        // The title must be today's month name and year, formatted with the pattern "MMMM yyyy".
        assertEquals(DateFormatter.getToday().toString("MMMM yyyy"),
            widget.findViewById<TextView>(R.id.tvWidgetTodayTitle).text.toString())
        assertEquals(View.GONE, widget.findViewById<View>(R.id.tvNoTaskTodayWidget).visibility)
        assertRowOpensTask(widget, R.id.listWidgetToday, rows(MyWidgetListService::class.java)[0], id)
    }

    @Test
    fun taskWidgetListsTodaysTasks() {
        val id = saveTodayTask("Send invoice")
        val widget = place(MyWidgetTaskProvider::class.java, R.layout.widget_today_list)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.tvNoTaskTodayWidget).visibility)
        val rows = rows(MyWidgetTaskService::class.java)
        // Task-widget rows put the title in `tvTitleTaskWidget`, not in `tvNameEvent` as the other
        // two services do.
        assertEquals(listOf("Send invoice"), rows.map { it.findViewById<TextView>(R.id.tvTitleTaskWidget).text.toString() })
        assertRowOpensTask(widget, R.id.listWidgetToday, rows[0], id)
    }

    @Test
    fun widgetWithNothingTodayShowsItsEmptyLabel() {
        // No task is saved, so after the update the empty label must be VISIBLE.
        val widget = place(MyWidgetListProvider::class.java, R.layout.widget_today_list)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.tvNoTaskTodayWidget).visibility)
    }

    @Test
    fun addWidgetScreenPinsTheShownWidget() {
        // The shadow reports widget pinning as unsupported unless this is set, and then the pin
        // request would do nothing.
        widgets.setRequestPinAppWidgetSupported(true)
        val activity = Robolectric.buildActivity(MyAddWidgetActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_add_widget).performClick()
        val monthly = ComponentName(app, MyWidgetMonthlyProvider::class.java)
        // The click has to pin exactly one widget of the monthly provider.
        assertEquals(1, AppWidgetManager.getInstance(activity).getAppWidgetIds(monthly).size)
        // The pin callback is delivered: it opens the main screen.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
