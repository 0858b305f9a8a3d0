/*
 * Shows one week's tasks: a strip of 61 Monday-anchored weeks picks the week, loadTasksForWeek
 * queries the task repository for that Monday-to-Monday span, and the result fills a range label,
 * a task count, a grouped task list and a completion progress ring. onViewCreated builds the strip
 * and selects the current week, and the adapter's week-selection callback drives loadTasksForWeek.
 * selectedDate keeps the last loaded week so refresh and saved-task callbacks reload it. Views are
 * looked up through a per-id cache that onDestroyView empties, so lookups are only meaningful
 * while the view exists.
 */
package app.task.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.adapters.TaskDetailAdapter
import app.calendar.adapters.WeekAdapter
import app.calendar.store.TaskActionCallback
import app.dialogs.EventDetailDialog
import extensions.getSettings
import extensions.getTaskRepository
import extensions.logScreen
import extensions.toMillis
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.CustomCircularProgressBar
import com.daldania.schedule.businessplanner.customviews.MyCustomMiddleItemRecyclerview
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import app.attrs.ViewIds
import java.text.SimpleDateFormat
import models.Task2
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants.MONDAY
import views.gone
import views.hide
import views.show

class TaskWeekFragment : BaseFragment() {
    /**
     * Separate from BaseFragment's private cache of the same name; this map is the one
     * findViewCached uses.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewCached(id: Int): T? {
        // getOrPut treats a null value as absent, so a lookup made while the view was missing is
        // retried next time, while a found view stays cached until clearViewCache.
        return viewCache.getOrPut(id) {
            view?.findViewById(id)
        } as T?
    }

    /**
     * Runs from the delayed Handler post, so the view may already be gone; any exception, such as
     * the null assertion failing, is printed and swallowed.
     */
    private fun enableListScroll(fragment: TaskWeekFragment) {
        try{
            fragment.findViewCached<MyCustomMiddleItemRecyclerview>(ViewIds.rcvWeek)!!.setEnableScroll(true)
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // super.onDestroyView already calls this class's clearViewCache through dynamic dispatch,
        // so this call empties the same map again.
        super.onDestroyView()
        clearViewCache()
    }
    override fun clearViewCache() {
        viewCache.clear()
    }

    fun setupAds() {
        // Background colour follows the dark-mode setting; this line is outside the try, so only
        // the ad setup below has IllegalStateException caught.
        findViewCached<FrameLayout>(ViewIds.flNativeAds)!!.setBackgroundColor(ContextCompat.getColor(requireContext(), if(getSettings(requireContext()).isDarkMode) R.color.dark_theme_primary else R.color.color_gray_e))
        try {
            (requireActivity() as? MainActivity)?.let {
                // The native ad is requested only when the host is MainActivity, with the layout
                // variant matching dark mode.
                AdManager(it, lifecycle, "TaskWeekFragment").initNativeTopHome(findViewCached<OneNativeSmallContainer>(ViewIds.nativeAdContainer),  if(getSettings(requireContext()).isDarkMode) R.layout.layout_adsnative_google_small_dark else  R.layout.layout_adsnative_google_small)
            }
        }  catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            setupAds()
            val today = DateTime()
            val listTime = ArrayList<DateTime>()
            // Yields 2*30+1 = 61 Mondays; index 0 is 30 weeks back and index 30 is the current
            // week.
            for (i in  -weekRange..weekRange) {
                listTime.add(today.withDayOfWeek(MONDAY).plusWeeks(i))
            }

            (requireActivity() as? MainActivity)?.let { mainActivity ->
                findViewCached<MyCustomMiddleItemRecyclerview>(ViewIds.rcvWeek)!!.apply {
                    // When the custom list reports a settled position, that position becomes the
                    // adapter's selection.
                    setListener(object : MyCustomMiddleItemRecyclerview.PositionListener {
                        override fun onPositionSelected(position: Int) {
                            (findViewCached<MyCustomMiddleItemRecyclerview>(ViewIds.rcvWeek)!!.adapter as
                                    WeekAdapter).selectPosition(position)
                        }
                    })
                    val adapter = WeekAdapter(mainActivity, listTime,
                            object : WeekAdapter.DateSelectListener {
                                override fun onWeekSelected(dateTime: DateTime) {
                                    loadTasksForWeek(dateTime)
                                }
                            }
                    )
                    // Index weekRange is the current week's Monday.
                    adapter.selectPosition(weekRange)
                    // Scroll stays locked while the list jumps to index 28, two before the current
                    // week, and is unlocked 1000 ms later by the delayed post.
                    findViewCached<MyCustomMiddleItemRecyclerview>(ViewIds.rcvWeek)!!.setEnableScroll(false)
                    findViewCached<MyCustomMiddleItemRecyclerview>(ViewIds.rcvWeek)!!.scrollToPosition(weekRange-2)
                    Handler(Looper.getMainLooper()).postDelayed({
                       enableListScroll(this@TaskWeekFragment)
                    }, 1000)
                    this.adapter = adapter
                }
            }
        } catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    /**
     * Declared after onViewCreated but initialised at construction, so it already holds 30 when
     * onViewCreated reads it.
     */
    private val weekRange = 30 // 30 weeks before and 30 weeks after
    /**
     * Starts as now; loadTasksForWeek overwrites it so refresh and onSaved reload the last shown
     * week rather than today.
     */
    var selectedDate = DateTime()
        private set

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    fun loadTasksForWeek(dateTime: DateTime) {
        try {
            selectedDate = dateTime
            // Range is startDate at Monday 00:00 up to the next Monday 00:00, whatever day of the
            // week dateTime is.
            val startDate = dateTime.withDayOfWeek(MONDAY).withTime(0, 0, 0, 0)
            // Example: a Wednesday at 15:30 gives Monday 00:00 of that week and the following
            // Monday 00:00; both bounds are passed to the repository in epoch seconds.
            val endDate = startDate.plusWeeks(1)
            // Without a context nothing loads; the repository result is then reduced to active
            // tasks only.
            context?.let { context ->
                getTaskRepository(context).loadTasks(startDate.toMillis() / 1000, endDate.toMillis() / 1000) { result ->
                    val listTask = result.filterTo(ArrayList()) { it.isActive }
                    // The load callback may arrive after detach. The activity check keeps
                    // requireActivity from throwing, and views are touched on the UI thread, where
                    // a result for a view destroyed by then is dropped.
                    if (activity != null) {
                        requireActivity().runOnUiThread {
                            if (view == null) return@runOnUiThread
                            val dateFormat = SimpleDateFormat("dd MMM")
                            // The second date in the label is the following Monday, the upper
                            // bound of the query, not the Sunday.
                            findViewCached<TextView>(ViewIds.tvWeekRange)!!.text =
                                "${dateFormat.format(startDate.toDate())} - ${dateFormat.format(endDate.toDate())}"
                            findViewCached<TextView>(ViewIds.tvTaskCount)!!.text = "${getString(R.string.txt_task)}: ${listTask.size}"
                            if (listTask.isNotEmpty()) {
                                // Sorted in place by ascending sortKey before grouping, so that
                                // order holds within each group in showTaskList.
                                listTask.apply { if (size > 1) sortWith { o1, o2 -> compareValues(o1.sortKey, o2.sortKey) } }
                                showTaskList(listTask)
                                findViewCached<FrameLayout>(ViewIds.flNativeAds)!!.show()
                            } else {
                                // Empty week: hide the ad frame, reset the percent text and ring
                                // to zero, and hide the list and progress frame.
                                findViewCached<FrameLayout>(ViewIds.flNativeAds)!!.hide()
                                findViewCached<TextView>(ViewIds.tvProgressPercent)!!.text = "0%"
                                findViewCached<CustomCircularProgressBar>(ViewIds.progressTaskInWeek)!!.progress = 0f
                                findViewCached<RecyclerView>(ViewIds.rcvAllTask)!!.hide()
                                findViewCached<FrameLayout>(ViewIds.frameProgressTaskInWeek)!!.gone()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTaskList(listTask: ArrayList<Task2>) {
        findViewCached<RecyclerView>(ViewIds.rcvAllTask)!!.show()
        findViewCached<FrameLayout>(ViewIds.frameProgressTaskInWeek)!!.show()
        val listNotComplete = ArrayList<Task2>()
        val listComplete = ArrayList<Task2>()
        listTask.forEach { if (it.isCompleted) listComplete.add(it) else listNotComplete.add(it) }
        try {
            val list = ArrayList<Task2>()
            if (listNotComplete.isNotEmpty()) {
                // A Task2 with id -1 carrying only a title serves as a section header;
                // not-complete tasks come first, then completed ones, and each header appears only
                // when its group is non-empty.
                list.add(Task2(-1).apply { title = requireContext().getString(R.string.txt_not_complete) })
                list.addAll(listNotComplete)
            }
            if (listComplete.isNotEmpty()) {
                list.add(Task2(-1).apply { title = requireContext().getString(R.string.txt_completed) })
                list.addAll(listComplete)
            }
            if (requireActivity() is MainActivity) {
                // The adapter gets this fragment as its click listener, so row clicks arrive in
                // onTaskClick.
                findViewCached<RecyclerView>(ViewIds.rcvAllTask)!!.adapter = TaskDetailAdapter(requireActivity() as MainActivity, list, this)
            }
            // Integer percentage rounded down: 3 completed out of 8 gives 300 / 8 = 37.
            val progress = listComplete.size * 100 / listTask.size
            findViewCached<TextView>(ViewIds.tvProgressPercent)!!.text = "$progress%"
            findViewCached<CustomCircularProgressBar>(ViewIds.progressTaskInWeek)!!.setProgressWithAnimation(progress, 300)
        } catch (e: IllegalStateException){
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_task_week, container, false)
    }

    /**
     * Called when a task is clicked in the task list
     */
    override fun onTaskClick(task: Task2) {
        try {
            // Logs the detail screen before the dialog opens; requireActivity throws
            // IllegalStateException when detached, which the catch absorbs.
            logScreen(requireActivity(), "fra_task_week_detail")
            // Show task detail dialog
            if (requireActivity() is MainActivity) {
                val mainActivity = requireActivity() as MainActivity
                val callback = object : TaskActionCallback {
                    // The activity is read when the callback fires, because the fragment may have
                    // detached since the dialog opened; a delete refreshes the calendar and every
                    // task fragment through it.
                    override fun onDeleted() {
                        val activity = activity
                        if (activity is MainActivity) {
                            activity.refreshCalendarOnUi()
                            activity.refreshTaskFragments()
                        }
                    }
                    override fun onSaved() {
                        // A save reloads only the week last shown in this fragment.
                        loadTasksForWeek(selectedDate)
                    }
                }
                EventDetailDialog(mainActivity, task,  callback).show()
            }
        } catch (ex: IllegalStateException){
            ex.printStackTrace()
        }
    }

    /**
     * Refresh data for this fragment
     */
    override fun refresh() {
        // Reloads the last selected week, not the current calendar week.
        loadTasksForWeek(selectedDate)
    }
}
