// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout view_row_item_alarm_sound: one findViewById per id.
package kotlinx.android.synthetic.main.view_row_item_alarm_sound.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daldania.schedule.businessplanner.R

val View.tvAlarmSound: TextView get() = findViewById(R.id.tvAlarmSound)
val View.llAlarmSound: LinearLayout get() = findViewById(R.id.llAlarmSound)
val View.ivSelected: ImageView get() = findViewById(R.id.ivSelected)
