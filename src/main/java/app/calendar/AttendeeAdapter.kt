/*
 * Autocomplete adapter that keeps its own filtered list, shown, instead of ArrayAdapter's storage.
 * The filter runs over the full contacts list and publishes a new shown list. getCount, getItem
 * and getView all read shown, so a dropdown position indexes the same list that getAttendees
 * returns.
 */
package app.calendar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.daldania.schedule.businessplanner.models.Attendee

/**
 * Suggests contacts for the attendee field: a row per contact whose name, email or number
 * contains the typed text; getAttendees() is the list shown, so a row's position indexes it.
 */
class AttendeeAdapter(context: Context, private val contacts: ArrayList<Attendee>) :
    ArrayAdapter<Attendee>(context, android.R.layout.simple_dropdown_item_1line) {
    /**
     * Starts empty, so nothing is shown before the first filter runs.
     */
    private var shown = ArrayList<Attendee>()

    fun getAttendees(): ArrayList<Attendee> = shown

    override fun getCount() = shown.size

    override fun getItem(position: Int) = shown[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val attendee = shown[position]
        // Example: name "Ann" with an empty email and number "555" shows "Ann - 555". Empty parts
        // are dropped, so a contact with only an email shows just the email.
        view.text = listOf(attendee.name, attendee.email.ifEmpty { attendee.number }).filter { it.isNotEmpty() }.joinToString(" - ")
        return view
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val text = constraint?.toString()?.trim()?.lowercase() ?: ""
            val found = contacts.filter {
                // Empty or blank typed text matches no contact. The name and email are compared
                // without case, and the number is compared as stored.
                text.isNotEmpty() && (it.name.lowercase().contains(text) || it.email.lowercase().contains(text) || it.number.contains(text))
            }
            return FilterResults().apply {
                values = ArrayList(found)
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            shown = (results?.values as? ArrayList<Attendee>) ?: ArrayList()
            notifyDataSetChanged()
        }

        // Picking a suggestion writes that attendee's name into the field.
        override fun convertResultToString(resultValue: Any?) = (resultValue as? Attendee)?.name ?: ""
    }
}
