/*
 * Confirms that the user wants to leave and, depending on AdsTestUtils settings, shows a native ad
 * inside the dialog. Callers go through showExitDialog, which either shows the dialog or finishes
 * the activity directly when the setting turns the dialog off. onCreate reads getConfigDialogExit
 * to decide which ad container to fill, and hides the ad frame for purchased users.
 * setCancelable(false) blocks back presses and outside taps, so only the two buttons close it.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.attrs.ViewIds
import utils.AppUtils
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.nonecopy.AdsTestUtils
import com.core.adslib.sdk.viewcustom.OneNativeContainer
import com.daldania.schedule.businessplanner.R

class ExitDialog(
    private val activity: AppCompatActivity
) : Dialog(activity, R.style.dialog_full) {

    private fun onExitClick(view: View?) {
        dismiss()
        // The activity finishes 300 ms after dismiss, on the main looper; the posted runnable
        // keeps a reference to the activity until it runs.
        Handler(Looper.getMainLooper()).postDelayed({
            finishActivity()
        }, 300)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun finishActivity() {
        activity.finish()
    }

    fun showExitDialog() {
        // Any exception from reading the setting or from show is printed and swallowed, and the
        // activity stays open.
        try {
            if (AdsTestUtils.getIs_show_exit_dlg(activity)){
                show()
            }else{
                activity.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_exitads)

        setCancelable(false)

        if (!AppUtils.isPurchased(activity)) {
            // A value of 2 fills nativeExitAlt and hides nativeExitMain, 1 does the reverse, and 0
            // hides both ad frames. Any other value loads no ad and keeps the layout's default
            // visibility. Each ad branch creates a new AdManager tied to the activity lifecycle.
            when (AdsTestUtils.getConfigDialogExit(activity)) {
                2 -> {
                    val nativeAdHomeExit = AdManager(activity, activity.lifecycle, "ExitApp")
                    nativeAdHomeExit.initNativeExitHome(findViewById<OneNativeContainer>(ViewIds.nativeExitAlt),
                        R.layout.layout_adsnative_google_high
                    )
                    findViewById<OneNativeContainer>(ViewIds.nativeExitAlt).visibility = View.VISIBLE
                    findViewById<OneNativeContainer>(ViewIds.nativeExitMain).visibility = View.GONE
                }

                1 -> {
                    val nativeAdHomeExit = AdManager(activity, activity.lifecycle, "ExitApp")
                    nativeAdHomeExit.initNativeExitHome(findViewById<OneNativeContainer>(ViewIds.nativeExitMain),
                        R.layout.layout_adsnative_google_high
                    )
                    findViewById<OneNativeContainer>(ViewIds.nativeExitMain).visibility = View.VISIBLE
                    findViewById<OneNativeContainer>(ViewIds.nativeExitAlt).visibility = View.GONE
                }

                0 -> {
                    findViewById<FrameLayout>(ViewIds.frameExitAds).visibility = View.GONE
                    findViewById<FrameLayout>(ViewIds.frameExitNative).visibility = View.GONE
                }
            }

        } else {
            // Purchased users lose only frameExitAds here; frameExitNative keeps the visibility
            // set in the layout.
            findViewById<FrameLayout>(ViewIds.frameExitAds).visibility = View.GONE
        }

        findViewById<TextView>(ViewIds.txtExit).setOnClickListener {
            onExitClick(it)
        }

        findViewById<TextView>(ViewIds.txtCancel).setOnClickListener {
            onCancelClick(it)
        }
    }
}
