/*
 * Binds dated task counts to rows joined by a connecting line, and passes taps back with the item
 * and its position through OnItemClickListener. Each bind sets the date text and colour, the
 * count, the line's visibility and the click handler. This fully resets rows that RecyclerView
 * recycles. The date colour depends on the dark mode preference.
 */
package app.calendar.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.attrs.ViewIds

import b9.preferences

import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.TaskChartDataItem

import java.text.SimpleDateFormat
import java.util.ArrayList

import u8.hide
import u8.show

class TaskChartAdapter(private val context: Context, private val data: ArrayList<TaskChartDataItem>, private val listener: OnItemClickListener) : RecyclerView.Adapter<TaskChartAdapter.TaskChartViewHolder>() {

    class TaskChartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View = view
    }

    interface OnItemClickListener {
        fun onItemClick(item: TaskChartDataItem, position: Int)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: TaskChartViewHolder, position: Int) {
        // A new formatter is made on every bind. It gives day/month/year with leading zeros, so
        // the fifth day of the third month appears as 05/03 before the four-digit year.
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        holder.view.findViewById<TextView>(ViewIds.tvDate).text = formatter.format(data[position].dateTime.toDate())

        holder.view.findViewById<TextView>(ViewIds.tvDate).setTextColor(ContextCompat.getColor(context, if (context.preferences().isDarkMode()) R.color.white else R.color.text_black))
        holder.view.findViewById<TextView>(ViewIds.tvCount).text = data[position].count.toString()

        // The connecting line is hidden on the last row only.
        if (position == data.size - 1) {
            holder.view.findViewById<ImageView>(ViewIds.imLineTaskData).hide()
        } else {
            // The line must be shown again here because a recycled holder may last have been bound
            // as the final row.
            holder.view.findViewById<ImageView>(ViewIds.imLineTaskData).show()
        }

        holder.view.findViewById<FrameLayout>(ViewIds.layoutItem).apply {
            setOnClickListener {
                // The item is looked up at tap time from the position captured when the row was
                // bound.
                listener.onItemClick(data[position], position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskChartViewHolder {
        return TaskChartViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.view_row_item_task_chart_data,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
