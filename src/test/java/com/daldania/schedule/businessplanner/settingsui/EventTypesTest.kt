/*
 * Drives CustomEventTypesActivity to add, rename and delete an event type, and to refuse an empty
 * title. Each step checks both the EventTypeDao titles and the RecyclerView's item count. Every UI
 * action is followed by `settle`, because a save may hop from the background executor to the main
 * thread and back again before the list updates. The store always starts with a single "Default"
 * type.
 */
package com.daldania.schedule.businessplanner.settingsui

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ViewIds
import app.calendar.EventTypeAdapter
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import com.daldania.schedule.businessplanner.myactivity.CustomEventTypesActivity
import executors.AppExecutors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EventTypesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks for the current database instance, including after teardown has
     * cleared the old one.
     */
    private val dao get() = EventsDatabase.getDatabase(context).getEventTypeDao()

    @After
    fun tearDown() {
        EventsDatabase.getDatabase(context).close()
        EventsDatabase.clearInstance()
    }

    private fun settle() {
        // Three rounds of background wait plus main-looper idle cover chains of hops between the
        // two threads.
        repeat(3) {
            AppExecutors.background.submit {}.get()
            ShadowLooper.idleMainLooper()
        }
    }

    /**
     * This runs on AppExecutors.background, so DAO reads queue behind the app's own pending
     * writes.
     */
    private fun <T> onWorker(block: () -> T): T = AppExecutors.background.submit(block).get()

    private fun titles() = onWorker { dao.getEventTypes().map { it.title } }

    private fun list(activity: CustomEventTypesActivity) = activity.findViewById<RecyclerView>(ViewIds.manageEventTypesList).apply {
        // `measure(0, 0)` uses an unspecified size. The 480×2000 layout binds view holders for
        // every row, which `findViewHolderForAdapterPosition` needs.
        measure(0, 0); layout(0, 0, 480, 2000)
    }

    /** Types the title into the open tag dialog and presses OK. */
    private fun submitTitle(title: String): AlertDialog {
        // The dialog must already be open, from the add button or a row click.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(ViewIds.type_title)!!.setText(title)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog is returned after settling so the caller can check whether it stayed open.
        settle()
        return dialog
    }

    @Test
    fun addsEditsAndDeletesATag() {
        val activity = Robolectric.buildActivity(CustomEventTypesActivity::class.java).setup().get()
        settle()

        activity.findViewById<View>(ViewIds.tvAddEventType).performClick()
        submitTitle("Gym")
        // A new type is listed after "Default".
        assertEquals(listOf("Default", "Gym"), titles())
        assertEquals(2, list(activity).adapter!!.itemCount)

        // Clicking row 1 ("Gym") opens the same title dialog for editing.
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        submitTitle("Sport")
        assertEquals(listOf("Default", "Sport"), titles())

        // A long click selects the row. Calling `onCabItemClicked` then runs the delete action as
        // if it had been picked from the selection bar.
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        (list(activity).adapter as EventTypeAdapter).onCabItemClicked(R.id.cab_delete)
        settle()
        // The tag has no events, so a plain confirmation deletes it.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("Default"), titles())
        assertEquals(1, list(activity).adapter!!.itemCount)
    }

    @Test
    fun emptyTitleIsRefused() {
        val activity = Robolectric.buildActivity(CustomEventTypesActivity::class.java).setup().get()
        settle()
        val before = titles()
        activity.findViewById<View>(ViewIds.tvAddEventType).performClick()
        // With an empty title, the store stays unchanged and the dialog stays open.
        val dialog = submitTitle("")
        assertEquals(before, titles())
        assertTrue(dialog.isShowing)
    }
}
