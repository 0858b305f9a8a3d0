/*
 * Shows a list of tasks mixed with heading rows: each task card shows priority, date, description,
 * a category chip, a subtask checklist and a circular completion percentage, and the user can tick
 * subtasks or the whole task. A row whose task id is exactly -1 is drawn as a heading, and every
 * other row is drawn as a task card. onBindViewHolder parses the task's subtask JSON, builds one
 * child view per subtask through addSubTaskView, and calls updateProgress, which also runs after
 * every subtask tick. updateProgress and toggleTaskDone change the Task2 and SubTask objects in
 * place, save them in the background through the task repository, and then ask a MainActivity host
 * to refresh. Colors and icons follow the dark-theme setting, which is read again on every bind.
 */
package app.calendar.adapters

import activity.ThemedActivity
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import app.model.SubTask
import app.model.Task2
import app.utils.AppExecutors
import app.utils.AppUtils
import app.utils.ColorUtils
import app.utils.DrawableUtils
import app.utils.ViewUtils
import calendar.support.CalendarConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The adapter holds the caller's ArrayList itself rather than a copy, so it shares item positions
 * and Task2 objects with whoever built it, and the changes made here are visible there.
 */
class TaskDetailAdapter(
    val activity: ThemedActivity,
    private val allTasks: ArrayList<Task2>,
    private val listener: OnTaskClickListener
) :
    RecyclerView.Adapter<TaskDetailAdapter.TaskViewHolder>() {

    /**
     * View type for ordinary task rows; onCreateViewHolder inflates the task card layout for any
     * type other than titleViewType.
     */
    private var rowViewType = 0
    /**
     * View type for heading rows, chosen when a task's id is exactly -1 (see getItemViewType).
     */
    private val titleViewType = -1

    /**
     * Every child view is looked up with findViewById on each bind, because TaskViewHolder caches
     * nothing. Heading rows get only their title text and color. Task rows are fully rebuilt,
     * subtask list included, so nothing from a recycled row carries over.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        // One text color is shared by title, label and percent: white in dark theme, black
        // otherwise.
        val textColorResId = if (AppUtils.getConfig(activity).isDarkTheme()) R.color.white else R.color.text_black
        // Bind the data to the view
        if (getItemViewType(position) == titleViewType) {
            // Bind data for title view
            holder.itemView.findViewById<TextView>(ViewIds.tvTitleTaskDetail).text =
                allTasks[position].getTitle()
            holder.itemView.findViewById<TextView>(ViewIds.tvTitleTaskDetail).setTextColor(
                ContextCompat.getColor(
                    activity, textColorResId
                )
            )

        } else {
            holder.itemView.findViewById<LinearLayout>(ViewIds.linearParentTaskItem).background.let {
                val colorResId = if (AppUtils.getConfig(activity).isDarkTheme()) {
                    R.color.color_dark_content_background
                } else {
                    R.color.white
                }
                DrawableUtils.applyColor(it, ContextCompat.getColor(activity, colorResId))
            }
            val isCompleted = allTasks[position].isDone()
            // getPriority is used directly as an index into CalendarConfig.priorityIcons, so it
            // must lie within that array's range.
            holder.itemView.findViewById<ImageView>(ViewIds.imgPriority).setImageResource(
                CalendarConfig.priorityIcons[allTasks[position].getPriority()]
            )
// Title
            holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailTitle).text =
                (allTasks[position].getTitle())
            holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailTitle).setTextColor(
                ContextCompat.getColor(
                    activity, textColorResId
                )
            )
            holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailLabel).setTextColor(
                ContextCompat.getColor(
                    activity, textColorResId
                )
            )
            holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailPercent).setTextColor(
                ContextCompat.getColor(
                    activity, textColorResId
                )
            )

// Date
            val date: String = SimpleDateFormat("dd/MM/yyyy").format(
                Date(
                    allTasks[position].getStartTime().times(1000)
                )
            )
            // getStartTime is in seconds; multiplying by 1000 gives the milliseconds Date expects,
            // and the result is formatted as day/month/year in the device's default time zone.
            holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailDate).text = (date)
            // Gson needs this runtime type token to deserialize the JSON array into SubTask
            // objects; a plain class literal would lose the element type.
            val type = object : TypeToken<List<SubTask>>() {}.type
            // Starts empty so that if parsing throws, the whole-task toggle wired below still
            // receives a list, just with no subtasks to change.
            var listSubtask = ArrayList<SubTask>()
            // Only a non-empty description is shown; otherwise its view is hidden.
            if (allTasks[position].getDescription() != "" && allTasks[position].getDescription().length > 0) {
                ViewUtils.beVisible(holder.itemView.findViewById(ViewIds.tvTaskDetailDescription))
                holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailDescription).text =
                    (allTasks[position].getDescription())
            } else {
                ViewUtils.beGone(holder.itemView.findViewById(ViewIds.tvTaskDetailDescription))
            }
            val iconCheck = if (AppUtils.getConfig(activity).isDarkTheme()) {
                R.drawable.icon_check_task_dark
            } else {
                R.drawable.icon_check_task
            }
            try {
                // Malformed subtask JSON throws here and control jumps to the catch block, which
                // shows the same done-flag-only progress as a task with no subtasks.
                listSubtask = Gson().fromJson(allTasks[position].getSubTask(),
                    type
                )

                // With subtasks, progress comes from the checked share. Without them, it shows 0
                // or 100 from the task's done flag alone. A recycled row drops its old subtask rows.
                holder.itemView.findViewById<LinearLayout>(ViewIds.linearListSubTask).removeAllViews()
                if (!listSubtask.isEmpty()) {
                    for (i in listSubtask.indices) {
                        // Each SubTask in listSubtask is shared by its row's click handlers and by
                        // the whole-task toggle wired below, so a tick made in one is seen by the
                        // others.
                        addSubTaskView(holder, allTasks[position], listSubtask, listSubtask[i])
                    }
                    // Computes the percentage from the freshly parsed check marks; this can
                    // already write to the database if the stored done flag disagrees with the
                    // subtasks, for example all subtasks checked while the task is not done.
                    updateProgress(holder, listSubtask, allTasks[position])
                    ViewUtils.beVisible(holder.itemView.findViewById<LinearLayout>(ViewIds.linearParentSubTask))
                } else {
                    holder.itemView.findViewById<ImageView>(ViewIds.imgCheckTask).setImageResource(
                        if (isCompleted) {
                            iconCheck
                        } else {
                            R.drawable.icon_uncheck_circle
                        }
                    )
                    holder.itemView.findViewById<ProgressBar>(ViewIds.progressTaskDetail).progress =
                        (if (isCompleted) 100 else 0)
                    holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailPercent).text =
                        (if (isCompleted) "100%" else "0%")
                    ViewUtils.beGone(holder.itemView.findViewById(ViewIds.linearParentSubTask))

                }

            } catch (e: Exception) {
                e.printStackTrace()
// Progress
                holder.itemView.findViewById<ImageView>(ViewIds.imgCheckTask).setImageResource(
                    if (!isCompleted) R.drawable.icon_uncheck_circle else iconCheck
                )
                holder.itemView.findViewById<ProgressBar>(ViewIds.progressTaskDetail).progress =
                    (if (isCompleted) 100 else 0)
                holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailPercent).text =
                    (if (!isCompleted) "0%" else "100%")
                ViewUtils.beGone(holder.itemView.findViewById(ViewIds.linearParentSubTask))
            }
            val darkTheme = AppUtils.getConfig(activity).isDarkTheme()
            // Both handlers capture the bind-time position, so a click acts on allTasks[position]
            // as it stood when the row was last bound.
            holder.itemView.findViewById<RelativeLayout>(ViewIds.relativeTaskItem)
                .setOnClickListener { v: View? ->
                    notifyTaskClicked(
                        this, position, v
                    )
                }
            // Ticking the main check passes this bind's listSubtask, the same objects the subtask
            // rows edit, so toggleTaskDone sets every one of them to the task's new state.
            holder.itemView.findViewById<ImageView>(ViewIds.imgCheckTask)
                .setOnClickListener { v: View? ->
                    toggleTaskAndSubTasks(
                        this, position, listSubtask, v
                    )
                }
            holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailTask).text =
                (allTasks[position].getCategoryName())
            // Category chip: in light theme the background is the category color at 40% alpha and
            // the text uses the full color; in dark theme the full color fills the background and
            // the text is white.
            if (!AppUtils.getConfig(activity).isDarkTheme()) {
                holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailTask).background.let {
                    DrawableUtils.applyColor(it, ColorUtils.adjustAlpha(allTasks[position].getCategoryColor(), 0.4f))
                }
                holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailTask)
                    .setTextColor(allTasks[position].getCategoryColor())
            } else {
                holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailTask).background.let {
                    DrawableUtils.applyColor(it, allTasks[position].getCategoryColor())
                }
                holder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailTask)
                    .setTextColor(ContextCompat.getColor(activity, R.color.white))
            }
            // The progress drawable is set again on every bind so a recycled row picks up the
            // current theme's version.
            holder.itemView.findViewById<ProgressBar>(ViewIds.progressTaskDetail).progressDrawable =
                ContextCompat.getDrawable(
                    activity,
                    if (darkTheme) R.drawable.circle_drawable_dark else R.drawable.circle_drawable
                )
        }
    }

    /**
     * Adds one subtask row to linearListSubTask. Inflating with the container as parent but
     * attachToRoot false gives the row the right layout params, and addView attaches it at the
     * end. Tapping either the check icon or the name flips the SubTask's checked flag, redraws the
     * icon and recomputes progress through updateProgress, which may save the task.
     */
    private fun addSubTaskView(
        taskViewHolder: TaskViewHolder,
        task: Task2,
        taskList: ArrayList<SubTask>,
        subTask: SubTask
    ) {
        val iconCheck = if (AppUtils.getConfig(activity).isDarkTheme()) {
            R.drawable.icon_check_task_dark
        } else {
            R.drawable.icon_check_task
        }
        val view: View = activity.getLayoutInflater().inflate(
            R.layout.view_row_item_sub_task_in_detail,
            taskViewHolder.itemView.findViewById<LinearLayout>(ViewIds.linearListSubTask),
            false
        )
        // Each subtask row takes its subtask's id as its view id.
        view.id = subTask.getId()
        view.findViewById<TextView>(ViewIds.tvSubTaskName).text = subTask.getName()
        view.findViewById<TextView>(ViewIds.tvSubTaskName).setTextColor(
            ContextCompat.getColor(
                activity, if (AppUtils.getConfig(activity).isDarkTheme()) {
                    R.color.white
                } else {
                    R.color.text_black
                }
            )
        )
        view.findViewById<ImageView>(ViewIds.imgCheckSubTask).setImageResource(
            if (subTask.isChecked()) iconCheck else R.drawable.icon_uncheck_circle
        )
        // taskList is never empty here, since it contains this subTask, so updateProgress can
        // safely use its size as a divisor.
        view.findViewById<ImageView>(ViewIds.imgCheckSubTask).setOnClickListener { v: View? ->
            subTask.setChecked(!subTask.isChecked())
            view.findViewById<ImageView>(ViewIds.imgCheckSubTask).setImageResource(
                if (!subTask.isChecked()) R.drawable.icon_uncheck_circle else iconCheck
            )
            updateProgress(taskViewHolder, taskList, task)
        }
        // The name is a second tap target and behaves exactly like the check icon.
        view.findViewById<TextView>(ViewIds.tvSubTaskName)
            .setOnClickListener { v: View? ->
                subTask.setChecked(!subTask.isChecked())
                view.findViewById<ImageView>(ViewIds.imgCheckSubTask).setImageResource(
                    if (!subTask.isChecked()) R.drawable.icon_uncheck_circle else iconCheck
                )
                updateProgress(taskViewHolder, taskList, task)
            }
        taskViewHolder.itemView.findViewById<LinearLayout>(ViewIds.linearListSubTask)
            .addView(view)
    }

    /**
     * Recomputes completion from taskList, redraws percent, ring and main check, sets or clears
     * FLAG_DONE on the task in memory, and persists the task when something changed. Callers must
     * pass a non-empty list, because its size is the divisor.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgress(
        taskViewHolder: TaskViewHolder,
        taskList: ArrayList<SubTask>,
        task: Task2
    ) {
        var completedCount = 0
        for (subTask in taskList) {
            if (subTask.isChecked()) {
                completedCount++
            }
        }
        val iconCheck = if (AppUtils.getConfig(activity).isDarkTheme()) {
            R.drawable.icon_check_task_dark
        } else {
            R.drawable.icon_check_task
        }
        // Integer division truncates: 1 of 3 checked gives 100 / 3 = 33, 2 of 3 gives 66, and only
        // all checked reaches 100.
        val percent = completedCount * MAX_PROGRESS / taskList.size
        taskViewHolder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailPercent).text =
            ("$percent%")
        taskViewHolder.itemView.findViewById<ProgressBar>(ViewIds.progressTaskDetail).progress =
            percent
        taskViewHolder.itemView.findViewById<ImageView>(ViewIds.imgCheckTask).setImageResource(
            if (percent == MAX_PROGRESS) iconCheck else R.drawable.icon_uncheck_circle
        )
        val isCompleted: Boolean = percent == MAX_PROGRESS
        // Evaluated before the status is rewritten below, so it tells whether this recompute flips
        // the stored done state.
        val hasChanged: Boolean = isCompleted != task.isDone()
        if (!isCompleted) {
            // FLAG_DONE is one bit of the status, so other flags survive: clearing goes through
            // ColorUtils.removeFlag and setting uses a bitwise or.
            task.setStatus(ColorUtils.removeFlag(task.getStatus(), Task2.FLAG_DONE))
        } else {
            task.setStatus(task.getStatus() or Task2.FLAG_DONE)
        }
        taskViewHolder.itemView.findViewById<ImageView>(ViewIds.imgCheckTask).setImageResource(
            if (!isCompleted) R.drawable.icon_uncheck_circle else iconCheck
        )
        taskViewHolder.itemView.findViewById<ProgressBar>(ViewIds.progressTaskDetail).progress =
            if (!isCompleted) percent else MAX_PROGRESS
        taskViewHolder.itemView.findViewById<TextView>(ViewIds.tvTaskDetailPercent).text =
            if (isCompleted) "100%" else "$percent%"
// Nếu trạng thái thay đổi thì cập nhật DB
        if (hasChanged || Gson().toJson(taskList) != task.getSubTask()) {
            // The database is written when the whole-task done state flips or a subtask toggle
            // changed the check marks; a plain bind of the stored list writes nothing.
            AppExecutors.runInBackground {
                // Runs off the UI thread. The status was already updated above, so computing it
                // again from the current value gives the same result.
                val updatedStatus: Int = task.getStatus()
                // Tính lại status mới
                val newStatus = if (!isCompleted) {
                    ColorUtils.removeFlag(
                        updatedStatus, Task2.FLAG_DONE
                    )
                } else {
                    updatedStatus or Task2.FLAG_DONE
                }
                task.setStatus(newStatus)
                task.setCompletedLate(
                    if (isCompleted && System.currentTimeMillis() / 1000 - task.getStartTime() > 0) {
                        1
                    } else {
                        0
                    }
                )
                val strSubtasks: String = Gson().toJson(taskList)
                task.setSubTask(strSubtasks)
                val strSubtask: String = Gson().toJson(taskList)
                task.setSubTask(strSubtask)
                // Must run before the id may be cleared below, because it dereferences getId()
                // with !!; it receives the source task's id and this occurrence's start time.
                AppUtils.getTaskRepository(activity)
                        .updateOccurrence(task.getId()!!, task.getStartTime(), true)
                // The saved row points back to the source task through parentId, which is set
                // before the id may be nulled.
                task.setParentId(task.getId()!!)
                // An occurrence of a repeating task is saved as its own row; the series keeps its id.
                if (task.getRepeatInterval() > 0) task.setId(null)
                // Repeat fields are cleared so the row saved next is a single non-repeating task.
                // The Task2 held in allTasks changes in place, so afterwards its id may be null,
                // and getItemViewType still treats a null id as a regular row.
                task.setRepeatRule(null)
                task.setRepeatInterval(0)
                task.setRepeatType(0)
                task.setRepeatEnd(0)
                val strSubtask1 = Gson().toJson(taskList)
                task.setSubTask(strSubtask1)
                // Once the save completes, a MainActivity host refreshes its calendar and task
                // lists; this adapter does not rebind the row itself.
                AppUtils.getTaskRepository(activity)
                        .saveTask(task) {
                            activity.runOnUiThread {
                                val newTasks = ArrayList<Task2>()
                                for (t in allTasks) {
                                    if (t.getId() != null && t.getId() == -1L) continue
                                    newTasks.add(t)
                                }
                            }
                            if (activity is MainActivity) {
                                activity.refreshCalendarOnUi()
                                activity.refreshTaskFragments()
                            }
                        }

            }
        }
    }

    /**
     * Flips the whole task's done flag, copies the new state to every subtask, then saves through
     * the same occurrence-splitting steps as updateProgress. This method does not redraw the row
     * itself.
     */
    private fun toggleTaskDone(
        task: Task2,
        taskList: ArrayList<SubTask>
    ) {
        if (task.isDone()) {
            task.setStatus(ColorUtils.removeFlag(task.getStatus(), Task2.FLAG_DONE))
        } else {
            task.setStatus(task.getStatus() or Task2.FLAG_DONE)
        }
        // With an empty list, for example after a parse failure, only the status flips and an
        // empty JSON array is saved.
        if (taskList.size > 0) {
            for (subTask in taskList) {
                subTask.setChecked(task.isDone())
            }
        }
        // Serialization and the repository calls run on a background executor; as in
        // updateProgress, the id is read with !! before it may be cleared, so the order of these
        // steps matters.
        AppExecutors.runInBackground {
            val strSubtask: String = Gson().toJson(taskList)
            task.setSubTask(strSubtask)
            AppUtils.getTaskRepository(activity)
                    .updateOccurrence(task.getId()!!, task.getStartTime(), true)
            task.setParentId(task.getId()!!)
            // An occurrence of a repeating task is saved as its own row; the series keeps its id.
            if (task.getRepeatInterval() > 0) task.setId(null)
            task.setRepeatRule(null)
            task.setRepeatInterval(0)
            task.setRepeatType(0)
            task.setRepeatEnd(0)
            val strSubtask1 = Gson().toJson(taskList)
            task.setSubTask(strSubtask1)
            AppUtils.getTaskRepository(activity)
                    .saveTask(task) {
                        // The refresh is posted to the UI thread once the repository reports that
                        // the save is done.
                        activity.runOnUiThread {
                            val newTasks = ArrayList<Task2>()
                            for (t in allTasks) {
                                if (t.getId() != null && t.getId() == -1L) continue
                                newTasks.add(t)
                            }
                            if (activity is MainActivity) {
                                activity.refreshCalendarOnUi()
                                activity.refreshTaskFragments()
                            }
                        }
                    }
        }
    }

    /**
     * Holds only the root view; no child references are cached.
     */
    class TaskViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Implemented by the owner to react to a tap on a task card; it receives the Task2 at the
     * tapped position.
     */
    interface OnTaskClickListener {
        fun onTaskClick(task: Task2)
    }

    /**
     * viewType comes from getItemViewType: -1 inflates the heading layout, and any other value
     * inflates the task card.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TaskViewHolder {
        val view: View = LayoutInflater.from(activity).inflate(
                if (viewType == titleViewType) {
                    R.layout.view_row_item_title_task_detail
                } else {
                    R.layout.view_row_item_task_detail
                }, parent, false
        )
        return TaskViewHolder(view)
    }

    /**
     * One row per entry in allTasks, headings included.
     */
    override fun getItemCount(): Int {
        return allTasks.size
    }

    /**
     * A task whose id is exactly -1 marks a heading; a null id or any other id is a normal task
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (allTasks[position].getId() == null || (allTasks[position].getId() != -1L))
            rowViewType
        else titleViewType
    }

    /**
     * Static helpers that take the adapter explicitly; the click lambdas in onBindViewHolder call
     * them with this.
     */
    companion object {
        /**
         * Full scale for both the progress ring and the percentage text.
         */
        private const val MAX_PROGRESS = 100
        private fun notifyTaskClicked(
            adapter: TaskDetailAdapter,
            position: Int, v: View?
        ) {
            // Forwards the task at the bound position to the owner's listener.
            adapter.listener.onTaskClick(adapter.allTasks[position])
        }

        private fun toggleTaskAndSubTasks(
            adapter: TaskDetailAdapter,
            position: Int,
            subTasks: ArrayList<SubTask>,
            v: View?
        ) {
            // Delegates to toggleTaskDone with the subtask list captured at bind time.
            adapter.toggleTaskDone(adapter.allTasks[position], subTasks)
        }
    }
}
