/*
 * Shows RateDialog2 on a CustomFontSizeActivity, sets a star rating and submits it. A high rating,
 * with no review flow available in the test, ends in a view intent for the app's store listing. A
 * low rating ends in a chooser for a feedback mail. In both cases the dialog must be closed.
 */
package com.daldania.schedule.businessplanner.settingsui

import android.content.Intent
import android.widget.RatingBar
import android.view.View
import app.attrs.ViewIds
import app.dialogs.RateDialog2
import com.daldania.schedule.businessplanner.myactivity.CustomFontSizeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(CustomFontSizeActivity::class.java).setup().get()

    private fun rate(stars: Float): RateDialog2 = RateDialog2(activity).apply {
        show()
        findViewById<RatingBar>(ViewIds.rateRatingBar).rating = stars
        // The submit click is made after the rating is set, so the dialog reads the chosen stars.
        findViewById<View>(ViewIds.rateSubmit).performClick()
    }

    @Test
    fun goodRatingWithoutPlayReviewOpensTheStoreListing() {
        val dialog = rate(5f)
        // Polls up to 50 times, 20 ms apart (about 1 s), idling the main looper each time, because
        // the fallback to the store listing arrives asynchronously. It stops idling once the
        // dialog has closed.
        repeat(50) { if (dialog.isShowing) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=${activity.packageName}", started.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun lowRatingOpensFeedbackMail() {
        val dialog = rate(2f)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the mail intent in EXTRA_INTENT. The mail intent's selector carries
        // the mailto data.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto: developer@app.example", mail.selector!!.dataString)
        assertFalse(dialog.isShowing)
    }
}
