/*
 * Shows event types as selectable rows on top of BaseRecyclerAdapter, whose selection keys are Int
 * ids, so each Long id is converted with toInt. The action bar offers delete:
 * confirmDeleteSelected asks the database whether any events use the selected types. It then shows
 * either a RadioGroupDialog to move or remove those events, or a NotificationDialog, and both lead
 * to removeSelectedTypes. That method drops the type with id 1 from the deletion, asks the store
 * to delete the rest, and only on success removes them from the list and the adapter.
 */
package app.calendar

import activity.ThemedActivity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.attrs.ViewIds
import app.calendar.store.EventTypeStore
import com.simplemobiletools.commons.views.MyRecyclerView
import com.simplemobiletools.commons.views.MyTextView
import com.daldania.schedule.businessplanner.R
import models.EventType
import adapters.BaseRecyclerAdapter
import dialogs.NotificationDialog
import dialogs.RadioGroupDialog
import extensions.ColorUtils
import extensions.DrawableUtils
import extensions.ImageTinter
import data.RadioItem
import helpers.AppUtils
import extensions.ContextUtils

class EventTypeAdapter(
    activity: ThemedActivity,
    private val eventTypes: ArrayList<EventType>,
    private val store: EventTypeStore?,
    recyclerView: MyRecyclerView,
    itemClick: (Any) -> Unit
) : BaseRecyclerAdapter(activity, recyclerView, itemClick) {

    init { setSelectable(true) }

    /**
     * Returns -1 when no type matches; a type with a null id never matches, because null?.toInt()
     * is null.
     */
    override fun findPositionById(id: Int): Int =
        eventTypes.indexOfFirst { it.id?.toInt() == id }

    /**
     * Returns null for an out-of-range position or a type without an id.
     */
    override fun getIdAt(position: Int): Int? =
        eventTypes.getOrNull(position)?.id?.toInt()

    override fun getSelectableCount(): Int = eventTypes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        createViewHolder(R.layout.view_row_item_event_type, parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val eventType = eventTypes[position]
        // The row takes both single and long clicks; the lambda fills the row from this event
        // type.
        holder.bindView(eventType, allowSingleClick = true, allowLongClick = true) { itemView, _ ->
            bindEventTypeView(itemView, eventType)
        }
        updateHolder(holder)
    }

    override fun getItemCount(): Int = eventTypes.size

    override fun getCabMenuRes(): Int = R.menu.cab_event_type

    override fun onCabCreated(menu: Menu) {}
    override fun onCabOpened() {}
    override fun onCabClosed() {}

    override fun onCabItemClicked(id: Int) {
        if (id == R.id.cab_delete) confirmDeleteSelected()
    }

    override fun canSelectPosition(position: Int): Boolean {
        return true
    }


    private fun confirmDeleteSelected() {
        val selectedTypes = getSelectedEventTypes()
        // The result is handled inside runOnUiThread so the dialogs are created on the UI thread.
        AppUtils.getDb(getActivity()).hasEventsForTypes(selectedTypes.map { it.id }) { hasEvents ->
            getActivity().runOnUiThread {
                // With no events in these types, the NotificationDialog callback deletes with
                // deleteEvents true, though there are no events to remove.
                if (hasEvents) askForDeleteConfirmation()
                else NotificationDialog(getActivity()) { removeSelectedTypes(true) }
            }
        }
    }

    private fun askForDeleteConfirmation() {
        val res = getActivity().resources
        val items = arrayListOf(
            RadioItem(0, res.getString(R.string.txt_move_events_into_default)),
            RadioItem(1, res.getString(R.string.txt_remove_affected_events))
        )
        // Item id 0 passes false, keeping the events; item id 1 passes true and removes them.
        RadioGroupDialog(getActivity(), items) { itemId ->
            removeSelectedTypes(itemId == 1) // 1 = remove all corresponding events
        }
    }

    private fun removeSelectedTypes(deleteEvents: Boolean) {
        // Built again from the current selection keys at the moment of deletion.
        val toDelete = getSelectedEventTypes()

        // protect the default type (id == 1)
        for (id in getSelectedKeys()) {
            val type = findEventTypeById(id) ?: continue
            if (type.id == 1L) {
                ContextUtils.toast(getActivity(), R.string.txt_cannot_delete_default_type)
                toDelete.remove(type)
                // Deselecting the row keeps its position out of getSelectedItems below, so the row
                // stays on screen.
                toggleItemSelection(false, findPositionById(type.id!!.toInt()))
                break
            }
        }

        // A null store and a false result both count as failure; the list and rows are then left
        // unchanged.
        val success = store?.deleteEventTypes(toDelete, deleteEvents) == true
        if (success) {
            // Positions are read before removeAll, while they still point at the rows being
            // deleted.
            val positions = getSelectedItems()
            eventTypes.removeAll(toDelete)
            deleteItems(positions)
        }
    }

    /**
     * Matches each type's id, converted to Int, against the selected keys.
     */
    private fun getSelectedEventTypes(): ArrayList<EventType> =
        eventTypes.filter { getSelectedKeys().contains(it.id?.toInt()) } as ArrayList<EventType>

    private fun findEventTypeById(id: Int) = eventTypes.firstOrNull { it.id?.toInt() == id }

    private fun bindEventTypeView(view: View, eventType: EventType) {
        val bgLayout = view.findViewById<FrameLayout>(ViewIds.eventTypeHolder)
        // The row highlight follows the selection keys, not the holder's previous state.
        bgLayout.isSelected = getSelectedKeys().contains(eventType.id?.toInt())

        view.findViewById<MyTextView>(ViewIds.eventTypeTitle).text = eventType.title

        // The swatch is filled with the event color at 0.25 alpha and stroked with the config
        // background color; the next step tints it with the full color.
        ImageTinter.setFillWithStroke(
            view.findViewById(ViewIds.imEventTypeColor),
            ColorUtils.adjustAlpha(eventType.color, 0.25f),
            AppUtils.getConfig(getActivity()).backgroundColor
        )

        ImageTinter.applyColorFilter(view.findViewById(ViewIds.imEventTypeColor), eventType.color)

        view.findViewById<MyTextView>(ViewIds.eventTypeTitle).setTextColor(getTextColor())

        // Set background color for the row
        view.findViewById<FrameLayout>(ViewIds.eventTypeHolder).background?.let {
            (DrawableUtils.applyColorFilter(
                it,
                ContextCompat.getColor(
                    getActivity(),
                    if (AppUtils.getConfig(getActivity()).isDarkTheme) R.color.color_dark_content_background
                    else R.color.white
                )
            ))
        }
    }
}
