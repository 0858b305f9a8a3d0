/*
 * Binds items to pages by position modulo the item count over a near-endless range, and reports a
 * page tap by its item index.
 */
package com.daldania.schedule.businessplanner.customviews.widgetdemo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldania.schedule.businessplanner.R

/** The gallery's pages, repeated so the banner can keep turning; a tap on a page asks to pin its widget. */
class WidgetDemoAdapter(private val items: List<WidgetDemoItem>, private val pinListener: OnWidgetPinListener?) :
    RecyclerView.Adapter<WidgetDemoAdapter.Holder>() {

    interface OnWidgetPinListener {
        /** [position] is the item's index in the list given to the banner. */
        fun onPinClick(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Int.MAX_VALUE positions make the list practically endless; an empty list has none, so the
     * modulo below never divides by zero.
     */
    override fun getItemCount() = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_row_item_widget_demo, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions wrap onto items: with 4 items, position 1073741821 shows item 1.
        val index = position % items.size
        val item = items[index]
        holder.itemView.findViewById<TextView>(R.id.tvWidgetDemoTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tvWidgetDemoContent).text = item.content
        holder.itemView.findViewById<ImageView>(R.id.imWidgetDemo).setImageResource(item.imageRes)
        // The listener gets the item index, not the adapter position.
        holder.itemView.setOnClickListener { pinListener?.onPinClick(index) }
    }
}
