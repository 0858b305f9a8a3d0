/*
 * Shows a day's events in a selectable recycler list, where bindDayView fills each row's date
 * badge, title, description, time range and colours from the theme, config flags and a snapshot of
 * the current time. Rows are keyed by their EventMonthDay hashCode, which ties together selection
 * keys, item ids and positions. Contextual-menu actions share or delete the selected rows.
 * Deletion first confirms through a dialog, drops the rows from the list, then hands storage work
 * to DeleteEventsAction in the background. updateListItems swaps in new data only when its hash
 * changes.
 */
package app.calendar

import android.annotation.SuppressLint
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import activity.ThemedActivity
import app.dialogs.DeleteConfirmDialog
import extensions.AdLoader
import extensions.AppUtils
import extensions.TextViewHelper
import calendar.support.CalendarConfig
import calendar.support.DateFormatter
import com.simplemobiletools.commons.views.MyRecyclerView
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.EventMonthDay
import com.daldania.schedule.businessplanner.models.ListEvent
import androidx.core.content.ContextCompat
import entities.Task
import org.joda.time.DateTime
import recycler.BaseRecyclerAdapter
import utils.ColorUtils
import utils.DrawableUtils
import utils.viewGoneOrVisible
import utils.viewVisible
import concurrency.AppExecutors
import listeners.EventsChangeListener
import java.text.SimpleDateFormat

/**
 * refreshListener is public so DeleteEventsAction can notify it once deletion finishes.
 */
@SuppressLint("NotifyDataSetChanged")
class MonthDayEventAdapter(
    activity: ThemedActivity,
    listItems: ArrayList<EventMonthDay>,
    private val isCompact: Boolean,
    private var selectionListener: SelectionListener?,
    val refreshListener: EventsChangeListener?,
    private val itemClickListener: EventClickListener,
    recyclerView: MyRecyclerView,
    itemClick: (Any) -> Unit
) : BaseRecyclerAdapter(
    activity,
    recyclerView,
    itemClick
) {
    /**
     * Replaced wholesale only by updateListItems; deleteSelectedEvents removes rows from it in
     * place.
     */
    var listItems = listItems
        private set

    private var skipHighlight = false
    /**
     * Hash of the last applied list; updateListItems compares against it to skip identical data.
     */
    private var dataHash = listItems.hashCode()
    private val allDayText = resources.getString(R.string.txt_all_day)
    /**
     * Config flags are read once at construction, so later setting changes show only in a new
     * adapter.
     */
    private val showDescription = AppUtils.getConfig(activity).shouldShowDescription()
    private val dimPastEvents = AppUtils.getConfig(activity).shouldDimPastEvents()
    /**
     * A single snapshot: every past or in-progress decision in bindDayView compares against this
     * value, not the live clock.
     */
    private val nowSeconds = CalendarConfig.nowSeconds()

    interface SelectionListener {
        fun onSelectionStarted()
        fun onSelectionEnded()
    }

    interface EventClickListener {
        fun onEventClick(event: Task)
    }

    init {
        setupDragListener(true)
    }

    override fun getActionMenuResId(): Int {
        return R.menu.cab_event_list
    }

    override fun prepareMenu(menu: Menu) {
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createViewHolder(R.layout.event_list_item_month_day, parent)
    }

    /**
     * Row content comes from bindDayView through the holder's bind callback, then the base class
     * applies the selection state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = listItems[position]
        holder.bind(event, true, isCompact) { itemView, layoutPosition ->
            bindDayView(itemView, event)
        }
        updateSelection(holder)
    }

    override fun isSelectable(position: Int) = true

    /**
     * Ids are item hashCodes, so equal items share an id and findPositionForId resolves it to the
     * first match.
     */
    override fun getItemIdAt(position: Int): Int? {
        return listItems.getOrNull(position)?.hashCode()
    }

    override fun getItemCount() = listItems.size

    override fun onActionItemClicked(id: Int) {
        when (id) {
            R.id.cab_delete -> {
                AppUtils.logEvent(activity, "view_list_event_delete_event")
                deleteSelectedEvents()
            }
            R.id.cab_share -> {
                AppUtils.logEvent(activity, "view_list_event_share_event")
                shareSelectedEvents()
            }
        }
    }

    override fun onSelectionStarted() {
        selectionListener?.onSelectionStarted()
    }

    override fun onSelectionEnded() {
        selectionListener?.onSelectionEnded()
    }

    /**
     * Returns event ids of rows whose hashCode is in selectedKeys, in list order.
     */
    private fun getSelectedEventIds(): ArrayList<Long> {
        return listItems
            .filter { selectedKeys.contains(it.hashCode()) }
            .map { it.event.id }
            .toMutableList() as ArrayList<Long>
    }

    private fun deleteSelectedEvents() {
        val items = getSelectedEventIds()
        val selected = listItems.filter { selectedKeys.contains(it.hashCode()) }
        // Only repeating rows contribute timestamps. DeleteEventsAction builds its calendar id
        // list with the same repeatInterval > 0 filter in the same order.
        val occurrenceTimestamps = selected
            .filter { it.event.repeatInterval > 0 }.map {
                it.event.startTS
            }.toMutableList()
        // Example: selecting one one-off and one weekly event gives hasRepeatedItem = true and a
        // single timestamp, the weekly event's startTS.
        val hasRepeatedItem = selected.isNotEmpty() && selected.any { it.event.repeatInterval > 0 }
        // The callback runs only after confirmation and receives the chosen mode. Rows leave
        // listItems immediately, and the background action's final refreshItems redraws the list.
        DeleteConfirmDialog(
            activity = activity, itemIds = items,
            hasRecurring = hasRepeatedItem
        ) { mode ->
            listItems.removeAll(selected.toSet())
            AppExecutors.runInBackground(DeleteEventsAction(selected, this, occurrenceTimestamps, mode))
        }
    }

    /**
     * Inverse of getItemIdAt; yields -1 when no row has that hash.
     */
    override fun findPositionForId(id: Int) = listItems.indexOfFirst { it.hashCode() == id }

    override fun getListEventCount(): Int {
        return listItems.count { it is ListEvent }
    }

    fun updateListItems(newListItems: ArrayList<EventMonthDay>) {
        // ArrayList hashCode combines every element's hash, so a list with the same content in the
        // same order is ignored.
        if (newListItems.hashCode() != dataHash) {
            dataHash = newListItems.hashCode()
            // The shallow clone keeps later in-place removals in deleteSelectedEvents from
            // altering the caller's list.
            listItems = newListItems.clone() as ArrayList<EventMonthDay>
            // Selection is ended because its keys refer to rows of the previous list.
            selectionHelper.finish()
            notifyDataSetChanged()
            refreshItems()
        }
    }

    private fun shareSelectedEvents() {
        AdLoader.shareEvents(activity, getSelectedEventIds())
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun bindDayView(view: View, day: EventMonthDay) {

        // The badge is accented when the last day of the start's month is today. For example, an
        // event on the 3rd of a 30-day month is accented only if today is the 30th of that month.
        val monthEndToday = isMonthEndToday(DateFormatter.toDateTime(day.event.startTS))

        // Accent tint with white text marks the highlighted badge; otherwise a neutral tint and
        // theme text colour are used.
        if (monthEndToday) {
            view.findViewById<TextView>(R.id.txt_day_of_month).background?.let {
                DrawableUtils.tint(
                    it,
                    ContextCompat.getColor(
                        activity, if (AppUtils.getConfig(activity).isDarkTheme()) R.color.dark_theme_accent
                        else R.color.color_primary
                    )
                )
            }
            view.findViewById<TextView>(R.id.txt_day_of_month)
                .setTextColor(ContextCompat.getColor(activity, R.color.white))
        } else {
            view.findViewById<TextView>(R.id.txt_day_of_month).background?.let {
                DrawableUtils.tint(
                    it,
                    ContextCompat.getColor(
                        activity, if (AppUtils.getConfig(activity).isDarkTheme()) R.color.color_dark_parent_background
                        else R.color.gray_background
                    )
                )
            }
            view.findViewById<TextView>(R.id.txt_day_of_month)
                .setTextColor(ContextCompat.getColor(activity, if (AppUtils.getConfig(activity).isDarkTheme()) R.color.white else R.color.text_black))

        }
        view.findViewById<TextView>(R.id.txt_week_of_day)
            .setTextColor(ContextCompat.getColor(activity, if (AppUtils.getConfig(activity).isDarkTheme()) R.color.colorTextGrey else R.color.text_black))

        view.findViewById<LinearLayout>(R.id.ll_item_event_month_day).background?.let {
            DrawableUtils.tint(
                it,
                ContextCompat.getColor(
                    activity, if (AppUtils.getConfig(activity).isDarkTheme()) R.color.color_dark_content_background
                    else R.color.white
                )
            )
        }
        // The badge container is switched on isShowDay, and its weekday and day-of-month text are
        // set only when the day is shown.
        view.findViewById<LinearLayout>(R.id.llDayItem)
            .viewGoneOrVisible(
                !day.isShowDay
            )

        if (day.isShowDay) {

            view.findViewById<TextView>(R.id.txt_week_of_day)
                .apply {
                    // SimpleDateFormat with no locale argument uses the device default locale, so
                    // "EEE" gives the localized short weekday name.
                    text = SimpleDateFormat("EEE").format(
                        DateFormatter.toDateTime(day.event.startTS).toDate()
                    )
                }
            view.findViewById<TextView>(R.id.txt_day_of_month)
                .apply {
                    text = SimpleDateFormat("d").format(
                        DateFormatter.toDateTime(day.event.startTS).toDate()
                    )
                }

        }

        view.findViewById<LinearLayout>(R.id.ll_item_event_month_day).apply {
            // Marks the row selected when its hashCode is among the selection keys.
            isSelected = selectedKeys.contains(day.hashCode())
        }

        view.findViewById<TextView>(R.id.tvEventItemTitle).apply {
            text = day.event.title
        }
        view.findViewById<TextView>(R.id.tvEventItemDescription).apply {
            // setTextOrHide fills the description from the subtitle; its visibility is decided
            // again further down.
            TextViewHelper.setTextOrHide(
                this,
                day.event.subtitle
            )
        }

        // Sets the base time label: the all-day text, or the formatted start time.
        if (day.event.isAllDay) {

            view.findViewById<TextView>(R.id.tv_task_time).apply {
                text = allDayText
            }
        } else {
            view.findViewById<TextView>(R.id.tv_task_time).apply {
                text = DateFormatter.formatTime(view.context, day.event.startTS)
            }
        }
        // For differing timestamps, timed events become "start - end", while all-day events keep
        // the all-day label. If the two day keys also differ, the end day label is appended in
        // parentheses, giving "start - end (end day)".
        if (day.event.startTS != day.event.endTS) {
            //Append the end time when start and end differ

            if (!day.event.isAllDay) {
                view.findViewById<TextView>(R.id.tv_task_time).apply {
                    text =
                        view.findViewById<TextView>(R.id.tv_task_time).text.toString() + " - " +
                                DateFormatter.formatTime(view.context, day.event.endTS)

                }

            } else {
                view.findViewById<TextView>(R.id.tv_task_time).apply {
                    text = allDayText
                }
            }
            //Add date if spans multiple days
            val startDate = DateFormatter.getDayKey(day.event.startTS)
            val endDate = DateFormatter.getDayKey(day.event.endTS)

            if (startDate != endDate) {
                view.findViewById<TextView>(R.id.tv_task_time).apply {
                    text = view.findViewById<TextView>(R.id.tv_task_time).text.toString() + " (" +
                            DateFormatter
                                .formatDayLabel(endDate) + ")"
                }
            }
        }

        view.findViewById<TextView>(R.id.tvEventItemDescription).apply {
            // The description shows only when the config allows it and the text is non-empty.
            viewVisible(
                showDescription && this.text.isNotEmpty()
            )
        }

        // Full event colour first; the dimming branch below may re-tint this bar at half strength.
        DrawableUtils.tint(
            view.findViewById<ImageView>(R.id.imEventItemColorBar).background,
            day.event.color
        )

        // Example with nowSeconds = 1000: a 500–900 event is past, a 900–1500 event is in progress
        // and gets todayTextColor, and a 1200–1500 event keeps defaultTextColor. An all-day event
        // whose start day key is today's also gets todayTextColor.
        var textColor =
            defaultTextColor

        // Covers all-day events, and timed events whose start and end are both at or before
        // nowSeconds.
        if ((day.event.isAllDay || day.event.startTS <= nowSeconds && day.event.endTS <= nowSeconds)) {
            if (day.event.isAllDay && DateFormatter.getDayKey(day.event.startTS) == DateFormatter.getDayKey(
                    nowSeconds
                ) && !skipHighlight
            ) {
                textColor = todayTextColor
            }

            // Dimming follows the event's isPastEvent flag and the config, not the timestamps
            // tested above. Factor 0.5 is applied to both the text colour and the colour bar.
            if (dimPastEvents && day.event.isPastEvent && !skipHighlight) {
                textColor = ColorUtils.applyFactor(
                    textColor,
                    0.5f
                )
                DrawableUtils.tint(
                    view.findViewById<ImageView>(R.id.imEventItemColorBar).background,
                    ColorUtils.applyFactor(
                        day.event.color,
                        0.5f
                    )
                )

            }
        } else if (day.event.startTS <= nowSeconds && !skipHighlight) {
            // The event has started but its end is after nowSeconds, so it is treated as in
            // progress.
            textColor = todayTextColor
        }

        view.findViewById<LinearLayout>(R.id.llDayItem).apply {
            // This badge alpha ignores skipHighlight and depends only on dimPastEvents and
            // isPastEvent.
            alpha = if (dimPastEvents && day.event.isPastEvent) 0.5f else 1f
        }
        view.findViewById<TextView>(R.id.tv_task_time).apply {
            setTextColor(textColor)
        }
        view.findViewById<TextView>(R.id.tvEventItemTitle).apply {
            setTextColor(textColor)
        }
        view.findViewById<TextView>(R.id.tvEventItemDescription).apply {
            setTextColor(textColor)

        }

        view.findViewById<LinearLayout>(R.id.ll_item_event_month_day).apply {
            // Set on every bind, replacing the previous listener, so a recycled row always reports
            // its current event.
            setOnClickListener {
                itemClickListener.onEventClick(day.event)
            }
        }


    }


    /**
     * withDayOfMonth(maximumValue) moves to the month's last day, whatever its length of 28 to 31
     * days. Both that day and the current time are then formatted with the same pattern, so the
     * check compares calendar days only.
     */
    private fun isMonthEndToday(endTime: DateTime): Boolean {
        val dtLastDayOfMonth: DateTime = endTime.withDayOfMonth(endTime.dayOfMonth().maximumValue)
        return dtLastDayOfMonth.toString("YYYYMMdd") == DateTime().toString("YYYYMMdd")
    }
}
