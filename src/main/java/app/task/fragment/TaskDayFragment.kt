/*
 * Shows a horizontal strip of days around today and, for the chosen day, lists that day's tasks
 * with a completion percentage. The DayPickerAdapter reports a chosen day through onDaySelected,
 * which calls loadTasksForDate. That method queries the task repository for the day and keeps
 * tasks whose isDueOn() is true. It then hands the result to updateDayViews on the UI thread,
 * which calls showTasks when the list is non-empty. selectedDate holds the last day passed to
 * loadTasksForDate, and both refresh and the detail dialog's save callback reload it. The native
 * ad frame is visible only while the chosen day has tasks.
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
import app.calendar.adapters.DayPickerAdapter
import app.calendar.adapters.TaskDetailAdapter
import app.calendar.store.TaskActionCallback
import app.dialogs.EventDetailDialog
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.CustomCircularProgressBar
import com.daldania.schedule.businessplanner.customviews.MyCustomMiddleItemRecyclerview
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import app.helpers.AppUtils
import app.models.Task2
import app.extensions.ViewUtils
import org.joda.time.DateTime
import org.joda.time.Days
import java.text.SimpleDateFormat

class TaskDayFragment : BaseFragment() {
    /**
     * The picker holds 2 * 60 + 1 = 121 days, with today at index 60, so a picker position is
     * always dayRange plus a day offset from today.
     */
    private val dayRange = 60
    /**
     * Starts as the moment of creation and is overwritten by every loadTasksForDate call, so
     * refresh always reloads the most recently requested day.
     */
    private var selectedDate = DateTime()

    @SuppressLint("SetTextI18n")
    fun showTasks(listTask: ArrayList<Task2>) {
        try {
            val recyclerViewTaskDetail = requireView().findViewById<RecyclerView>(R.id.rcvAllTask)
            ViewUtils.show(recyclerViewTaskDetail)

            val llTaskDetail = requireView().findViewById<FrameLayout>(R.id.frameProgressTaskInDay)
            ViewUtils.show(llTaskDetail)

            val listTaskInComplete = ArrayList<Task2>()
            val listTaskCompleted = ArrayList<Task2>()

            for (task in listTask) {
                // A task counts as completed only when isCompleted() returns true; any other
                // result puts it in the not-complete group.
                if (task.isCompleted() == true) {
                    listTaskCompleted.add(task)
                } else {
                    listTaskInComplete.add(task)
                }
            }

            val listTaskFinal = ArrayList<Task2>()

            // Not-complete tasks come first and completed ones second, and a group with no tasks
            // gets no header row.
            if (listTaskInComplete.isNotEmpty()) {
                // Header item (id -1) shown above the incomplete tasks
                listTaskFinal.add(Task2(-1).apply {
                    setTitle(requireContext().getString(R.string.txt_not_complete))
                })

                listTaskFinal.addAll(listTaskInComplete)
            }

            if (listTaskCompleted.isNotEmpty()) {
                // Header item (id -1) shown above the completed tasks
                listTaskFinal.add(Task2(-1).apply {
                    setTitle(requireContext().getString(R.string.txt_completed))
                })

                listTaskFinal.addAll(listTaskCompleted)
            }

            // A new adapter is built on each call, replacing the previous list entirely.
            recyclerViewTaskDetail.setAdapter(TaskDetailAdapter(requireActivity() as MainActivity, listTaskFinal, this))

            // Integer division truncates: 3 of 4 completed gives 300 / 4 = 75, and 1 of 3 gives
            // 100 / 3 = 33.
            val percent: Int = listTaskCompleted.size * 100 / listTask.size

            requireView().findViewById<TextView>(R.id.tvPercentLevelup).text = "$percent%"

            val progressBar = requireView().findViewById<CustomCircularProgressBar>(R.id.progressTaskInDay)
            progressBar.setProgressWithAnimation(percent, 300)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens the detail dialog for the tapped task. A delete asks MainActivity to refresh the
     * calendar and all task fragments, while a save reloads only this fragment's current day.
     */
    override fun onTaskClick(task: Task2) {
        try {
            AppUtils.trackScreen(requireActivity(), "fra_task_day_detail")
            EventDetailDialog(requireActivity() as MainActivity, task, object : TaskActionCallback {
                override fun onDeleted() {
                    // The fragment may be detached by the time the dialog reports, so the activity
                    // is checked rather than required.
                    if (activity is MainActivity) {
                        (activity as MainActivity).refreshCalendarOnUi()
                        (activity as MainActivity).refreshTaskFragments()
                    }
                }

                override fun onSaved() {
                    // Reads the selected day when the save happens, not when the dialog was
                    // opened.
                    this@TaskDayFragment.loadTasksForDate(getSelectedDate())
                }
            }).show()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because setupNativeAd uses requireView, which only succeeds once the view
        // exists.
        setupNativeAd()

        val start=DateTime()

        // Days from -dayRange to +dayRange around today; today sits at index dayRange
        val listDateTime = ArrayList<DateTime>()

        // From -60 to 60 inclusive gives 121 entries, each at the current time of day shifted by i
        // days.
        for(i in -dayRange..dayRange){
            listDateTime.add(start.plusDays(i))
        }

        val recyclerView = requireView().findViewById<MyCustomMiddleItemRecyclerview>(R.id.rcvDayTask)

        // The adapter is looked up when the callback fires, because it is only created and
        // attached further down in this method.
        recyclerView.setListener( object : MyCustomMiddleItemRecyclerview.PositionListener {
            override fun onPositionSelected(position: Int) {
                val dayPickerAdapter =
                    requireView().findViewById<MyCustomMiddleItemRecyclerview>(R.id.rcvDayTask).getAdapter() as DayPickerAdapter
                dayPickerAdapter.selectDay(position)
            }
        })

        val adapter = DayPickerAdapter(
            requireContext(),
            listDateTime,
            object : DayPickerAdapter.OnDaySelectedListener {
                override fun onDaySelected(selectedDay: DateTime) {
                    this@TaskDayFragment.loadTasksForDate(selectedDay)
                }
            })

        // Marks today (index 60) as selected before the adapter is attached.
        adapter.selectDay(dayRange)

        // User scrolling stays off for 1000 ms while the initial position settles, then the posted
        // task turns it back on. That task catches exceptions because the view may be gone a
        // second later.
        recyclerView.setEnableScroll(false)

        // Positions the list at index 58, two days before today.
        recyclerView.scrollToPosition(dayRange - 2)

        Handler(Looper.getMainLooper()).postDelayed({
            try {
                requireView().findViewById<MyCustomMiddleItemRecyclerview>(R.id.rcvDayTask).setEnableScroll(true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, 1000)

        recyclerView.setAdapter(adapter)
    }

    /**
     * Scrolls and selects the picker day matching dateTime, using its whole-day offset from today
     * as an index relative to dayRange.
     */
    fun scrollToDate(dateTime: DateTime) {
        val recyclerView =
            requireView().findViewById<MyCustomMiddleItemRecyclerview>(R.id.rcvDayTask)
        recyclerView.setEnableScroll(false)

        // Days.daysBetween counts only full 24-hour spans, so the time is pushed to the far edge
        // of the target day. For example, at 10:00 today, yesterday at 15:00 is only 19 hours away
        // and would count as 0. Moved to 00:00:00.001 it counts as -1. Likewise, tomorrow at 08:00
        // moved to 23:59:59 counts as 1 instead of 0.
        val adjustedDate: DateTime = if (dateTime.millis < System.currentTimeMillis()) {
            dateTime.withTime(0, 0, 0, 1)
        } else {
            dateTime.withTime(23, 59, 59, 0)
        }

        val days: Int = Days.daysBetween(DateTime(), adjustedDate).days

        // For example, an offset of -1 gives position 59.
        recyclerView.scrollToPosition(dayRange + days)

        // The adapter is null only before onViewCreated has attached it; in that case only the
        // scroll is applied.
        if (recyclerView.adapter != null) {
            val dayAdapter: DayPickerAdapter = recyclerView.adapter as DayPickerAdapter
            dayAdapter.selectDay(dayRange + days)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            try {
                requireView().findViewById<MyCustomMiddleItemRecyclerview>(R.id.rcvDayTask).setEnableScroll(true)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }, 1000)
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    fun loadTasksForDate(dateTime: DateTime) {
        try {
            // Stored before loading, so refresh and dialog saves target this day even if the load
            // throws.
            this.selectedDate = dateTime

            val startOfDay = dateTime.withTime(0, 0, 0, 0).millis
            val endOfDay = dateTime.withTime(0, 0, 0, 0).plusDays(1).millis

            // context is null once the fragment is detached, in which case nothing is loaded.
            if (context != null) {
                AppUtils.taskRepository(requireContext()).loadTasksInRange(
                    startOfDay / 1000,
                    endOfDay / 1000
                ) { filteredTasks: ArrayList<Task2> ->
                    val listTaskFilter: MutableList<Task2> = ArrayList<Task2>()
                    for (task in filteredTasks) {
                        if (task.isDueOn()) {
                            listTaskFilter.add(task)
                        }
                    }

                    // The repository callback can arrive after the fragment is detached, so the
                    // activity is checked again before posting the update.
                    if (activity != null) {
                        requireActivity().runOnUiThread(Runnable {
                            updateDayViews(
                                dateTime,
                                listTaskFilter as ArrayList<Task2>
                            )
                        })
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Writes the date caption in the "EEE, dd MMM, yyyy" pattern and the task count. It then
     * either fills the list and progress through showTasks or resets them for an empty day.
     */
    private fun updateDayViews(selectedDate: DateTime, listTaskInDay: ArrayList<Task2>) {
        try {
            requireView().findViewById<TextView>(R.id.tvDatePickerDay)
                .setText(SimpleDateFormat("EEE, dd MMM, yyyy").format(selectedDate.toDate()))
            requireView().findViewById<TextView>(R.id.tvTaskCaptionDay)
                .setText(getString(R.string.txt_task) + ": " + listTaskInDay.size)
            if (listTaskInDay.isNotEmpty()) {
                this.showTasks(listTaskInDay)
                val nativeAdsFrame = requireView().findViewById<FrameLayout>(R.id.flNativeAds)
                ViewUtils.show(nativeAdsFrame)
            } else {
                val nativeAdsFrame = requireView().findViewById<FrameLayout>(R.id.flNativeAds)
                // An empty day hides the ad frame and list but only makes the progress frame
                // invisible, so that frame keeps its space in the layout.
                ViewUtils.hide(nativeAdsFrame)

                requireView().findViewById<TextView>(R.id.tvPercentLevelup).text = "0%"
                val progressBar = requireView().findViewById<CustomCircularProgressBar>(R.id.progressTaskInDay)
                progressBar.setProgress(0f)

                val recyclerViewTaskDetail = requireView().findViewById<RecyclerView>(R.id.rcvAllTask)
                ViewUtils.hide(recyclerViewTaskDetail)

                val llTaskDetail = requireView().findViewById<FrameLayout>(R.id.frameProgressTaskInDay)
                ViewUtils.invisible(llTaskDetail)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Colours the ad frame for the current theme. It loads a themed native ad only when the host
     * is MainActivity; an IllegalStateException from a detached fragment is printed.
     */
    fun setupNativeAd() {
        val nativeAdsFrame = requireView().findViewById<FrameLayout>(R.id.flNativeAds)
        nativeAdsFrame.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.settings(requireContext()).isDarkTheme) R.color.dark_theme_primary else R.color
                    .color_gray_e
            )
        )
        try {
            if (requireActivity() is MainActivity) {
                AdManager(requireActivity() as MainActivity, lifecycle, "TaskDayFragment")
                    .initNativeTopHome(
                        requireView().findViewById<OneNativeSmallContainer>(R.id.native_ads_day),
                        if (AppUtils.settings(requireContext()).isDarkTheme) R.layout.layout_adsnative_google_small_dark else R.layout.layout_adsnative_google_small
                    )
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_day, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloads the day last passed to loadTasksForDate.
     */
    override fun refresh() {
        loadTasksForDate(this.selectedDate)
    }

    fun getSelectedDate(): DateTime{
        return selectedDate
    }
}
