/*
 * Offers to create a task or an event for a chosen day and sends the user to the matching creator
 * screen. startEventDateTime is set in onCreate from an incoming timestamp or from the current
 * time, and the date picker can replace it. openTaskCreator and openEventCreator turn it into a
 * day timestamp and launch CustomTaskActivity or CustomEventActivity through eventLauncher. When
 * the creator returns a non-null result, this screen passes the scroll extras back to its caller
 * and closes. setupAds and setupColors only decorate the views according to the dark-theme
 * preference.
 */
package com.daldania.schedule.businessplanner.myactivity

import activity.ThemedActivity
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import calendar.support.Formatter
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.core.adslib.sdk.viewcustom.OneNativeContainer
import com.daldania.schedule.businessplanner.R
import contracts.PickContactContract
import extensions.getPreferences
import extensions.logEvent
import extensions.toTimestamp
import helpers.applyAndroidTint
import org.joda.time.DateTime
import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat", "SetTextI18n")
class CreateActivity : ThemedActivity() {

    private var adManager: AdManager? = null
    /**
     * Assigned in onCreate before any click handler can read it. It is replaced each time a date
     * is picked.
     */
    private lateinit var startEventDateTime: DateTime

    /**
     * Format pattern for txtTime. onCreate switches it to a 12-hour pattern with an AM/PM marker
     * when the 24-hour preference is off, so hour 14 is shown as 02 with PM.
     */
    private var timeFormat = "EEE, dd MMM, HH:mm"

    /**
     * Any non-null result from either creator closes this screen as well. The three scroll extras
     * are copied into a fresh intent, with -1 for missing ints and null for a missing time string,
     * and returned with result code 1412. If the result carries no data, an empty intent is
     * returned.
     */
    private val eventLauncher = registerForActivityResult(PickContactContract()) { result ->
        if (result != null) {
            val data = result.data
            val intent = Intent()
            if (data != null) {
                val timeToScroll = data.getStringExtra("TIME_EVENT_TO_SCROLL")
                val dateToScroll = data.getIntExtra("DATE_EVENT_TO_SCROLL", -1)
                val weekToScroll = data.getIntExtra("WEEK_EVENT_TO_SCROLL", -1)
                intent.putExtra("TIME_EVENT_TO_SCROLL", timeToScroll)
                intent.putExtra("DATE_EVENT_TO_SCROLL", dateToScroll)
                intent.putExtra("WEEK_EVENT_TO_SCROLL", weekToScroll)
            }
            setResult(1412, intent)
            finish()
        }
    }

    private fun setupAds() {
        adManager = AdManager(this, lifecycle, "CreateEventTask")
        // The native ad layout variant is chosen by the dark-theme preference.
        adManager?.initNativeTopHome(
                findViewById<OneNativeContainer>(R.id.onceNativeAds),
                if (getPreferences().isDarkTheme) R.layout.layout_adsnative_google_high_dark else R.layout.layout_adsnative_google_high
        )
        adManager?.initBannerHome(findViewById(R.id.viewTopBanner), findViewById<OneBannerContainer>(R.id.viewTopBanner).frameContainer)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_create)
        applyThemeColors(findViewById<LinearLayout>(R.id.linearParent))
        logEvent( "create_activity")
        setupAds()
        applyStatusBarPadding(findViewById<LinearLayout>(R.id.linearTopBar))
        setupColors()

        // The 0 default for a missing extra becomes null here, so a timestamp that is really 0 is
        // also treated as absent.
        val extra = intent.getLongExtra("new_event_start_ts", 0L).takeIf { it != 0L }

        if (!getPreferences().is24HourFormat) {
            timeFormat = "EEE, dd MMM, hh:mm aa"
        }
        var newEventStartDateTime = DateTime()

        // The day comes from the passed timestamp (seconds), and the hour and minute come from now.
        // For example, a timestamp on the 5th opened at 14:30 gives the 5th at 14:30.
        if (extra != null) {
            newEventStartDateTime = DateTime(extra * 1000)
                    .withHourOfDay(newEventStartDateTime.hourOfDay)
                    .withMinuteOfHour(newEventStartDateTime.minuteOfHour)
        }
        startEventDateTime = newEventStartDateTime
        findViewById<ImageView>(R.id.back).setOnClickListener {
            logEvent( "create_scr_back")
            onBackPressed()
        }
        findViewById<LinearLayout>(R.id.lnTask).setOnClickListener {
            openTaskCreator()
        }
        findViewById<LinearLayout>(R.id.lnEvent).setOnClickListener {
            openEventCreator()
        }

        // Only txtTime is filled at start. txtDate keeps its layout text until a date is picked.
        findViewById<TextView>(R.id.txtTime).text = SimpleDateFormat(timeFormat)
            .format(
                startEventDateTime.toDate()
            )
        findViewById<TextView>(R.id.txtTime).setTextColor(ContextCompat.getColor(this, if (getPreferences().isDarkTheme) {
            R.color.white
        } else {
            R.color.text_black
        }))

        findViewById<TextView>(R.id.txtTime).setCompoundDrawablesWithIntrinsicBounds(
            0,
            0, if (getPreferences().isDarkTheme) {
                R.drawable.icon_dropdown_dark
            }else{
                R.drawable.icon_dropdown
            }, 0
        )

        findViewById<TextView>(R.id.txtTime).setOnClickListener {
            onDateClick()
        }

    }

    private fun onDateClick() {
        logEvent( "create_scr_choose_date")
        val myTheme: Int = if (getPreferences().isDarkTheme) {
            R.style.MyDialogTheme_Dark
        } else {
            R.style.MyDialogTheme
        }
        // The picker opens on the current startEventDateTime. Joda months run from 1 to 12 and the
        // dialog's months run from 0 to 11, so each direction shifts by one: March is 3 in Joda
        // and is passed to the dialog as 2.
        val dlg = DatePickerDialog(
            this,
            myTheme,
            { _, year, monthOfYear, dayOfMonth ->
                val currentTime = DateTime()
                // The picked date is combined with the current hour and minute, and seconds and
                // millis are zeroed. For example, choosing the 5th at 09:41:27 gives the 5th at
                // 09:41:00.000.
                val dateTime =
                    DateTime().withDate(year, monthOfYear + 1, dayOfMonth)
                        .withTime(currentTime.hourOfDay, currentTime.minuteOfHour, 0, 0)
                startEventDateTime = dateTime
                findViewById<TextView>(R.id.txtTime).text = SimpleDateFormat(timeFormat)
                    .format(
                        startEventDateTime.toDate()
                    )
                // txtDate uses a longer pattern with the full month name and is only set here.
                findViewById<TextView>(R.id.txtDate).text =
                    SimpleDateFormat("EEE, dd MMMM").format(startEventDateTime.toDate())
            }, startEventDateTime.year,
            startEventDateTime.monthOfYear - 1, startEventDateTime.dayOfMonth
        )
        dlg.show()
    }

    private fun openEventCreator() {
        logEvent( "create_scr_event")
        val creatorIntent = Intent(
                this,
                CustomEventActivity::class.java
        )
        // Only the day code is passed on, so the hour and minute held in startEventDateTime do not
        // reach the creator. The timestamp comes from toTimestamp for that day.
        val dayCode = Formatter.getDayCodeFromDateTime(startEventDateTime)
        val timestamp = this.toTimestamp(dayCode, true)
        creatorIntent.putExtra("new_event_start_ts", timestamp)
        creatorIntent.putExtra("new_event_set_hour_duration", true)
        eventLauncher.launch(creatorIntent)
    }

    /**
     * Sends the same extras as openEventCreator. The two differ only in the target activity and
     * the logged event name.
     */
    private fun openTaskCreator() {
        logEvent( "create_scr_task")
        val creatorIntent = Intent(
                this,
                CustomTaskActivity::class.java
        )
        val dayCode = Formatter.getDayCodeFromDateTime(startEventDateTime)
        val startTimestamp = toTimestamp(dayCode, true)
        creatorIntent.putExtra("new_event_start_ts", startTimestamp)
        creatorIntent.putExtra("new_event_set_hour_duration", true)
        eventLauncher.launch(creatorIntent)
    }

    private fun setupColors() {
        findViewById<LinearLayout>(R.id.linearParent).setBackgroundColor(ContextCompat.getColor(this, if (getPreferences().isDarkTheme) R.color.dark_theme_background else R.color.gray_background))

        // lnEvent's condition is written the other way round, but for either theme it yields the
        // same tint as lnTask. The safe call skips tinting when a view has no background.
        findViewById<LinearLayout>(R.id.lnTask).background?.applyAndroidTint(ContextCompat.getColor(this, if (getPreferences().isDarkTheme) R.color.color_dark_content_background else R.color.white))
        findViewById<LinearLayout>(R.id.lnEvent).background?.applyAndroidTint(ContextCompat.getColor(this, if (!getPreferences().isDarkTheme) R.color.white else R.color.color_dark_content_background))
        for (view in arrayOf(
                findViewById<TextView>(R.id.txtTask),
                findViewById<TextView>(R.id.txtEvent),
                findViewById<TextView>(R.id.txtCreate)
        )) {
            view.setTextColor(getPreferences().getTextColor())
        }
        // As with the rows above, imgEvent's inverted condition gives it the same tint as imgTask
        // in both themes.
        findViewById<FrameLayout>(R.id.imgTask).background?.applyAndroidTint(ContextCompat.getColor(this, if (getPreferences().isDarkTheme) R.color.dark_theme_primary else R.color.color_gray_e))

        findViewById<FrameLayout>(R.id.imgEvent).background?.applyAndroidTint(ContextCompat.getColor(this, if (!getPreferences().isDarkTheme) R.color.color_gray_e else R.color.dark_theme_primary))
    }
}
