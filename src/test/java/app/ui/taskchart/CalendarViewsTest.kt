/*
 * Runs the main screen's calendar tab end to end under Robolectric. Events are written straight
 * into the events database on a worker thread. The activity is then built and moved to the month,
 * week or day view by taps, and the tests read back the rendered views, recorded draw calls and
 * stored rows. Store loads run on the app's background executor and post back to the main looper,
 * so settle() must follow every step that reads or writes the store. Each test ends by closing the
 * shared database and clearing its held instance.
 */
package app.ui.taskchart

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.calendar.MonthDayEventAdapter
import calendar.support.DateFormatter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.CustomMonthView
import com.daldania.schedule.businessplanner.customviews.MyCustomMonthDayView
import com.daldania.schedule.businessplanner.models.EventMonthDay
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.myactivity.CustomEventActivity
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.simplemobiletools.commons.views.MyRecyclerView
import com.simplemobiletools.commons.views.MySeekBar
import com.simplemobiletools.commons.views.MyViewPager
import executors.AppExecutors
import helpers.AppUtils
import model.Task2
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CalendarViewsTest {
    /**
     * The Robolectric application, used both for the database and for the preferences the week
     * view reads.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Midnight of the current day in the default zone. Events default to this day, so every test
     * works whatever date it runs on.
     */
    private val today = DateTime().withTimeAtStartOfDay()

    @After
    fun tearDown() {
        // The instance is closed before it is cleared, so the next test does not reuse a closed
        // database.
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    /**
     * Runs the block on a fresh single-thread executor and blocks on get(), so store calls happen
     * off the main thread. A failure in the block comes back wrapped in an ExecutionException.
     */
    private fun <T> onWorker(block: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Stores a one-hour event and returns the id from the insert. Start and end are epoch seconds:
     * hour 10 on today gives start = today 10:00 millis / 1000 and end = start + 3600.
     */
    private fun addEvent(title: String, hour: Int, description: String = "", day: DateTime = today): Long = onWorker {
        val start = day.withHourOfDay(hour).millis / 1000
        // Only start, end, title and description vary; every other positional argument is the same
        // for every event.
        EventsDatabase.getDatabase(context).getOccurrenceDao().insert(
            Task2(null, start, start + 3600, title, "", description, -1, -1, -1, 0, 0, 0, 0, 0, 0L, ArrayList(),
                null, null, "UTC", 0, 1L, null, 0L, 0L, null, 0, 0, 0, 0L, 0, null, 0, 2, 0, null)
        )
    }

    /** Store work runs on the app's background thread and posts back to the main thread. */
    private fun settle() = repeat(4) {
        // Blocks until a no-op task on the background executor has run, then drains the main
        // looper so posted results reach the views. Four rounds leave room for loads that start
        // further loads.
        AppExecutors.background.submit {}.get()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Builds MainActivity through setup(), lets startup loads finish, then taps the calendar tab
     * the given number of times. In these tests one tap shows the month page and two show the week
     * page.
     */
    private fun calendarTab(taps: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        repeat(taps) { activity.findViewById<View>(R.id.tabCalendar).performClick() }
        settle()
        return activity
    }

    /**
     * Searches top-level fragments and one level of children for the given type. It picks the one
     * whose menu is visible, which a fragment pager sets only on its current page. It throws
     * NoSuchElementException when no such fragment is found.
     */
    private inline fun <reified T> MainActivity.shownPage(): T =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<T>().first { (it as androidx.fragment.app.Fragment).isMenuVisible }

    /**
     * Collects every TextView's text depth-first, in child order; the week test compares that
     * order directly.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search that returns the view itself or its first descendant of the type, or null
     * when there is none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun monthShowsEventsOnTheirDaysAndDeletesSelected() {
        val standup = addEvent("Standup", 10, "Daily sync")
        val review = addEvent("Review", 14)
        val activity = calendarTab(1)
        val page = activity.shownPage<MonthDayEventsFragment>()
        // Picks the month grid cell whose day code matches today's code.
        val todayCell = page.requireView().findViewById<CustomMonthView>(R.id.monthViewCustom).getDays()
            .first { it.code == DateFormatter.todayCode() }
        // Sorting then reversing makes the check independent of the cell's own order: [Review,
        // Standup] reversed gives [Standup, Review].
        assertEquals(listOf("Standup", "Review"), todayCell.dayEvents.map { it.getTitle() }.sorted().reversed())

        // The chosen day's list, then a long press selects a row and the delete removes it from the store.
        val list = page.requireView().findViewById<MyRecyclerView>(R.id.rvMonthDayEvents)
        // A RecyclerView creates no child rows until it is measured and laid out; an exact 800 by
        // 800 size gives it room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        // Title and description each in their own line; the day badge reads the start in seconds.
        val row = list.getChildAt(0)
        assertEquals("Standup", row.findViewById<TextView>(R.id.tvEventItemTitle).text.toString())
        assertEquals("Daily sync", row.findViewById<TextView>(R.id.tvEventItemDescription).text.toString())
        assertEquals(today.dayOfMonth.toString(), row.findViewById<TextView>(R.id.txt_day_of_month).text.toString())
        // A long press starts selection on the first row, so exactly one key is selected.
        list.getChildAt(0).performLongClick()
        val adapter = list.adapter as MonthDayEventAdapter
        assertEquals(1, adapter.selectedKeys.size)
        // The delete action asks for confirmation in a dialog; its positive button carries out the
        // deletion.
        adapter.onActionItemClicked(R.id.cab_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The deletion and the list refresh run through the background executor and main looper.
        settle()
        val dao = EventsDatabase.getDatabase(context).getOccurrenceDao()
        // A deleted id reads back as null, while the other event is untouched.
        assertEquals(listOf(null, "Review"), onWorker { listOf(dao.getEventById(standup)?.title, dao.getEventById(review)?.title) })
        assertEquals(listOf("Review"), (list.adapter as MonthDayEventAdapter).listItems.map { it.event.getTitle() })
    }

    @Test
    fun monthCellKeepsItsTitlesInside() {
        // Three events at 04:00 today put several titles into the same cell.
        listOf("Board meeting", "Pay rent", "Buy milk").forEach { addEvent(it, 4) }
        val month = calendarTab(1).shownPage<MonthDayEventsFragment>().requireView().findViewById<CustomMonthView>(R.id.monthViewCustom)
        val i = month.getDays().indexOfFirst { it.code == DateFormatter.todayCode() }
        // Treats the grid as 7 equal columns by 6 equal rows; index i gives column i % 7 and row i
        // / 7. For example, i = 10 gives column 3 and row 1, so left = 3 * width / 7 and top =
        // height / 6.
        val cell = RectF(i % 7 * month.width / 7f, i / 7 * month.height / 6f, (i % 7 + 1) * month.width / 7f, (i / 7 + 1) * month.height / 6f)
        val titles = ArrayList<RectF>()
        // A canvas that only records the bounds of text starting with a letter, so day numbers are
        // skipped. Each box runs from x to x + measured width, and from y + ascent (negative) to y
        // + descent.
        month.draw(object : Canvas(Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                if (text.first().isLetter()) titles.add(RectF(x, y + paint.ascent(), x + paint.measureText(text), y + paint.descent()))
            }
        })
        // The emptiness check keeps all() from passing when no title was drawn at all.
        assertTrue(titles.isNotEmpty() && titles.all { cell.contains(it) })
    }

    @Test
    @Config(qualifiers = "w412dp-h860dp") // a page 399 px wide: three day columns of exactly 133 px
    fun weekShowsItsEventsAndPages() {
        // Seven days are set before the week start is read and the tab is opened.
        AppUtils.getPreferences(context).setWeeklyViewDays(7)
        // The week start comes back as a string and is parsed, then cut to midnight.
        val weekStart = DateTime.parse(AppUtils.getWeekStartDateTime(context, DateTime())).withTimeAtStartOfDay()
        addEvent("Standup", 10, day = weekStart.plusDays(1))
        addEvent("Review", 15, day = weekStart.plusDays(2))
        val activity = calendarTab(2)
        val title = activity.findViewById<TextView>(R.id.tvMainTitle)
        // The title must carry the week number of the week's fourth day.
        assertTrue(title.text.startsWith("Week " + weekStart.plusDays(3).weekOfWeekyear + ","))

        // The days bar set to 3: the page, its header and the pager's step follow it.
        val holderView = activity.shownPage<WeekHolderFragment>().requireView()
        // The seek bar is found by type because the holder is searched without an id.
        find(holderView, MySeekBar::class.java)!!.progress = 3
        settle()
        val page = activity.shownPage<DayEventsFragment>()
        val holder = page.requireView().findViewById<ViewGroup>(R.id.weekEventsHolder)
        // Text order follows the holder's child order: Standup (day 1) before Review (day 2).
        assertEquals(listOf("Standup", "Review"), texts(holder))

        // The header has a cell per day, each with its day's number; each block lies inside the holder,
        // level with its hour's label and under its day's cell.
        val hours = holderView.findViewById<ViewGroup>(R.id.weekViewHoursHolder)
        // Returns the view's position on screen as [x, y].
        fun screen(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }
        // Checks one page's header. The day-number view is drawn into a recording canvas that
        // keeps each text with its x. The header must hold one child more than there are numbers,
        // with the cells starting at child 1. Each number's x must lie inside its cell, and the
        // numbers must be the page's three days counted from its start timestamp.
        fun header(page: DayEventsFragment) = page.requireView().findViewById<ViewGroup>(R.id.weekDaysHeader).also { header ->
            val start = DateFormatter.getDateTimeFromTS(page.requireArguments().getLong("week_start_timestamp"))
            val numbers = ArrayList<Pair<String, Float>>()
            val days = find(header, MyCustomMonthDayView::class.java)!!
            days.draw(object : Canvas(Bitmap.createBitmap(days.width, days.height, Bitmap.Config.ARGB_8888)) {
                override fun drawText(text: String, x: Float, y: Float, paint: Paint) { numbers.add(text to x) }
            })
            assertEquals(numbers.size + 1, header.childCount)
            numbers.forEachIndexed { i, (_, x) -> header.getChildAt(1 + i).let { assertTrue(x > it.x && x < it.x + it.width) } }
            assertEquals((0..2).map { start.plusDays(it).dayOfMonth.toString() }, numbers.map { it.first })
        }
        val header = header(page)
        // Each entry is (block, day after week start, hour). On a three-day page, day 1 and day 2
        // sit in header cells 2 and 3.
        for ((block, day, hour) in listOf(Triple(holder.getChildAt(1), 1, 10), Triple(holder.getChildAt(2), 2, 15))) {
            assertTrue(block.x >= 0 && block.x + block.width <= holder.width && block.y >= 0 && block.y + block.height <= holder.height)
            val label = hours.getChildAt(hour - 1)
            // A block for hour h starts exactly at the bottom of hour label h - 1: 10:00 starts at
            // the bottom of child 9.
            assertEquals(screen(label)[1] + label.height, screen(block)[1])
            val column = header.getChildAt(1 + day)
            // One pixel of slack on each side absorbs rounding of the column edges.
            assertTrue(screen(block)[0] >= screen(column)[0] - 1 && screen(block)[0] + block.width <= screen(column)[0] + column.width + 1)
        }

        val pager = find(holderView, MyViewPager::class.java)!!
        // With three-day pages, one pager step moves the start three days later.
        pager.currentItem += 1
        settle()
        val next = activity.shownPage<DayEventsFragment>()
        assertEquals(weekStart.plusDays(3).millis / 1000, next.requireArguments().getLong("week_start_timestamp"))
        // The header checks are run again on the new page.
        header(next)
    }

    @Test
    fun dayShowsEventsInHoursAddsByTapAndMovesByDrag() {
        val id = addEvent("Standup", 10)
        // From the week view, a tap on today's day cell opens the day view.
        val activity = calendarTab(2)
        val header = activity.shownPage<DayEventsFragment>().requireView().findViewById<ViewGroup>(R.id.weekDaysHeader)
        // Advances the main looper clock by 100 ms, so posts delayed by up to that time run before
        // the tap.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        val weekStart = DateTime.parse(AppUtils.getWeekStartDateTime(context, DateTime()))
        // Header cells start at child 1, so today's cell is 1 plus the number of days since the
        // week start.
        header.getChildAt(1 + org.joda.time.Days.daysBetween(weekStart, today).days).performClick()
        settle()
        val day = activity.shownPage<DayViewFragment>()
        // The day view's first column holds today's events.
        val column = day.requireView().findViewById<LinearLayout>(R.id.dayColumnsHolder).getChildAt(0) as ViewGroup
        assertTrue(texts(column).contains("Standup"))

        // Tap the 15:00 row, then its highlight; the chooser's "event" opens the event editor at 15:00 (seconds).
        val hourHeight = AppUtils.getHourHeight(context)
        // 15.5 hour heights is the middle of the 15:00 row, so rounding at row edges cannot move
        // the tap to another hour.
        val y = 15.5f * hourHeight
        // A down at time 0 and an up at 50 ms form a short tap at the same point.
        column.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        column.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, y, 0))
        // The tap's highlight is taken to be the column's last child.
        column.getChildAt(column.childCount - 1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtPositive).performClick()
        // nextStartedActivity consumes the recorded intent, so it can be read only once.
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(CustomEventActivity::class.java.name, editor.component!!.className)
        assertEquals(today.withHourOfDay(15).millis / 1000, editor.getLongExtra("new_event_start_ts", 0))

        // Drag the event onto the 16:00 row: it keeps its hour length.
        val clip = ClipData.newPlainText("event_id_label", id.toString())
        // DRAG_STARTED gets only the description; Android delivers the clip data itself only with
        // ACTION_DROP.
        column.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, 0f, clip.description, null))
        // 16.5 hour heights drops in the middle of the 16:00 row.
        column.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, 16.5f * hourHeight, clip.description, clip))
        settle()
        val moved = onWorker { EventsDatabase.getDatabase(context).getOccurrenceDao().getEventById(id)!! }
        assertEquals(today.withHourOfDay(16).millis / 1000, moved.startTS)
        // The end follows the start, so the one-hour length is kept.
        assertEquals(moved.startTS + 3600, moved.endTS)
    }

    @Test
    fun dayPageShowsItsEventsAgainWhenItsViewIsMadeAnew() {
        addEvent("Standup", 10)
        val activity = calendarTab(1)
        // Opens the day view for today straight from the activity instead of through the week
        // header.
        activity.openDayView(DateFormatter.todayCode())
        settle()
        // The page's view is destroyed and made anew for the same fragment, as a detaching pager does.
        val day = activity.shownPage<DayViewFragment>()
        // commitNow runs detach and attach at once, so the view is destroyed and re-created before
        // the next step.
        activity.supportFragmentManager.beginTransaction().detach(day).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(day).commitNow()
        settle()
        val column = day.requireView().findViewById<LinearLayout>(R.id.dayColumnsHolder).getChildAt(0) as ViewGroup
        assertTrue(texts(column).contains("Standup"))
    }

    /**
     * DragEvent has no public constructor, so its hidden static obtain is called through
     * reflection. The parameter types and order must match the obtain overload on the SDK the
     * tests run against, or the call fails. The x position is fixed at 10, and there is no local
     * state, surface or permission object.
     */
    private fun dragEvent(action: Int, y: Float, description: ClipDescription, clip: ClipData?): DragEvent =
        ReflectionHelpers.callStaticMethod(DragEvent::class.java, "obtain",
            ReflectionHelpers.ClassParameter.from(Int::class.java, action),
            ReflectionHelpers.ClassParameter.from(Float::class.java, 10f),
            ReflectionHelpers.ClassParameter.from(Float::class.java, y),
            ReflectionHelpers.ClassParameter.from(Float::class.java, 0f),
            ReflectionHelpers.ClassParameter.from(Float::class.java, 0f),
            ReflectionHelpers.ClassParameter.from(Int::class.java, 0),
            ReflectionHelpers.ClassParameter.from(Any::class.java, null),
            ReflectionHelpers.ClassParameter.from(ClipDescription::class.java, description),
            ReflectionHelpers.ClassParameter.from(ClipData::class.java, clip),
            ReflectionHelpers.ClassParameter.from(Class.forName("android.view.SurfaceControl"), null),
            ReflectionHelpers.ClassParameter.from(Class.forName("com.android.internal.view.IDragAndDropPermissions"), null),
            ReflectionHelpers.ClassParameter.from(Boolean::class.java, false))
}
