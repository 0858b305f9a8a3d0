/*
 * Lists alarm sounds as rows with a radio icon and reports the tapped sound to the listener. Until
 * a row is tapped, the ticked row is the one whose uri equals the alarm sound uri stored in the
 * config. After a tap, only the tapped position counts. Each tap stores the position and rebinds
 * every row, so the old tick clears.
 */
package app.calendar

import activity.ThemedActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daldania.schedule.businessplanner.R
import kotlinx.android.synthetic.main.view_row_item_alarm_sound.view.*
import data.AlarmSound
import helpers.AppUtils
import extensions.DrawableUtils

/**
 * RecyclerView adapter for displaying and selecting alarm sounds.
 */
class AlarmSoundAdapter(
    private val activity: ThemedActivity,
    private val allSound: ArrayList<AlarmSound>,
    private val listener: AlarmSoundClickListener
) : RecyclerView.Adapter<AlarmSoundAdapter.AlarmSoundViewHolder>() {

    /**
     * Receives the tapped sound together with its list position; declared as a fun interface so a
     * lambda can be passed.
     */
    fun interface AlarmSoundClickListener {
        fun onSoundSelected(sound: AlarmSound, position: Int)
    }

    /**
     * -1 means no row has been tapped yet, so onBindViewHolder falls back to comparing uris with
     * the config.
     */
    private var selectedPosition: Int = -1

    class AlarmSoundViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun getView(): View = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmSoundViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.view_row_item_alarm_sound, parent, false)
        return AlarmSoundViewHolder(view)
    }

    override fun getItemCount(): Int = allSound.size

    override fun onBindViewHolder(holder: AlarmSoundViewHolder, position: Int) {
        // Example: before any tap, a config uri equal to allSound[2].uri ticks row 2; after
        // tapping row 4, only row 4 is ticked whatever the config holds.
        val isSelected = if (selectedPosition != -1)
            selectedPosition == position
        else
            AppUtils.getConfig(activity).alarmSoundUri == allSound[position].uri

        // The sound with id 1 shows the txt_default label instead of its own title.
        holder.getView().tvAlarmSound.text =
            if (allSound[position].id == 1) activity.getString(R.string.txt_default)
            else allSound[position].title

        holder.getView().tvAlarmSound.setTextColor(AppUtils.getConfig(activity).textColor)
        // Tints the row background for dark or light theme; the ?.let skips rows whose layout has
        // no background.
        holder.getView().llAlarmSound.background?.let { DrawableUtils.applyColorFilter(it,
            ContextCompat.getColor(activity, if (AppUtils.getConfig(activity).isDarkTheme) R.color.dark_theme_primary else R.color.white)
        ) }
        holder.getView().ivSelected.setImageResource(
            if (isSelected) R.drawable.icon_app_radio_selected else R.drawable.icon_app_radio_default
        )

        // The click handler captures the position this row was bound with.
        holder.getView().llAlarmSound.setOnClickListener { onItemClick(position) }
    }

    private fun onItemClick(position: Int) {
        // The listener is told first, then the position is stored and every row is rebound.
        listener.onSoundSelected(allSound[position], position)
        selectedPosition = position
        notifyDataSetChanged()
    }
}
