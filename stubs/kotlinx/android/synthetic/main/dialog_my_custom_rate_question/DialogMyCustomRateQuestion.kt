// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout dialog_my_custom_rate_question: one findViewById per id.
package kotlinx.android.synthetic.main.dialog_my_custom_rate_question

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.daldania.schedule.businessplanner.R

val Dialog.txt_way_for_you: TextView get() = findViewById(R.id.txt_way_for_you)
val Dialog.no_thanks: TextView get() = findViewById(R.id.no_thanks)
val Dialog.sure: TextView get() = findViewById(R.id.sure)
val Dialog.layout_rate_question: LinearLayout get() = findViewById(R.id.layout_rate_question)
