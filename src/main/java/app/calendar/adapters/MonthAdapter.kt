/*
 * Lists months in a RecyclerView and lets the user pick one, reporting the pick through
 * OnMonthSelectedListener. A single selectedPosition field, starting at -1 so that no row is
 * picked, drives each bind: it sets the row height, background and text colours. A tap on a row
 * goes through selectPosition, which calls the listener and then rebinds both the old and the new
 * row. The theme is read from AppUtils config during every bind.
 */
package app.calendar.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import app.utils.AppUtils
import app.utils.DayCodeUtils
import app.utils.DpConverter
import com.daldania.schedule.businessplanner.R
import java.text.SimpleDateFormat
import org.joda.time.DateTime

class MonthAdapter(
    private val context: Context,
    allMonth: ArrayList<DateTime>,
    private val listener: OnMonthSelectedListener
) : RecyclerView.Adapter<MonthAdapter.MonthViewHolder>() {

    private val months = allMonth
    /**
     * Holds the index of the highlighted row, or -1 for none; it stays -1 until selectPosition is
     * first called.
     */
    private var selectedPosition = -1

    interface OnMonthSelectedListener {
        fun onDateSelected(date: DateTime)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        val isDarkMode = AppUtils.getConfig(context).isDarkTheme()
        val mainColor = if (isDarkMode) R.color.white else R.color.text_black
        // The selected row is drawn taller than the others
        val dimension = DpConverter.dpToPx(if (position == selectedPosition) 88 else 72)
        val params = holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutMonth).layoutParams
        params.height = dimension
        holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutMonth).layoutParams = params

        // Selection takes priority over the today style. The today branch matches only when the
        // row's DateTime, with its time cleared in the default zone, falls on the same calendar
        // day as now. Otherwise the plain background is chosen by theme.
        val backgroundResId = when {
            selectedPosition == position -> R.drawable.background_task_time_selected
            months[position].withTime(0, 0, 0, 0).millis == DateTime().withTime(0, 0, 0, 0).millis -> if (AppUtils.getConfig(context).isDarkTheme()) R.drawable.background_task_time_dark_today else R.drawable.background_task_time_normal_today
            else -> if (AppUtils.getConfig(context).isDarkTheme()) R.drawable.background_task_time_dark else R.drawable.background_task_time_normal
        }

        holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutMonth).setBackgroundResource(backgroundResId)
        // On the selected row the month and year are both white. On other rows the month uses the
        // theme colour (white in dark, black in light) and the year stays grey.
        holder.getItemView().findViewById<TextView>(ViewIds.tvMonth).setTextColor(ContextCompat.getColor(context, if (selectedPosition == position) R.color.white else mainColor));
        holder.getItemView().findViewById<TextView>(ViewIds.tvYear).setTextColor(ContextCompat.getColor(context, if (selectedPosition!=position) R.color.colorTextGrey else R.color.white));

        holder.getItemView().findViewById<TextView>(ViewIds.tvYear).text = months[position].year.toString()
        // Pattern MMM gives the abbreviated month name in the default locale, and that text is
        // passed through DayCodeUtils.formatLabel before it is shown.
        @SuppressLint("SimpleDateFormat") val monthFormat = SimpleDateFormat("MMM")
        holder.getItemView().findViewById<TextView>(ViewIds.tvMonth).text = DayCodeUtils.formatLabel(monthFormat.format(months[position].toDate()))

        holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutMonth).setOnClickListener {
            selectPosition(position)
        }
    }

    /**
     * The listener is called first. Then the old and new rows rebind, so the old one returns to 72
     * and the plain style, and the new one gets 88 and the selected background. Choosing the row
     * that is already selected calls the listener again and rebinds that row twice.
     */
    fun selectPosition(newPos: Int) {
        listener.onDateSelected(months[newPos])
        val oldPos = selectedPosition
        selectedPosition = newPos
        notifyItemChanged(oldPos)
        notifyItemChanged(newPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        val rowView = LayoutInflater.from(context).inflate(R.layout.view_row_item_task_month, parent, false)
        return MonthViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        return months.size
    }

    class MonthViewHolder(private val itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun getItemView(): View {
            return itemView
        }
    }

}
