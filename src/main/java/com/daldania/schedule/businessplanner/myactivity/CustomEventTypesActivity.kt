/*
 * Shows the non-synced event types that a preference does not hide, and lets the user open one or
 * add a new one through a dialog. onCreate loads the list, colours the back icon, title and
 * background from the dark-theme preference, and wires the add and back buttons. The companion
 * helpers only forward clicks and callbacks to the instance. After the dialog's callback runs,
 * loadEventTypes runs again and rebuilds the adapter. Deletion comes through EventTypeDeleter and
 * runs in the background.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.calendar.EventTypeAdapter
import interfaces.EventTypeDeleter
import app.attrs.ViewIds
import app.dialogs.EventTypeDialog2
import activity.ThemedActivity
import helpers.dataStore
import helpers.prefs
import com.simplemobiletools.commons.views.MyRecyclerView
import com.daldania.schedule.businessplanner.R
import models.EventType
import extensions.ColorResolver
import extensions.ImageTinter
import extensions.showToast
import concurrency.runInBackground

class CustomEventTypesActivity : ThemedActivity(), EventTypeDeleter {
    companion object {
        private fun reloadEventTypes(activity: CustomEventTypesActivity) {
            activity.loadEventTypes()
        }

        private fun openEventType(
            activity: CustomEventTypesActivity,
            eventType: EventType
        ) {
            activity.showEventTypeDialog(eventType = eventType)
        }

        private fun onAddClicked(activity: CustomEventTypesActivity, view: View) {
            activity.showEventTypeDialog()
        }

        private fun onBackClicked(activity: CustomEventTypesActivity, view: View) {
            activity.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_event_types)
        val rootView = findViewById<LinearLayout>(ViewIds.linearParent)


        applyStatusBarPadding(rootView)


        loadEventTypes()
        ColorResolver.applyRecyclerTheme(this, findViewById(ViewIds.manageEventTypesList))
        ImageTinter.tintImage(
            findViewById(ViewIds.imBack),
            ContextCompat.getColor(
                this,
                if (prefs(this).isDarkTheme) R.color.colorWhite else R.color.text_black
            )
        )

        findViewById<TextView>(ViewIds.tvTitle).setTextColor(
            ContextCompat.getColor(
                this,
                if (!prefs(this).isDarkTheme) R.color.text_black else R.color.colorWhite
            )
        )
        findViewById<LinearLayout>(ViewIds.linearParent)
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    if (prefs(this).isDarkTheme) R.color.dark_theme_background else R.color.gray_background
                )
            )
        findViewById<TextView>(ViewIds.tvAddEventType).setOnClickListener { onAddClicked(this, it) }
        findViewById<ImageView>(ViewIds.imBack).setOnClickListener { onBackClicked(this, it) }

    }

    /**
     * Hidden ids are parsed from a comma list: "3, 7," loses its spaces to "3,7,", splits into
     * "3", "7" and "", and the empty entry is dropped, leaving [3, 7]; a non-numeric entry makes
     * toInt throw.
     */
    private fun loadEventTypes() {
        // Event types whose ids are stored in this preference are left out of the list
        val hiddenTypes =
            prefs(this).eventTypeIds.replace(" ", "").split(",").filter { it.trim().isNotEmpty() }
                .map { it.toInt() }.toMutableList()
        // Only types with syncType 0 are kept, and then any whose id is in hiddenTypes is dropped;
        // the id!! throws if a kept type has a null id.
        dataStore(this).getEventTypes(this, false) { eventTypes ->
            val listEvent: ArrayList<EventType> = ArrayList()
            val filteredEvents: ArrayList<EventType> =
                ArrayList<EventType>(eventTypes.filter { it.syncType == 0 })
            filteredEvents.forEach {
                if (!hiddenTypes.contains(it.id!!.toInt())) {
                    listEvent.add(it)
                }
            }
            // A new adapter is built on every load, so a reload after the dialog replaces the
            // whole list rather than patching it.
            val currentAdapter = EventTypeAdapter(
                this,
                listEvent,
                this,
                findViewById(ViewIds.manageEventTypesList),
                { openEventType(this, it as EventType) }
            )
            findViewById<MyRecyclerView>(ViewIds.manageEventTypesList).adapter = currentAdapter

        }
    }

    private fun showEventTypeDialog(eventType: EventType? = null) {
        // The dialog gets a copy of the type, so it edits a separate object from the one in the
        // list, and the list is refreshed through reloadEventTypes.
        EventTypeDialog2(this, eventType?.copy()) { reloadEventTypes(this) }
    }

    /**
     * If any selected type is synced, a toast is shown; for a single item it returns false and
     * nothing is deleted, otherwise the deletion still goes ahead. It returns true at once, before
     * the background delete has finished.
     */
    override fun deleteEventTypes(eventTypes: ArrayList<EventType>, removeEvents: Boolean): Boolean {
        val containsSynced = eventTypes.any { it.syncType != 0 }
        if (containsSynced) {
            showToast(this, R.string.txt_unsync_caldav_calendar)
            if (eventTypes.size == 1) {
                return false
            }
        }

        runInBackground {
            dataStore(this).deleteEventTypes(eventTypes, removeEvents)
        }
        return true
    }
}
