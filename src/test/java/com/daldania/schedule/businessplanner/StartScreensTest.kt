/*
 * Checks the onboarding and main screens on their own, without the start chain. Clicking next on
 * each of the four onboarding pages must end in a MainActivity start flagged as coming from
 * onboarding, and that MainActivity then shows CalendarSyncDialog. Back on MainActivity must ask
 * through a dialog when the exit-dialog preference is on. The add button must start CreateActivity
 * for a result with a start timestamp.
 */
package com.daldania.schedule.businessplanner

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.attrs.ViewIds
import com.daldania.schedule.businessplanner.myactivity.MainActivity
import com.daldania.schedule.businessplanner.myactivity.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    @Test
    fun nextWalksTheFourPagesThenOpensMain() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vp_onb)
        for (page in 0..3) {
            // The pager must be on the page whose next button is clicked, so each click advances
            // exactly one page.
            assertEquals(page, pager.currentItem)
            val fragment = (pager.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(page)
            fragment.requireView().findViewById<View>(ViewIds.tvNext).performClick()
            // Idling runs the page change or activity start posted by the click before the next
            // page is checked.
            ShadowLooper.idleMainLooper()
        }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The flag marks MainActivity as opened from onboarding; built from this intent,
        // MainActivity shows the sync dialog checked below.
        assertTrue(started.getBooleanExtra("HOME_OPEN_BY_ONBOARDING", false))
        assertTrue(activity.isFinishing)

        Robolectric.buildActivity(MainActivity::class.java, started).setup()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() is app.dialogs.CalendarSyncDialog)
    }

    @Test
    fun backOnMainAsksBeforeClosingWhenTheExitDialogIsOn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commit writes synchronously, so onBackPressed already reads the flag as true.
        main.getSharedPreferences("ads_config", 0).edit().putBoolean("is_show_exit_dlg", true).commit()
        main.onBackPressed()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && !main.isFinishing)
        dialog.findViewById<View>(ViewIds.txtExit).performClick()
        // Advancing 400 ms lets the delayed finish after the exit click run.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertTrue(main.isFinishing)
    }

    @Test
    fun newOnMainOpensTheCreateChooser() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(ViewIds.btnMainAdd).performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(com.daldania.schedule.businessplanner.myactivity.CreateActivity::class.java.name, started.component!!.className)
        // The chooser receives a positive start timestamp for the new item.
        assertTrue(started.getLongExtra("new_event_start_ts", 0) > 0)
    }
}
