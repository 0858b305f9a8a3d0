/*
 * Shows holiday items as rows in a RecyclerView. onCreateViewHolder inflates one item_holiday row
 * per holder, and onBindViewHolder puts the item's title into the row's title TextView. It also
 * sends taps on that text to the supplied listener. The row count is the size of the backing list.
 */
package app.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.HolidayItem

class HolidayAdapter(
    private val context: Context,
    private val items: ArrayList<HolidayItem>,
    private val listener: HolidayClickListener,
) : RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder>() {
    /**
     * Receives the HolidayItem whose title text was tapped.
     */
    interface HolidayClickListener {
        fun onHolidayClick(item: HolidayItem)
    }

    /**
     * Only exposes the inflated row, so each bind looks up the title TextView by id again.
     */
    class HolidayViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        val view: View
            get() = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolidayViewHolder {
        val holidayView =  LayoutInflater.from(context).inflate(
                R.layout.item_holiday, parent, false
            )
        return HolidayViewHolder(holidayView)
    }

    override fun onBindViewHolder(holder: HolidayViewHolder, position: Int) {
        holder.view.findViewById<TextView>(ViewIds.tvHolidayTitle).text = items[position].title
        // The click handler sits on the title TextView alone, so taps elsewhere on the row do not
        // reach the listener.
        holder.view.findViewById<TextView>(ViewIds.tvHolidayTitle).setOnClickListener { listener.onHolidayClick(items[position]) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
