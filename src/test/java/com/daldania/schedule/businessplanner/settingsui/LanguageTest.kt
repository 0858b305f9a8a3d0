/*
 * Picks a language in ChangeCustomLanguageActivity and checks several results. The choice is saved
 * in the config, and a restart is scheduled on the main looper. An activity created afterwards
 * gets resources in the chosen locale, and LanguageUtils maps the saved name to the same code.
 */
package com.daldania.schedule.businessplanner.settingsui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.attrs.ViewIds
import calendar.support.LanguageUtils
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.ChangeCustomLanguageActivity
import com.daldania.schedule.businessplanner.myactivity.CustomFontSizeActivity
import helpers.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun chosenLanguageIsSavedAndTheAppComesBackInIt() {
        val activity = Robolectric.buildActivity(ChangeCustomLanguageActivity::class.java).setup().get()
        // A tall layout binds the view holder for row 3.
        val list = activity.findViewById<RecyclerView>(ViewIds.recyclerLanguage).apply { measure(0, 0); layout(0, 0, 480, 4000) }
        // Row 3 is "Français" (row 0 follows the device).
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(ViewIds.llLanguage).performClick()
        // The next button confirms the selected row and saves it.
        activity.findViewById<View>(ViewIds.imageNext).performClick()
        assertEquals("Français", AppUtils.getConfig(context).selectedLanguage)
        // The restart is scheduled (it ends the process, so the test does not run it).
        assertTrue(shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis() > 0)

        // A newly created activity applies the saved language to its configuration.
        val restarted = Robolectric.buildActivity(CustomFontSizeActivity::class.java).setup().get()
        assertEquals("fr", restarted.resources.configuration.locales[0].language)
        // The saved name "Français" maps back to the code "fr".
        assertEquals("fr", LanguageUtils.getLanguageCode(AppUtils.getConfig(context).selectedLanguage, context))
    }
}
