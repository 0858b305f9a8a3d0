// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout dialog_sync_calendar: one findViewById per id.
package kotlinx.android.synthetic.main.dialog_sync_calendar

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.daldania.schedule.businessplanner.R

val Dialog.title_view: TextView get() = findViewById(R.id.title_view)
val Dialog.txt_sub_title: TextView get() = findViewById(R.id.txt_sub_title)
val Dialog.tvDialogSelectCalendars: TextView get() = findViewById(R.id.tvDialogSelectCalendars)
val Dialog.container: LinearLayout get() = findViewById(R.id.container)
val Dialog.tvNextSelectCalendar: TextView get() = findViewById(R.id.tvNextSelectCalendar)
val Dialog.linearDialogSelectCalendars: LinearLayout get() = findViewById(R.id.linearDialogSelectCalendars)
