/*
 * Shows a snooze-time picker as soon as the screen is created, with no layout of its own.
 * Dismissing just closes the screen. Choosing a time saves it as the default snooze and
 * reschedules the reminder for the event whose id came in the launching intent. The screen then
 * closes on the main thread, and both paths end without a transition animation.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import calendar.support.LanguageUtils

import extensions.showSnoozePickerDialog

import helpers.AppUtils

import threads.AppExecutors

class CustomSnoozeReminderActivity : AppCompatActivity() {
    /**
     * Passing 0, 0 right after finish suppresses the exit animation.
     */
    private fun finishWithoutTransition() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The base context is replaced by the one LanguageUtils.applyLocale returns, so the dialog's
     * strings come from that context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageUtils.applyLocale(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showSnoozePickerDialog(
            typeTheme = AppUtils.getConfig(this).getThemeType(),
            isSnoozeDefault = true,
            onDismiss = {
                dismiss()
            },
            onDone = { seconds ->
                AppExecutors.runInBackground {
                    // The event is loaded off the main thread, and a missing extra looks up id 0.
                    // The picker gives seconds; the setting and the reschedule take minutes.
                    val id = this.intent.getLongExtra("event_id", 0)
                    val event = AppUtils.getEventsDao(this).getEventById(id)

                    // ✔ Lưu remember snooze
                    AppUtils.getConfig(this).setSnoozeTime(seconds / 60)

                    // ✔ Hẹn lại alarm
                    AppUtils.rescheduleReminder(this, event, seconds / 60)

                    // The activity must be finished on the UI thread, after the save and
                    // reschedule have run.
                    runOnUiThread {
                        finishWithoutTransition()
                    }
                }
            }
        )
    }

    private fun dismiss() {
        finishWithoutTransition()
    }
}
