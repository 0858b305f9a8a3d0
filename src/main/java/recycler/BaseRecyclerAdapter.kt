/*
 * A RecyclerView adapter base that tracks a multi-row selection by item id and ties it to a
 * contextual action bar. Subclasses bind rows through ViewHolder.bind, which sets the click and
 * long-click listeners. toggleSelection adds or removes a row's id, opens the action mode when the
 * first key goes in, and closes it when the set empties. The callback inflates the subclass's menu
 * and reports start and end. Every way the bar closes runs onDestroyActionMode, which clears the
 * keys and redraws all rows, so cleanup has one path.
 */
package recycler

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView
import activity.ThemedActivity
import com.simplemobiletools.commons.views.MyRecyclerView
import helpers.AppUtils

/**
 * A list adapter whose rows can be selected with a long press; while some are selected a contextual
 * action bar shows the subclass's menu and hands its clicks to onActionItemClicked.
 */
abstract class BaseRecyclerAdapter(
    val activity: ThemedActivity,
    val recyclerView: MyRecyclerView,
    val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder>() {

    val resources = activity.resources!!
    /**
     * Holds ids from getItemIdAt, not positions, in the order they were picked; updateSelection
     * reads it whenever a row is drawn.
     */
    val selectedKeys = LinkedHashSet<Int>()
    /**
     * Both colors are read once from the preferences when the adapter is built, so later changes
     * to them are not seen here.
     */
    val defaultTextColor = AppUtils.getPreferences(activity).textColor
    val todayTextColor = AppUtils.getPreferences(activity).accentColor
    private var dragSelect = false
    private var actionMode: ActionMode? = null

    abstract fun getActionMenuResId(): Int
    abstract fun prepareMenu(menu: Menu)
    abstract fun isSelectable(position: Int): Boolean
    abstract fun getItemIdAt(position: Int): Int?
    abstract fun onActionItemClicked(id: Int)
    abstract fun onSelectionStarted()
    abstract fun onSelectionEnded()
    abstract fun findPositionForId(id: Int): Int
    abstract fun getListEventCount(): Int

    /** Ends the selection mode. */
    inner class SelectionHelper {
        fun finish() {
            actionMode?.finish()
        }
    }

    val selectionHelper = SelectionHelper()

    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Kept so that later toggles can update the title and so that SelectionHelper.finish()
            // can close this bar.
            actionMode = mode
            activity.menuInflater.inflate(getActionMenuResId(), menu)
            onSelectionStarted()
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            prepareMenu(menu)
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            onActionItemClicked(item.itemId)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            // Whether the user or finish() closes the bar, the keys are dropped here and every row
            // is redrawn as unselected.
            selectedKeys.clear()
            notifyDataSetChanged()
            onSelectionEnded()
        }
    }

    /** Lets a long press start the selection. */
    fun setupDragListener(enable: Boolean) {
        dragSelect = enable
    }

    fun createViewHolder(layout: Int, parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    fun updateSelection(holder: ViewHolder) {
        val key = getItemIdAt(holder.adapterPosition)
        // A row with no id is never shown as selected.
        holder.itemView.isSelected = key != null && selectedKeys.contains(key)
    }

    fun toggleSelection(position: Int) {
        // Rows with no id, or that the subclass marks as not selectable, are ignored. Picking a
        // selected row again removes it: with keys {3}, toggling 3 leaves {}, and the bar then
        // closes.
        val key = getItemIdAt(position) ?: return
        if (!isSelectable(position)) return
        if (!selectedKeys.remove(key)) selectedKeys.add(key)
        // Only the first key opens the bar; later keys reuse the open one.
        if (selectedKeys.isNotEmpty() && actionMode == null) activity.startSupportActionMode(actionModeCallback)
        notifyItemChanged(position)
        // The title is the count of picked rows; for example, three keys show "3".
        actionMode?.title = selectedKeys.size.toString()
        if (selectedKeys.isEmpty()) selectionHelper.finish()
    }

    /** Drops selected keys whose rows are gone, ends the selection and redraws the list. */
    fun refreshItems() {
        selectedKeys.retainAll { findPositionForId(it) != -1 }
        selectionHelper.finish()
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (View, Int) -> Unit): View {
            // The callback gets the row view and its position before any listener is set.
            callback(itemView, adapterPosition)
            if (allowSingleClick) {
                itemView.setOnClickListener {
                    // The position is read at click time, so it follows the row if it has moved.
                    // While a bar is open, a click toggles the row instead of opening the item.
                    if (actionMode != null) toggleSelection(adapterPosition) else itemClick(item)
                }
            }
            if (allowLongClick && dragSelect) {
                itemView.setOnLongClickListener {
                    toggleSelection(adapterPosition)
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
            return itemView
        }
    }
}
