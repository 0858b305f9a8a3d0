/*
 * Lists weeks in a RecyclerView, showing the week number, the month and year, and the day-of-month
 * span from Monday to Sunday, and reports a tapped row through DateSelectListener. A single
 * selectedPosition field, starting at -1, decides which row gets 88 rather than 72, the selected
 * background and white text. Every bind reads that field. selectPosition changes it, calls the
 * listener and rebinds the old and new rows. The dark or light theme is read from AppUtils config
 * while binding.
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
import app.utils.DpConverter
import com.daldania.schedule.businessplanner.R
import java.text.SimpleDateFormat
import org.joda.time.DateTime

class WeekAdapter(
    private val context: Context,
    allWeek: ArrayList<DateTime>,
    private val listener: DateSelectListener
) : RecyclerView.Adapter<WeekAdapter.WeekViewHolder>() {

    private val weeks = allWeek
    /**
     * Stays -1 until the first selection. No row index equals -1, so every row starts in its plain
     * or current-week style.
     */
    private var selectedPosition = -1

    interface DateSelectListener {
        fun onWeekSelected(date: DateTime)
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {

        // The selected row is drawn taller than the others
        val dimension = DpConverter.dpToPx(if (position == selectedPosition) 88 else 72)
        val params = holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutWeek).layoutParams
        params.height = dimension
        holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutWeek).layoutParams = params


        val backgroundResId = when {
            selectedPosition == position -> R.drawable.background_task_time_selected
            // The current week is matched by week number plus week-year, so a week spanning New Year counts once.
            weeks[position].weekOfWeekyear() == DateTime().weekOfWeekyear() && weeks[position].weekyear == DateTime().weekyear -> if (AppUtils.getConfig(context).isDarkTheme()) R.drawable.background_task_time_dark_today else R.drawable.background_task_time_normal_today
            else -> if (AppUtils.getConfig(context).isDarkTheme()) R.drawable.background_task_time_dark else R.drawable.background_task_time_normal
        }

        holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutWeek).setBackgroundResource(backgroundResId)

        val isDarkTheme = AppUtils.getConfig(context).isDarkTheme()
        val mainColor = if (isDarkTheme) R.color.white else R.color.text_black
        @SuppressLint("SimpleDateFormat") val monthYearFormat = SimpleDateFormat("MM/yyyy")
        // The ISO week-of-week-year of the row's date, from 1 to 53, feeds both the label and the
        // Monday and Sunday lookups below.
        val weekDigit = weeks[position].weekOfWeekyear
        // The month and year come from the row's own date, not from the week's Monday, so a week
        // crossing a month edge shows whichever month that date falls in.
        holder.getItemView().findViewById<TextView>(ViewIds.tvMonthYear).text = monthYearFormat.format(weeks[position].toDate())
        holder.getItemView().findViewById<TextView>(ViewIds.tvWeek).text = context.getString(R.string.week) + " " + weekDigit
        // On the selected row all three labels are white. On other rows the month-year and the
        // week number are grey, and the day span follows the theme colour.
        holder.getItemView().findViewById<TextView>(ViewIds.tvMonthYear).setTextColor(ContextCompat.getColor(context, if (selectedPosition == position) R.color.white else R.color.colorTextGrey));
        holder.getItemView().findViewById<TextView>(ViewIds.tvWeekDays).setTextColor(ContextCompat.getColor(context, if (selectedPosition == position) R.color.white else mainColor));
        holder.getItemView().findViewById<TextView>(ViewIds.tvWeek).setTextColor(ContextCompat.getColor(context, if (selectedPosition!=position) R.color.colorTextGrey else R.color.white));
        // Setting the week to the date's own week number leaves it in the same week.
        // withDayOfWeek(1) and withDayOfWeek(7) then move to Monday and Sunday in ISO numbering.
        // Only the day-of-month is kept, so a week running from the 29th to the 4th shows 29-4,
        // with the start larger than the end.
        val dayStart = weeks[position].withWeekOfWeekyear(weekDigit).withDayOfWeek(1).dayOfMonth
        val dayEnd = weeks[position].withWeekOfWeekyear(weekDigit).withDayOfWeek(7).dayOfMonth
        holder.getItemView().findViewById<TextView>(ViewIds.tvWeekDays).text = "$dayStart-$dayEnd"

        // The handler keeps the position this bind received and selects that index when tapped.
        holder.getItemView().findViewById<LinearLayout>(ViewIds.layoutWeek).setOnClickListener {
            selectPosition(position)
        }
    }

    /**
     * The listener is called before the rows change. The old row then goes back to 72 and its
     * plain or current-week style, and the new row gets 88 and the selected background. Choosing
     * the same row again calls the listener again and rebinds that row twice.
     */
    fun selectPosition(newPos: Int) {
        listener.onWeekSelected(weeks[newPos])
        val oldPos = selectedPosition
        selectedPosition = newPos
        notifyItemChanged(oldPos)
        notifyItemChanged(newPos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val rowView = LayoutInflater.from(context).inflate(R.layout.view_row_item_task_week, parent, false)
        return WeekViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        return weeks.size
    }

    class WeekViewHolder(private val itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun getItemView(): View {
            return itemView
        }
    }

}
