/*
 * Base for list adapters whose rows open on a tap and join a multi-selection on a long press. The
 * selection is held as row ids in selectedKeys, and positions are worked out from those ids
 * through findPositionById whenever rows are redrawn or reported. Selecting the first row opens an
 * action mode, and emptying the selection finishes it. When the mode closes, the ids are cleared
 * and the rows that were selected are redrawn. setSelectable(true) must be called first.
 */
package adapters

import activity.ThemedActivity
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.simplemobiletools.commons.views.MyRecyclerView
import helpers.AppUtils

/**
 * A list whose rows open on a tap and are selected on a long press; while rows are selected an
 * action mode shows the subclass's menu (getCabMenuRes) and taps toggle the selection.
 */
abstract class BaseRecyclerAdapter(
    private val activity: ThemedActivity,
    val recyclerView: MyRecyclerView,
    private val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder>() {
    private var selectable = false
    /**
     * Because this is a set, selecting an id that is already selected leaves the count in the
     * title unchanged.
     */
    private val selectedKeys = LinkedHashSet<Int>()
    /**
     * Non-null only while the action mode is open; row taps check it to choose between toggling
     * the selection and opening the item.
     */
    private var actionMode: ActionMode? = null

    /**
     * Returns -1 for an id that is no longer in the list, and getSelectedItems drops those.
     */
    abstract fun findPositionById(id: Int): Int
    abstract fun getIdAt(position: Int): Int?
    abstract fun getSelectableCount(): Int
    abstract fun getCabMenuRes(): Int
    abstract fun onCabCreated(menu: Menu)
    abstract fun onCabOpened()
    abstract fun onCabClosed()
    abstract fun onCabItemClicked(id: Int)
    /**
     * Asked only when selecting, so a selected row can always be deselected.
     */
    abstract fun canSelectPosition(position: Int): Boolean

    private val cabCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(getCabMenuRes(), menu)
            onCabCreated(menu)
            onCabOpened()
            return true
        }

        // Returning false tells the framework that the menu did not change.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            onCabItemClicked(item.itemId)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Cleared first, so the next selection starts a fresh action mode instead of reusing
            // this finished one.
            actionMode = null
            // The positions are read before the ids are cleared, because getSelectedItems works
            // from the ids; the notifies then redraw those rows as unselected.
            val positions = getSelectedItems()
            selectedKeys.clear()
            positions.forEach { notifyItemChanged(it) }
            onCabClosed()
        }
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun getActivity() = activity

    fun getSelectedKeys(): Set<Int> = selectedKeys

    fun getTextColor() = AppUtils.getConfig(activity).textColor

    fun createViewHolder(layout: Int, parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false))

    /** Marks the holder's row as selected or not. */
    fun updateHolder(holder: ViewHolder) {
        holder.itemView.isSelected = selectedKeys.contains(getIdAt(holder.layoutPosition))
    }

    fun toggleItemSelection(select: Boolean, position: Int) {
        // -1 is RecyclerView.NO_POSITION, which a holder reports once it is no longer bound.
        if (!selectable || position == -1 || (select && !canSelectPosition(position))) return
        val id = getIdAt(position) ?: return
        if (select) selectedKeys.add(id) else selectedKeys.remove(id)
        notifyItemChanged(position)
        // Example: the first long press adds one id, so the set is non-empty and no mode is open
        // yet, and a mode starts titled "1 / 10" when getSelectableCount returns 10. Toggling that
        // row off empties the set and finishes the mode.
        if (selectedKeys.isEmpty()) {
            actionMode?.finish()
        } else if (actionMode == null) {
            actionMode = activity.startActionMode(cabCallback)
        }
        actionMode?.title = "${selectedKeys.size} / ${getSelectableCount()}"
    }

    /** The positions of the selected rows, highest first. */
    fun getSelectedItems(): ArrayList<Int> =
        ArrayList(selectedKeys.map { findPositionById(it) }.filter { it != -1 }.sortedDescending())

    /** Takes the rows at positions (already gone from the data) out of the list and ends the selection. */
    fun deleteItems(positions: ArrayList<Int>) {
        positions.sortedDescending().forEach { notifyItemRemoved(it) }
        actionMode?.finish()
        selectedKeys.clear()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindView(item: Any, allowSingleClick: Boolean, allowLongClick: Boolean, callback: (View, Int) -> Unit): View {
            callback(itemView, layoutPosition)
            if (allowSingleClick) {
                itemView.setOnClickListener {
                    if (actionMode != null) {
                        // bindingAdapterPosition is read at tap time, so a row that has moved
                        // since binding toggles at its current position. The new state is the
                        // opposite of the row's current one.
                        toggleItemSelection(!selectedKeys.contains(getIdAt(bindingAdapterPosition)), bindingAdapterPosition)
                    } else {
                        itemClick(item)
                    }
                }
            }
            if (allowLongClick) {
                itemView.setOnLongClickListener {
                    // A long press only ever selects; returning true consumes it, so no click
                    // follows.
                    toggleItemSelection(true, bindingAdapterPosition)
                    true
                }
            }
            return itemView
        }
    }
}
