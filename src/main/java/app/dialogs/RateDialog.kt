/*
 * Shows a full-screen rating question and counts each creation of the dialog as a launch. Sure
 * opens RateDialog2, and no thanks records the decline in config; both then close the dialog.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.core.content.ContextCompat
import activity.ThemedActivity
import extensions.AppUtils
import com.daldania.schedule.businessplanner.R
import kotlinx.android.synthetic.main.dialog_my_custom_rate_question.*

class RateDialog(private val activity: ThemedActivity) : Dialog(activity, R.style.dialog_full) {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_my_custom_rate_question)
        // The count rises each time this dialog is created.
        val launchCount = AppUtils.config(activity).getLaunchCount() + 1
        AppUtils.config(activity).setLaunchCount(launchCount)
        // The replace applies to the app name only, so a # is dropped from the name but not from
        // the question text.
        txt_way_for_you.text =
            activity.getString(R.string.txt_would_you_mind_rating) + " " + activity.getString(R.string.app_name)
                .replace("#", "") + "?"

        no_thanks.setOnClickListener {
            AppUtils.logEvent(activity, "dialog_rate_question_no_thanks")
            AppUtils.config(context).setRateQuestionDeclined(true)
            // A failing dismiss is caught and printed; the declined flag is already saved by then.
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        sure.setOnClickListener {
            AppUtils.logEvent(activity, "dialog_rate_question_sure")

            // The follow-up dialog is shown before this one is dismissed.
            RateDialog2(activity).show()
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        layout_rate_question.setBackgroundResource(if (AppUtils.config(activity).isDarkTheme()) R.drawable.background_sync_dialog_dark else R.drawable.background_sync_dialog)
        txt_way_for_you.setTextColor(
            ContextCompat.getColor(
                activity, if (AppUtils.config(activity).isDarkTheme()) {
                    R.color.white
                } else {
                    R.color.text_black
                }
            )
        )
    }
}
