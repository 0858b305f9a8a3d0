/*
 * Shows a bottom-sheet rating dialog whose picture follows the star count and whose submit button
 * routes the user by rating. Four or more stars lead to the store. This happens either directly,
 * when prefs say to rate in the store, or through the in-app review flow, with the store page as
 * fallback. Fewer stars open an email chooser for feedback. onCreate sets the content, binds
 * clicks, sizes the window, loads a banner and applies the light or dark theme. The bottom-sheet
 * behaviour is set up once the dialog is shown.
 */
package app.dialogs

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.attrs.ViewIds
import base.BaseActivity
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.daldania.schedule.businessplanner.R
import helpers.DrawableUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import utils.AppUtils

class RateDialog2(private val activity: BaseActivity) :
    Dialog(activity, R.style.dialog_bottom_sheet_full) {

    /**
     * Indexed by the whole-star count, so both 0 and 1 show rate1 and 5 shows rate5; a rating of
     * 3.5 is truncated to index 3 and shows rate3.
     */
    private val ratingDrawables = arrayOf(
        R.drawable.rate1,
        R.drawable.rate1,
        R.drawable.rate2,
        R.drawable.rate3,
        R.drawable.rate4,
        R.drawable.rate5
    )

    private fun bindClickListeners() {
        findViewById<TextView>(ViewIds.rateSubmit).setOnClickListener { onRateClick(it) }
        findViewById<RatingBar>(ViewIds.rateRatingBar).setOnRatingBarChangeListener { rb, rate, fromUser ->
            onRatingChanged(rb, rate, fromUser)
        }
    }

    private fun onRateClick(view: View) {
        // The star count becomes part of the event name; a rating of 4.0 logs
        // dialog_rate_star_count_4.0.
        AppUtils.logEvent(
            activity,
            "dialog_rate_star_count_${findViewById<RatingBar>(ViewIds.rateRatingBar).rating}"
        )

        if (findViewById<RatingBar>(ViewIds.rateRatingBar).rating >= 4) {
            // Prefs decide whether a high rating goes straight to the store page or first tries
            // the in-app review flow.
            if (AppUtils.prefs(activity).shouldRateInStore()) {
                // The market: URI opens the store app; if no activity can handle it, the https
                // store page is opened instead.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${activity.packageName}")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                        )
                    )
                }

                dismiss()
            } else {
                // The review request is asynchronous, so the dialog stays open until the
                // completion listener below decides what to do.
                val manager: ReviewManager = ReviewManagerFactory.create(activity)
                val request: Task<ReviewInfo> = manager.requestReviewFlow()

                AppUtils.logEvent(activity, "dialog_rate_five_star_submit")

                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d("showInAppReview","isSuccessful")
                        val reviewInfo: ReviewInfo = task.result
                        val flow = manager.launchReviewFlow(activity, reviewInfo)
                        flow.addOnCompleteListener { result ->
                            AppUtils.prefs(activity).setReviewShown(result.isComplete)
                            Log.d("showInAppReview","addOnCompleteListener ${result.isComplete}")
                            dismiss()
                        }
                    } else {
                        // If the review info could not be obtained, the review is marked as not
                        // shown and the store page opens, as on the direct path.
                        AppUtils.prefs(activity).setReviewShown(false)

                        try {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=${activity.packageName}")
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            activity.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
                                )
                            )
                        }
                        dismiss()
                    }
                }
            }
        } else {
            // Ratings below 4 send feedback by email; SDK_INT is the device's API level and goes
            // into the message text.
            val appVersion = Build.VERSION.SDK_INT
            val appTag =
                "App version: 1.15.20240828\nAndroid version: $appVersion\n"

            // The mailto: selector limits the chooser to email apps, while the ACTION_SEND intent
            // carries the recipient, subject and body.
            val selectorIntent = Intent(Intent.ACTION_SENDTO)
            selectorIntent.data = Uri.parse("mailto: developer@app.example")
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf("developer@app.example"))
                putExtra(Intent.EXTRA_SUBJECT, "Todolist Rate Feedback")
                putExtra(
                    Intent.EXTRA_TEXT,
                    "App version: 1.15.20240828\nAndroid version: $appVersion"
                )
                selector = selectorIntent
                putExtra(Intent.EXTRA_SUBJECT, "Todolist Feedback")
                putExtra(Intent.EXTRA_TEXT, appTag)
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.txt_feedback)))
            dismiss()
        }
    }

    private fun onRatingChanged(
        rb: RatingBar,
        rate: Float,
        fromUser: Boolean
    ) {
        // Sets the picture before clamping; because 0 and 1 both map to rate1, the picture is the
        // same once the rating is raised to 1.
        findViewById<ImageView>(ViewIds.rateImage).setImageResource(ratingDrawables[rate.toInt()])
        // Raises any rating under one star back up to one.
        if (rate < 1) rb.rating = 1f
    }

    private fun applyTheme() {
        // Background
        val backgroundDrawable: Drawable? = findViewById<LinearLayout>(ViewIds.rateContainer).background
        // The container may have no background, in which case no tint is applied.
        backgroundDrawable?.let {
            DrawableUtils.tint(
                it,
                ContextCompat.getColor(
                    activity,
                    if (AppUtils.prefs(activity)
                            .isDarkTheme()
                    ) R.color.color_dark_content_background else R.color.white
                )
            )
        }

        // Text colors
        findViewById<TextView>(ViewIds.rateTitle).setTextColor(
            ContextCompat.getColor(
                activity,
                if (AppUtils.prefs(activity)
                        .isDarkTheme()
                ) R.color.white else R.color.text_black
            )
        )

        // The test is negated, but the result matches the title: text_black in the light theme and
        // white in the dark theme.
        findViewById<TextView>(ViewIds.rateSubtitle).setTextColor(
            ContextCompat.getColor(
                activity,
                if (!AppUtils.prefs(activity)
                        .isDarkTheme()
                ) R.color.text_black else R.color.white
            )
        )
    }

    private fun setupWindow() {
        // Anchors the window to the bottom edge at full width, with height following the content.
        window?.attributes?.apply {
            gravity = Gravity.BOTTOM // Dialog hiển thị từ dưới lên
            width = WindowManager.LayoutParams.MATCH_PARENT // Full chiều ngang
            height = WindowManager.LayoutParams.WRAP_CONTENT // Tùy chỉnh chiều cao theo nội dung
            // Writing the changed attributes back is what makes the window apply them.
            window?.attributes = this
        }
        // The bottom sheet is configured only after the dialog is shown, once its content view
        // exists.
        setOnShowListener { dialog ->
            setupBottomSheet(dialog)
        }
    }

    private fun setupBottomSheet(dialog: DialogInterface) {
        // The !! throws if the layout lacks this view; BottomSheetBehavior.from also throws unless
        // the view's layout params carry a BottomSheetBehavior inside a CoordinatorLayout.
        val bottomSheet = findViewById<View>(R.id.linearParentRateDialog)!!
        val behavior = BottomSheetBehavior.from(bottomSheet).apply {
            // With skipCollapsed, dragging down from expanded goes straight to hidden rather than
            // stopping at a collapsed peek.
            skipCollapsed = true
            isFitToContents = false
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging the sheet away hides only the view, so the dialog is dismissed to
                // remove its window as well.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss() // Đóng dialog nếu người dùng kéo xuống
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before binding and theming, because both look up views with
        // findViewById.
        setContentView(R.layout.dialog_rate_bottom)
        bindClickListeners()
        setupWindow()
        // Loads a banner into rateBannerContainer and its frameContainer, tied to the activity's
        // lifecycle.
        AdManager(activity, activity.lifecycle, "DialogRate").apply {
            initBannerOther(
                findViewById<OneBannerContainer>(ViewIds.rateBannerContainer),
                findViewById<OneBannerContainer>(ViewIds.rateBannerContainer).frameContainer
            )
        }
        applyTheme()
    }
}
