// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout view_row_item_pick_tag_color: one findViewById per id.
package kotlinx.android.synthetic.main.view_row_item_pick_tag_color.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.daldania.schedule.businessplanner.R

val View.img_color: ImageView get() = findViewById(R.id.img_color)
val View.imSelect: ImageView get() = findViewById(R.id.imSelect)
val View.flColorPatternRoot: FrameLayout get() = findViewById(R.id.flColorPatternRoot)
