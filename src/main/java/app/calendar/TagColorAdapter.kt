/*
 * Shows tag colors built from hex strings. Any entry equal to "#######" shows a change-color icon
 * instead of a swatch. Tapping a swatch reports its string and marks that row. Tapping such an
 * entry calls onColorCleared and unmarks every row. Each change rebinds only the old and the new
 * row.
 */
package app.calendar

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daldania.schedule.businessplanner.R
import kotlinx.android.synthetic.main.view_row_item_pick_tag_color.view.*
import helpers.AppUtils
import extensions.ImageTinter
import extensions.ViewUtils

class TagColorAdapter(
    private val activity: Activity,
    private val allColorTag: ArrayList<String>,
    private val pickTagColorListener: TagColorListener
) : RecyclerView.Adapter<TagColorAdapter.TagColorViewHolder>() {

    /**
     * Row 0 starts marked only when the configured tagColor equals this fixed color; otherwise no
     * row is marked.
     */
    private var selectedPosition: Int =
        if (AppUtils.getConfig(activity).tagColor == Color.parseColor("#583B9D")) 0 else -1

    interface TagColorListener {
        fun onColorPicked(color: String)
        fun onColorCleared()
    }

    class TagColorViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun getView(): View = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagColorViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_row_item_pick_tag_color, parent, false)
        return TagColorViewHolder(view)
    }

    override fun getItemCount(): Int = allColorTag.size

    override fun onBindViewHolder(holder: TagColorViewHolder, position: Int) {
        // Every other entry goes to Color.parseColor, which throws IllegalArgumentException for a
        // string it cannot parse.
        if (allColorTag[position] != "#######") {
            ImageTinter.setColorWithStroke(
                holder.getView().img_color,
                Color.parseColor(allColorTag[position]),
                AppUtils.getConfig(activity).backgroundColor
            )
        } else {
            holder.getView().img_color.setBackgroundResource(R.drawable.icon_change_color)
        }

        // Hides the mark on every row except selectedPosition; -1 hides it everywhere.
        ViewUtils.hideIf(holder.getView().imSelect, selectedPosition != position)

        holder.getView().flColorPatternRoot.setOnClickListener { onItemClick(position) }
    }

    private fun onItemClick(position: Int){
        // The listener is told first, then the selection moves to the tapped row or to -1 for the
        // clear entry.
        if (allColorTag[position] != "#######") {
            pickTagColorListener.onColorPicked(allColorTag[position])
            setSelectedIndex(position)
        } else {
            pickTagColorListener.onColorCleared()
            setSelectedIndex(-1)
        }
    }

    /**
     * Example: moving from 2 to 5 rebinds rows 2 and 5 only.
     */
    private fun setSelectedIndex(index: Int) {
        val previous = selectedPosition
        selectedPosition = index
        notifyItemChanged(previous) // update old
        notifyItemChanged(index)    // update new
    }
}
