/*
 * Shows a strip of months around the current one and, for the month picked there, loads its tasks
 * in the background and shows them grouped as not complete then completed, with a completion
 * percentage and a native ad above. Picking a month calls loadTasksForMonth, which asks the task
 * repository for that month's range and hands the filtered result to bindMonthData on the UI
 * thread; bindMonthData then sorts and passes a non-empty list to showTasks. selectedDate holds
 * the last month asked for, so refresh and a saved edit reload that same month.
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
import app.attrs.ViewIds
import app.calendar.adapters.MonthAdapter as MyTaskMonthAdapter
import app.calendar.adapters.TaskDetailAdapter
import app.calendar.store.TaskActionCallback
import app.dialogs.EventDetailDialog
import utils.AppUtils
import utils.DateTimeUtils
import utils.toMonthTitle
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.customviews.CustomCircularProgressBar
import com.daldania.schedule.businessplanner.customviews.MyCustomMiddleItemRecyclerview
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import java.text.SimpleDateFormat
import models.Task2
import org.joda.time.DateTime
import ui.ViewUtils

class TaskMonthFragment : BaseFragment() {

    /**
     * Number of months listed on each side of the current month: the strip holds 2 * 12 + 1 = 25
     * entries, and index 12 is the current month.
     */
    private val monthsRange = 12
    /**
     * Last month passed to loadTasksForMonth; until a month is picked it is the time the fragment
     * was created.
     */
    private var selectedDate: DateTime = DateTime()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_task_month, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            setupNativeAd()
            val today = DateTime()
            val monthList = ArrayList<DateTime>()
            // The range is inclusive at both ends, so i runs from -12 to 12 and the month list
            // grows in order from oldest to newest.
            for (i in -monthsRange..monthsRange) {
                monthList.add(today.plusMonths(i))
            }
            val listener = object : MyTaskMonthAdapter.OnMonthSelectedListener {
                override fun onDateSelected(dateTime: DateTime) {
                    loadTasksForMonth(dateTime)
                }
            }

            if (requireActivity() is MainActivity) {
                val monthRecycler = requireView().findViewById<MyCustomMiddleItemRecyclerview>(ViewIds.rcvMonth)
                monthRecycler.setListener(object : MyCustomMiddleItemRecyclerview.PositionListener {
                    override fun onPositionSelected(position: Int) {
                        (requireView().findViewById<MyCustomMiddleItemRecyclerview>(ViewIds.rcvMonth).adapter as MyTaskMonthAdapter).selectPosition(position)
                    }
                })
                val monthAdapter = MyTaskMonthAdapter(requireActivity() as MainActivity, monthList, listener)
                // Index monthsRange is the current month, because the list starts monthsRange
                // months back.
                monthAdapter.selectPosition(monthsRange) // Ensure "Today" is selected

                // Scrolling stays off for 1000 ms after setup and is then turned back on by the
                // delayed task below.
                monthRecycler.setEnableScroll(false)
                // Puts index 10, two entries before the current month, at the scroll position.
                monthRecycler.scrollToPosition(monthsRange - 2)

                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        // The view is looked up again here because the fragment's view may be gone
                        // after the delay; requireView then throws, and the catch only prints it.
                        requireView().findViewById<MyCustomMiddleItemRecyclerview>(ViewIds.rcvMonth).setEnableScroll(true)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }, 1000)
                monthRecycler.setAdapter(monthAdapter)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    fun loadTasksForMonth(dateTime: DateTime) {
        try {
            selectedDate = dateTime
            // Both bounds are midnight on the first day of a month, for example any day in March
            // gives the first of March and the first of April.
            val startDate = dateTime.withDayOfMonth(1).withTime(0, 0, 0, 0)
            val endDate = dateTime.plusMonths(1).withDayOfMonth(1).withTime(0, 0, 0, 0)
            // Returns before using the repository if the fragment is no longer attached, although
            // selectedDate has already been updated.
            if (context == null) return
            val taskRepository = AppUtils.getTaskRepository(requireContext())
            // The bounds go to the repository in seconds, and the result arrives in a callback
            // whose list is filtered here to the tasks marked displayable.
            taskRepository.loadTasks(DateTimeUtils.toSeconds(startDate), DateTimeUtils.toSeconds(endDate)) { taskList ->
                val displayableTasks = taskList.filterTo(ArrayList()) { task: Task2 -> task.isDisplayable }
                // Binding is moved onto the UI thread; if the fragment has lost its activity by
                // then, activity is null and nothing is bound.
                activity?.runOnUiThread {
                    bindMonthData(startDate, displayableTasks)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setupNativeAd() {
        // The ad frame's background follows the dark-theme setting; this line is outside the try,
        // so its exceptions reach the caller.
        requireView().findViewById<FrameLayout>(ViewIds.flNativeAds).setBackgroundColor( ContextCompat.getColor(requireContext(), if (AppUtils.getSettings(requireContext()).isDarkTheme) R.color.dark_theme_primary else R.color.color_gray_e))
        try {
            if (requireActivity() is MainActivity) {
                val topAds = AdManager(
                    requireActivity() as MainActivity,
                    lifecycle,
                    "TaskWeekFragment"
                )
                topAds.initNativeTopHome(
                    requireView().findViewById<OneNativeSmallContainer>(ViewIds.nativeContainer),
                    if (AppUtils.getSettings(requireContext()).isDarkTheme) R.layout.layout_adsnative_google_small_dark else R.layout.layout_adsnative_google_small
                )
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun bindMonthData(date: DateTime, listTask: ArrayList<Task2>) {
        try {
            // The title comes from the first day of the month, formatted as a short month name and
            // year.
            requireView().findViewById<TextView>(ViewIds.tvMonth).text = SimpleDateFormat("MMM yyyy").format(date.toDate()).toMonthTitle()
            requireView().findViewById<TextView>(ViewIds.tvTaskCount).text = getString(R.string.txt_task) + ": " + listTask.size
            if (listTask.isNotEmpty()) {
                // Sorts in place by sortKey, in ascending order, before the tasks are split into
                // groups.
                if (listTask.size > 1) listTask.sortWith { task1: Task2, task2: Task2 -> compareValues( task1.sortKey, task2.sortKey) }
                showTasks(listTask)
                ViewUtils.show(requireView().findViewById(ViewIds.flNativeAds))
            } else {
                // An empty month hides the ad frame and the task list and shows a 0% progress ring
                // instead.
                ViewUtils.hide(requireView().findViewById(ViewIds.flNativeAds))
                requireView().findViewById<TextView>(ViewIds.tvPercent).text = "0%"
                requireView().findViewById<CustomCircularProgressBar>(ViewIds.progressTaskInMonth).setProgress(0F)
                ViewUtils.hide(requireView().findViewById(ViewIds.rcvAllTask))
                ViewUtils.reveal(requireView().findViewById(ViewIds.frameProgressTaskInMonth))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTasks(listTask: ArrayList<Task2>) {
        // listTask must not be empty, since the percentage below divides by its size.
        ViewUtils.show(requireView().findViewById(ViewIds.rcvAllTask))
        ViewUtils.show(requireView().findViewById(ViewIds.frameProgressTaskInMonth))
        val completeTasks = ArrayList<Task2>()
        val notComplete = ArrayList<Task2>()
        // The split keeps the sorted order within each group.
        for (task in listTask) if (task.isCompleted) completeTasks.add(task) else notComplete.add(task)
        try {
            val list = ArrayList<Task2>()
            if (notComplete.isNotEmpty()) {
                // A Task2 with id -1 and only a title is added as a header row ahead of each
                // group; a group with no tasks gets no header.
                val taskIncomplete = Task2(-1)
                taskIncomplete.title = requireContext().getString(R.string.txt_not_complete)
                list.add(taskIncomplete)
                list.addAll(notComplete)
            }
            if (completeTasks.isNotEmpty()) {
                val taskcomplete = Task2(-1)
                taskcomplete.title = requireContext().getString(R.string.txt_completed)
                list.add(taskcomplete)
                list.addAll(completeTasks)
            }
            if (requireActivity() is MainActivity) {
                requireView().findViewById<RecyclerView>(ViewIds.rcvAllTask).setAdapter( TaskDetailAdapter(
                    requireActivity() as MainActivity,
                    list,
                    this@TaskMonthFragment
                ) )
            }
            // Integer percentage that rounds down and counts only real tasks, not header rows: 1
            // completed out of 3 gives 33.
            val completePercent = completeTasks.size * 100 / listTask.size
            requireView().findViewById<TextView>(ViewIds.tvPercent).text = "$completePercent%"
            // The ring animates to the new value over 300 ms.
            requireView().findViewById<CustomCircularProgressBar>(ViewIds.progressTaskInMonth).setProgressWithAnimation(completePercent, 300)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the detail dialog for the clicked task.
     *
     * @param task the clicked task
     */
    override fun onTaskClick(task: Task2) {
        // Clicks are only handled when the host is MainActivity; an IllegalStateException from a
        // detached fragment is printed and ignored.
        try {
            AppUtils.logScreen(requireActivity(), "fra_task_month_detail")
            if (requireActivity() is MainActivity) {
                val taskActionCallback = object : TaskActionCallback {
                    override fun onDeleted() {
                        // On delete the activity refreshes the calendar and the task fragments,
                        // while on save only this fragment reloads the month held in selectedDate.
                        val activity = activity
                        if (activity is MainActivity) {
                            activity.refreshCalendarOnUi()
                            activity.refreshTaskFragments()
                        }
                    }
                    override fun onSaved() {
                        loadTasksForMonth(selectedDate)
                    }
                }
                EventDetailDialog(
                    requireActivity() as MainActivity,
                    task,
                    taskActionCallback
                ).show()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads the tasks of the selected month.
     */
    override fun refresh() {
        // Reloads the last month asked for, or the current one if no month has been picked yet.
        loadTasksForMonth(selectedDate)
    }
}
