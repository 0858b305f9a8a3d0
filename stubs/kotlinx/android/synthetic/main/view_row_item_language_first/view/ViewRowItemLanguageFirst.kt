// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout view_row_item_language_first: one findViewById per id.
package kotlinx.android.synthetic.main.view_row_item_language_first.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daldania.schedule.businessplanner.R

val View.tv: TextView get() = findViewById(R.id.tv)
val View.ivRadio: ImageView get() = findViewById(R.id.ivRadio)
val View.llLanguage: LinearLayout get() = findViewById(R.id.llLanguage)
