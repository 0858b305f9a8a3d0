/*
 * Binds a list of dates to day rows, highlights the selected row and today's date, and reports
 * picks through OnDaySelectedListener. The selection lives in selectedPosition. selectDay updates
 * it and rebinds the old and new rows, so only one row is drawn as selected. Colours and
 * backgrounds follow the dark mode preference, which is read again on every bind.
 */
package app.calendar.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.attrs.ViewIds

import b9.preferences
import b9.toDisplayText

import com.daldania.schedule.businessplanner.R

import java.text.SimpleDateFormat
import java.util.ArrayList

import org.joda.time.DateTime

import u8.ImageTinter
import u8.updateVisibility

class DayPickerAdapter(private val context: Context, private val allDay: ArrayList<DateTime>, private val listener: OnDaySelectedListener) : RecyclerView.Adapter<DayPickerAdapter.DayViewHolder>() {

    class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val view: View = view
    }

    interface OnDaySelectedListener {
        fun onDaySelected(date: DateTime)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val textColor = if (context.preferences().isDarkMode()) R.color.white else R.color.text_black

        // Selection takes priority over today, so a selected row that is also today gets the
        // selected background.
        val background = when {
            selectedPosition == position -> {
                R.drawable.background_task_time_selected
            }
            // Both sides are cut to midnight in the default zone, so any time on today's date
            // matches; for example, 14:30 today and 00:00 today compare equal.
            allDay[position].withTime(0, 0, 0, 0).millis == DateTime().withTime(0, 0, 0, 0).millis -> {
                if (context.preferences().isDarkMode()) {
                    R.drawable.background_task_time_dark_today
                } else {
                    R.drawable.background_task_time_normal_today
                }
            }

            else -> {
                if (context.preferences().isDarkMode()) {
                    R.drawable.background_task_time_dark
                } else {
                    R.drawable.background_task_time_normal
                }
            }
        }

        holder.view.findViewById<LinearLayout>(ViewIds.layoutDay).setBackgroundResource(background)

        holder.view.findViewById<TextView>(ViewIds.tvDayOfMonth).setTextColor(ContextCompat.getColor(context,
            if (selectedPosition == position) R.color.white
            else textColor
        ))

        holder.view.findViewById<TextView>(ViewIds.tvMonth).setTextColor(ContextCompat.getColor(context,
            if (selectedPosition == position) R.color.white
            else R.color.colorTextGrey
        ))

        holder.view.findViewById<TextView>(ViewIds.tvDayOfWeek).setTextColor(ContextCompat.getColor(context,
            if (selectedPosition == position) R.color.white
            else R.color.colorTextGrey
        ))


        holder.view.findViewById<ImageView>(ViewIds.imDot).apply {
            ImageTinter.tint(
                this, ContextCompat.getColor(context,
                    if (selectedPosition == position) R.color.white
                    else R.color.colorTextGrey
                )
            )
        }

        holder.view.findViewById<TextView>(ViewIds.tvMonth).text =
            SimpleDateFormat("MMM").format(allDay[position].toDate()).toDisplayText()

        // The day of month is unpadded, so the fifth shows as 5, not 05.
        holder.view.findViewById<TextView>(ViewIds.tvDayOfMonth).text = allDay[position].dayOfMonth.toString()

        holder.view.findViewById<TextView>(ViewIds.tvDayOfWeek).apply {
            text = SimpleDateFormat("EEE").format(allDay[position].toDate()).toDisplayText()
            updateVisibility(selectedPosition == position)
        }

        holder.view.findViewById<LinearLayout>(ViewIds.layoutDay).apply {
            // Taps go through selectDay, the same path used for programmatic selection, so the
            // listener fires for both. The handler uses the position captured at bind time.
            setOnClickListener {
                selectDay(position)
            }
        }
    }

    /**
     * -1 means no row is selected. No row index equals it, so every row binds unselected until
     * selectDay is first called.
     */
    private var selectedPosition = -1

    // Rebinds both the previously and the newly selected rows.
    fun selectDay(newPos: Int) {
        // The listener is notified before the rows are refreshed, and also when the same row is
        // picked again; in that case both notifications target the same row.
        listener.onDaySelected(allDay[newPos])
        var oldPos = selectedPosition
        selectedPosition = newPos
        notifyItemChanged(oldPos)
        notifyItemChanged(newPos)
    }

    /**
     * Rows are inflated without being attached to the parent, because RecyclerView attaches them
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        return DayViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.view_row_item_task_day,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return allDay.size
    }

}
