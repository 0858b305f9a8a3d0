// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout activity_my_task_chart: one findViewById per id.
package kotlinx.android.synthetic.main.activity_my_task_chart

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.core.adslib.sdk.viewcustom.OneNativeSmallContainer
import com.daldania.schedule.businessplanner.R

/**
 * Each read calls findViewById again, while the plugin's Activity accessors cached views per
 * activity.
 */
val Activity.viewNativeTaskChart: OneNativeSmallContainer get() = findViewById(R.id.viewNativeTaskChart)
val Activity.viewpager_chart: ViewPager get() = findViewById(R.id.viewpager_chart)
val Activity.tv_month: TextView get() = findViewById(R.id.tv_month)
val Activity.img_prev: ImageView get() = findViewById(R.id.img_prev)
val Activity.img_next: ImageView get() = findViewById(R.id.img_next)
val Activity.img_back: ImageView get() = findViewById(R.id.img_back)
val Activity.imAddNewTask: ImageView get() = findViewById(R.id.imAddNewTask)
