/*
 * Recolors a spinner by swapping in a ColoredSpinnerAdapter built from its current items, then
 * wrapping its selection listener so the selected item's text takes the color. Items and position
 * are read from the old adapter first, the position is restored after the swap, and the wrapper
 * forwards each event to the earlier listener.
 */
package app.widget

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.adapter.ColoredSpinnerAdapter
import app.resources2.SpinnerResources
import app.utils.tint

class TintedSpinner protected constructor() : AppCompatSpinner(Context::class.java.cast(null), null) {
    /**
     * Set tint colors for this [TintedSpinner]
     *
     * @param color color of this [TintedSpinner]
     * @param itemColor color passed to the item adapter
     */
    fun setTintColor(color: Int, background: Int, itemColor: Int) {
        // With no adapter there are no items to copy, so the background stays untinted too.
        if (adapter == null) return
        val items = Array<Any?>(adapter.count) {index ->
            adapter.getItem(index)
        }
        val position = selectedItemPosition
        val padding = resources.getDimension(SpinnerResources.spinnerPadding).toInt()
        adapter = ColoredSpinnerAdapter(
            context,
            android.R.layout.simple_spinner_item,
            items,
            color,
            itemColor,
            padding
        )
        setSelection(position)
        // Each call wraps whatever listener is set, so repeated calls nest wrappers.
        val originalListener = onItemSelectedListener
        onItemSelectedListener = SpinnerItemListener(color, originalListener)
        this.background.tint(color)
    }

    private class SpinnerItemListener(
        val color: Int,
        val listener: OnItemSelectedListener?
    ) : OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            selectedView: View?,
            position: Int,
            id: Long
        ) {
            // A null view skips recoloring, but the event is still forwarded.
            if (selectedView != null) (selectedView as TextView).setTextColor(color)
            listener?.onItemSelected(parent, selectedView, position, id)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            listener?.onNothingSelected(parent)
        }
    }
}
