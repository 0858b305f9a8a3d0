/*
 * Shows the tasks that fall from three months before to three months after a date, split into All,
 * Expired, Not started and Completed tabs and narrowed by the selected tags. loadTasksAround
 * fetches and sorts that range and refills allTasks. It then calls updateTaskList, which sorts the
 * tasks into the three category lists and calls showTasksForFilter. showTasksForFilter picks the
 * list for filterType, keeps only tasks whose eventType is in selectedTagIds, and installs a new
 * TaskDetailAdapter. loadTags builds the tag chips and seeds selectedTagIds; changing the chip
 * selection or tapping a tab reruns showTasksForFilter on the stored lists without reloading.
 * Views are looked up through requireView, which throws when the fragment has no view.
 */
package app.task.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import app.calendar.TaskTagAdapter
import app.calendar.adapters.TaskDetailAdapter
import app.calendar.store.TaskActionCallback
import app.dialogs.EventDetailDialog
import helpers.AppUtils
import helpers.DateTimeUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.TaskTagItem
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import entities.Task2
import org.joda.time.DateTime
import extensions.DrawableUtils
import extensions.hide
import extensions.setVisible
import extensions.show
import comparisons.CompareUtils
import java.text.SimpleDateFormat

@SuppressLint("NotifyDataSetChanged")
class DetailTaskAllFragment : BaseFragment() {
    /**
     * The current tab, always one of the FILTER_ constants once stored. Reloads and tag changes
     * redraw whichever tab this names.
     */
    private var filterType = FILTER_ALL
    /**
     * A sorted copy of the loaded range, replaced on each load.
     */
    private val rangeTasks = ArrayList<Task2>()
    /**
     * Backs the All tab. Each load clears it and refills it in startTime order.
     */
    private val allTasks = ArrayList<Task2>()
    /**
     * This list and the two below are rebuilt by updateTaskList from the list passed to it. Each
     * is cleared first, so a reload never doubles entries.
     */
    private val expiredTasks = ArrayList<Task2>()
    private val completedTasks = ArrayList<Task2>()
    private val notStartedTasks = ArrayList<Task2>()
    /**
     * Tag ids whose tasks are shown. Tasks are matched by their tag (eventType) against this list,
     * so an empty list shows nothing and reveals tvNotFound.
     */
    private val selectedTagIds = ArrayList<Long>()
    /**
     * The chip items handed to TaskTagAdapter next to the chip list. Each loadTags callback
     * replaces it with a new list that has the all-tag entry, id -1, at index 0.
     */
    private var tagItems = ArrayList<TaskTagItem>()

    /**
     * Each tab only re-filters the stored lists through showTasksForFilter. No tab reloads tasks.
     */
    private fun bindFilterClicks() {
        requireView().findViewById<TextView>(ViewIds.tvAll).setOnClickListener {
            showTasksForFilter(FILTER_ALL)
        }
        requireView().findViewById<TextView>(ViewIds.tvExpired).setOnClickListener {
            showTasksForFilter(FILTER_EXPIRED)
        }
        requireView().findViewById<TextView>(ViewIds.tvNotStarted).setOnClickListener {
            showTasksForFilter(FILTER_NOT_STARTED)
        }
        requireView().findViewById<TextView>(ViewIds.tvCompleted).setOnClickListener {
            showTasksForFilter(FILTER_COMPLETED)
        }
    }

    /**
     * Sets the starting colors. The title, the tag label and the All tab use the dark-mode or
     * light text color, and the other three tabs are grey, matching the FILTER_ALL start value of
     * filterType. The filter-tag icon is tinted with the same text color.
     */
    private fun applyFilterColors() {
        requireView().findViewById<TextView>(ViewIds.tvTitle).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.getPreferences(requireContext()).isDarkMode) R.color.white else R.color.text_black
            )
        )
        requireView().findViewById<TextView>(ViewIds.tvFilterTag).apply {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (AppUtils.getPreferences(requireContext()).isDarkMode) R.color.white else R.color.text_black
                )
            )
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.icon_app_filter_tag
                )?.apply {
                    DrawableUtils.tint(
                        this, ContextCompat.getColor(
                            requireContext(),
                            if (AppUtils.getPreferences(requireContext()).isDarkMode) R.color.white else R.color.text_black
                        )
                    )
                }, null, null, null
            )
        }
        requireView().findViewById<TextView>(ViewIds.tvNotFound).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.getPreferences(requireContext()).isDarkMode) R.color.white else R.color.colorTextGrey
            )
        )
        listOf(
            requireView().findViewById<TextView>(ViewIds.tvExpired),
            requireView().findViewById<TextView>(ViewIds.tvNotStarted),
            requireView().findViewById<TextView>(ViewIds.tvCompleted)
        ).forEach { textView ->
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorTextGrey
                )
            )
        }
        requireView().findViewById<TextView>(ViewIds.tvAll).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (AppUtils.getPreferences(requireContext()).isDarkMode) R.color.white else R.color.text_black
            )
        )
    }

    /**
     * Reads tag ids from preferences as a comma-separated string. For example, " 3, 7," becomes
     * [3, 7] once spaces are removed and empty parts are dropped. It then loads the tags and keeps
     * those of type 0 whose ids are not in that list.
     */
    private fun loadTags() {
        context?.run {
            val preferences = AppUtils.getPreferences(this)
            val tagIds = preferences.getTagIds()
            val tagIdList: ArrayList<Int> = tagIds.replace(" ", "")
                .split(",")
                .filter { it.trim().isNotEmpty() }
                .map { it.toInt() }.toCollection(ArrayList())
            AppUtils.getTaskRepository(this).loadTags(requireActivity(), false) { tags ->
                try {
                    // Only tags of type 0 become chips.
                    val taskTags = tags.filter { it.type == 0 }
                    val list = ArrayList<TaskTagItem>()
                    tagItems = ArrayList()
                    taskTags.forEach { tagTask ->
                        if (!tagIdList.contains(tagTask.id!!.toInt())) {
                            list.add(TaskTagItem(tagTask.id!!, tagTask.name, tagTask.color))
                            tagItems.add(TaskTagItem(tagTask.id!!, tagTask.name, tagTask.color))
                            selectedTagIds.add(tagTask.id!!)
                        }
                    }
                    // The "all tags" chip goes first.
                    list.add(
                        0, TaskTagItem(
                            -1,
                            getString(R.string.all_tag),
                            Color.parseColor("#AB9DCE")
                        )
                    )
                    // tagItems gets its own all-tag item at index 0, a separate object from the
                    // one added to list.
                    tagItems.add(
                        0, TaskTagItem(
                            -1,
                            getString(R.string.all_tag),
                            Color.parseColor("#AB9DCE")
                        )
                    )

                    // The listener below is the only path by which a change in chip selection
                    // reaches selectedTagIds.
                    requireView().findViewById<RecyclerView>(ViewIds.rcvTags).adapter =
                        TaskTagAdapter(requireContext(), list, tagItems, object :
                            TaskTagAdapter.TagSelectionListener {
                            // Rebuilds selectedTagIds from the adapter's selection and drops the
                            // all-tag item, whose id is -1, then redraws the current tab. For
                            // example, a selection of the all-tag chip and tags 4 and 9 gives [4,
                            // 9].
                            override fun onSelectionChanged(allTaskTagSelected: ArrayList<TaskTagItem>) {
                                selectedTagIds.clear()
                                allTaskTagSelected.forEach {
                                    if (it.id != -1L) {
                                        selectedTagIds.add(it.id)
                                    }
                                }
                                showTasksForFilter(filterType)
                            }
                        })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    fun loadTasksAround(dateTime: DateTime) {
        try {
            val sdf = SimpleDateFormat("EEE, dd MMM, yyyy")
            context?.run {
                AppUtils.getTaskRepository(this).loadTasks(
                    DateTimeUtils.toSeconds(dateTime.plusMonths(-3)),
                    DateTimeUtils.toSeconds(dateTime.plusMonths(3))
                ) { data ->
                    activity?.runOnUiThread {
                        // A result for a view destroyed by then is dropped.
                        if (view == null) return@runOnUiThread
                        requireView().findViewById<TextView>(ViewIds.tvDate).text =
                            (sdf.format(dateTime.toDate()))
                        // Only tasks with isVisible set are kept. tvNotFound and the list are
                        // toggled here on the count before any tag filter, and showTasksForFilter
                        // sets them again after filtering.
                        var listTask = ArrayList(data.filter { it.isVisible })
                        requireView().findViewById<TextView>(ViewIds.tvNotFound)
                            .setVisible(listTask.size == 0)
                        requireView().findViewById<RecyclerView>(ViewIds.rcvAllTask)
                            .setVisible(listTask.size > 0)
                        // Every result, an empty one too, replaces rangeTasks, allTasks and the
                        // category lists, so no filter tab shows a task that is gone.
                        rangeTasks.clear()
                        allTasks.clear()
                        if (listTask.isNotEmpty()) {
                            if (listTask.size > 1)
                                listTask.sortWith { o1, o2 ->
                                    CompareUtils.compare(
                                        o1.startTime,
                                        o2.startTime
                                    )
                                }
                            rangeTasks.addAll(listTask)
                            allTasks.addAll(listTask)
                            // updateTaskList sorts and splits this same list, then shows the
                            // current tab.
                            updateTaskList(listTask)
                            // The ad frame is shown only when the range holds at least one visible
                            // task.
                            requireView().findViewById<FrameLayout>(ViewIds.flNativeAds).show()
                        } else {
                            updateTaskList(listTask)
                            requireView().findViewById<FrameLayout>(ViewIds.flNativeAds).hide()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Tints the ad frame background for dark or light mode. Then, only when the host is
     * MainActivity, AdManager fills nativeAdContainer with the dark or light small native layout.
     * An IllegalStateException from the ad setup is printed and not rethrown.
     */
    fun loadNativeAd() {
        requireView().findViewById<FrameLayout>(ViewIds.flNativeAds).background
            ?.let {
                DrawableUtils.tint(
                    it, ContextCompat.getColor(
                        requireContext(),
                        if (AppUtils.getPreferences(requireContext()).isDarkMode) R.color.dark_theme_primary else R.color.color_gray_e
                    )
                )
            }
        try {
            if (requireActivity() is MainActivity) {
                val adtask = AdManager(
                    requireActivity() as MainActivity,
                    lifecycle,
                    "TaskWeekFragment"
                )
                adtask.initNativeTopHome(requireView().findViewById<OneNativeSmallContainer>(ViewIds.nativeAdContainer),
                    if (AppUtils.getPreferences(requireContext()).isDarkMode) R.layout.layout_adsnative_google_small_dark else R.layout.layout_adsnative_google_small
                )
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Splits listTask into the expired, not-started and completed lists by comparing each task's
     * start, in milliseconds, with the current time. It then redraws the current tab. The list is
     * sorted by startTime first, so each category list is built in that order.
     */
    fun updateTaskList(listTask: ArrayList<Task2>) {
        Log.d("DetailTaskAllFragment", "updateListTask: $selectedTagIds ### ${listTask.size}")
        expiredTasks.clear()
        notStartedTasks.clear()
        completedTasks.clear()
        if (listTask.size > 1)
            listTask.sortWith(TaskTimeComparator())
        var list = ArrayList<Task2>()
        listTask.forEach {
            if (selectedTagIds.contains(it.eventType))
                list.add(it)
        }
        var lastDate: DateTime? = null
        listTask.forEach {
            // startTime is in seconds, so it is multiplied by 1000 to get milliseconds. For
            // example, 90 becomes 90_000 ms. startMillis holds that millisecond value.
            val date = DateTime(it.startTime * 1000).withTime(0, 0, 0, 0)
            val startMillis: Long = it.startTime * 1000
            // A task that is not completed and starts strictly before now is expired. For example,
            // with now at 100_000 ms, a task with startTime 90 (90_000 ms) is expired, and a
            // completed task is never expired.
            if (!it.isCompleted && System.currentTimeMillis() > it.startTime * 1000) {
                expiredTasks.add(it)
            }
            // Both branches classify a task in the same way. Completed tasks go to completedTasks,
            // and unfinished tasks starting at or after now go to notStartedTasks. With now at
            // 100_000 ms, a task with startTime 100 is not started and not expired. lastDate
            // changes only when the day changes.
            if (lastDate == date) {
                if (it.isCompleted) {
                    completedTasks.add(it)
                } else if (startMillis >= System.currentTimeMillis()) {
                    notStartedTasks.add(it)
                }

            } else {
                if (it.isCompleted) {
                    completedTasks.add(it)
                } else if (startMillis >= System.currentTimeMillis()) {
                    notStartedTasks.add(it)
                }
                lastDate = date
            }
        }
        // showTasksForFilter throws IllegalStateException through requireView or requireContext
        // when the fragment has no view. That exception is printed here.
        try {
            showTasksForFilter(filterType)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    /**
     * Tracks the tap and, when the host is MainActivity, opens EventDetailDialog for the task. A
     * save reloads tasks around the current time, not around the date shown before. A delete asks
     * MainActivity to refresh the calendar and the task fragments instead of reloading here.
     */
    override fun onTaskClick(task: Task2) {
        try {
            AppUtils.trackEvent(requireActivity(), "fra_task_all_task_detail")

            if (requireActivity() is MainActivity) {
                EventDetailDialog(
                    requireActivity() as MainActivity, task, object : TaskActionCallback {
                        override fun onSaved() {
                            Log.d("DetailTaskAllFragment", "onEventEdit")
                            loadTasksAround(DateTime())
                        }

                        override fun onDeleted() {
                            Log.d("DetailTaskAllFragment", "onEventDeleted")
                            if (activity is MainActivity) {
                                var act = (activity as MainActivity)
                                act.refreshCalendarOnUi()
                                act.refreshTaskFragments()
                            }
                        }
                    }
                ).show()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Reloads tags and tasks each time the fragment resumes, so changes made elsewhere show up. On
     * first display this runs after onViewCreated, which has already made the same calls.
     */
    override fun onResume() {
        super.onResume()
        loadTags()
        loadTasksAround(DateTime())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            loadNativeAd()
            applyFilterColors()
            loadTags()
            loadTasksAround(DateTime())
            // Chips wrap into rows from the start edge and are centered vertically.
            val flexboxLayoutManager: FlexboxLayoutManager =
                FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                    alignItems = AlignItems.CENTER
                }
            requireView().findViewById<RecyclerView>(ViewIds.rcvTags).layoutManager =
                flexboxLayoutManager
            bindFilterClicks()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached to container; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_task_all, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloads tasks around the current time, replacing whatever range was loaded before.
     */
    override fun refresh() {
        loadTasksAround(DateTime())
    }

    /** Orders tasks by ascending startTime, through CompareUtils. */
    class TaskTimeComparator : Comparator<Task2> {
        override fun compare(o1: Task2, o2: Task2): Int {
            return CompareUtils.compare(o1.startTime, o2.startTime)
        }
    }

    /**
     * Highlights the tab for type, sorts that category by startTime, keeps only tasks whose tag is
     * in selectedTagIds, and installs a new adapter. The host must be MainActivity because of the
     * cast below.
     */
    private fun showTasksForFilter(type: Int) {
        Log.d("DetailTaskAllFragment", "updateViewData")
        val grayTextColor = ContextCompat.getColor(
            requireContext(), R.color.colorTextGrey
        )
        val blackTextColor = ContextCompat.getColor(
            requireContext(),
            if (AppUtils.getPreferences(requireContext()).isDarkMode) R.color.white else R.color.text_black
        )
        // filterType is stored before the when. An unknown type is therefore still saved, even
        // though the method then returns without redrawing.
        filterType = type
        val tvAll = requireView().findViewById(ViewIds.tvAll) as TextView
        val tvExpired = requireView().findViewById(ViewIds.tvExpired) as TextView
        val tvNotStarted = requireView().findViewById(ViewIds.tvNotStarted) as TextView
        val tvCompleted = requireView().findViewById(ViewIds.tvCompleted) as TextView
        // Each branch returns the field itself, so the sort in that branch reorders the stored
        // list in place.
        var list: ArrayList<Task2> = when (type) {
            FILTER_ALL -> {
                context?.let { AppUtils.trackEvent(it, "fra_task_all_all") }
                tvAll.setTextColor(blackTextColor)
                tvExpired.setTextColor(grayTextColor)
                tvNotStarted.setTextColor(grayTextColor)
                tvCompleted.setTextColor(grayTextColor)
                if (allTasks.size > 1)
                    allTasks.sortWith(TaskTimeComparator())
                allTasks
            }

            FILTER_NOT_STARTED -> {
                context?.let { AppUtils.trackEvent(it, "fra_task_all_not_start") }
                tvAll.setTextColor(grayTextColor)
                tvExpired.setTextColor(grayTextColor)
                tvNotStarted.setTextColor(blackTextColor)
                tvCompleted.setTextColor(grayTextColor)
                if (notStartedTasks.size > 1)
                    notStartedTasks.sortWith(TaskTimeComparator())
                notStartedTasks
            }

            FILTER_EXPIRED -> {
                context?.let { AppUtils.trackEvent(it, "fra_task_all_expired") }
                tvAll.setTextColor(grayTextColor)
                tvExpired.setTextColor(blackTextColor)
                tvNotStarted.setTextColor(grayTextColor)
                tvCompleted.setTextColor(grayTextColor)
                if (expiredTasks.size > 1)
                    expiredTasks.sortWith(TaskTimeComparator())
                expiredTasks
            }

            FILTER_COMPLETED -> {
                context?.let { AppUtils.trackEvent(it, "fra_task_all_completed") }
                tvAll.setTextColor(grayTextColor)
                tvExpired.setTextColor(grayTextColor)
                tvNotStarted.setTextColor(grayTextColor)
                tvCompleted.setTextColor(blackTextColor)
                if (completedTasks.size > 1)
                    completedTasks.sortWith(TaskTimeComparator())
                completedTasks
            }

            else -> return
        }
        // filter returns a new list, so the stored category lists stay whole and a later tag
        // change can bring tasks back. The cast holds because Kotlin's filter builds its result in
        // an ArrayList.
        list = list.filter { selectedTagIds.contains(it.eventType) } as ArrayList<Task2>
        requireView().findViewById<TextView>(ViewIds.tvNotFound).setVisible(list.size == 0)
        requireView().findViewById<RecyclerView>(ViewIds.rcvAllTask).setVisible(list.size > 0)

        // A new adapter is built on every call instead of updating the old one. This fragment is
        // passed in as the adapter's third argument.
        requireView().findViewById<RecyclerView>(ViewIds.rcvAllTask).adapter =
            (TaskDetailAdapter(requireActivity() as MainActivity, list, this))
    }


    /**
     * These are the tab codes. Any other value makes showTasksForFilter return early.
     */
    companion object {
        private const val FILTER_ALL = 0
        private const val FILTER_NOT_STARTED = 1
        private const val FILTER_EXPIRED = 2
        private const val FILTER_COMPLETED = 3
    }
}
