/*
 * Shows a full-screen dialog listing holiday items in a RecyclerView through HolidayAdapter.
 * Tapping an item closes the dialog and passes that item's value string to callback.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import app.calendar.HolidayAdapter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.HolidayItem

class HolidayPickerDialog(
    private val mContext: Context,
    private val items: ArrayList<HolidayItem>,
    val callback: (code: String) -> Unit
) : Dialog(mContext, R.style.dialog_full) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_holiday)
        // The list is wired in onCreate, after setContentView, so the RecyclerView can be found.
        findViewById<RecyclerView>(ViewIds.dialog_holidays_list).adapter =
            HolidayAdapter(mContext, items, object : HolidayAdapter.HolidayClickListener {
                override fun onHolidayClick(item: HolidayItem) {
                    // The dialog is dismissed first, then callback receives item.value.
                    dismiss()
                    callback(item.value)
                }
            })
    }
}
