// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated for
// layout view_row_item_account_sync_dialog: one findViewById per id.
package kotlinx.android.synthetic.main.view_row_item_account_sync_dialog.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daldania.schedule.businessplanner.R

val View.ll_main: LinearLayout get() = findViewById(R.id.ll_main)
val View.chb_selectAll: CheckBox get() = findViewById(R.id.chb_selectAll)
val View.tvAccountTitle: TextView get() = findViewById(R.id.tvAccountTitle)
val View.tvAccountType: TextView get() = findViewById(R.id.tvAccountType)
val View.imDialogThumbAccount: ImageView get() = findViewById(R.id.imDialogThumbAccount)
