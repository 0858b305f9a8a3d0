/*
 * Full-screen alarm for a Task2 passed in the intent under "data_event_intent". onCreate reads it,
 * or finishes at once if it is absent, then shows the title and the formatted start time, shows
 * itself over the lock screen and plays the alarm sound in a loop. The MediaPlayer in alarmPlayer
 * is shared state: Dismiss, Detail, onStop and a one-minute coroutine each release it. All of
 * these but onStop also finish the activity. Detail reopens MainActivity in a new task with the
 * same Task2.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.app.KeyguardManager
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import activity.ThemedActivity

import extensions.prefs
import extensions.trackEvent

import calendar.support.DateFormatter

import com.daldania.schedule.businessplanner.R

import models.Task2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import utils.getAlarmSound

class MyAlarmActivity : ThemedActivity() {

    /**
     * Stays null until onCreate reads the extra, and the rest of onCreate runs only when it is
     * non-null.
     */
    private var alarmEvent: Task2? = null
    /**
     * Created in onCreate and released by several paths, including onStop and the timeout
     * coroutine.
     */
    private var alarmPlayer: MediaPlayer? = null

    /**
     * Back presses are ignored, so the screen closes only through Dismiss, Detail or the
     * one-minute timeout.
     */
    override fun onBackPressed() {
    }

    private fun onDismissClick(view: View) {
        trackEvent("alarm_dismiss")
        alarmPlayer?.release()
        finish()
    }

    private fun onDetailClick(view: View) {
        trackEvent("alarm_detail")
        alarmPlayer?.release()
        // Passes the same Task2 on under the same key; NEW_TASK with CLEAR_TASK clears any
        // existing task, so MainActivity starts as the root of a new one.
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("data_event_intent", alarmEvent)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    private fun showOverLockScreen() {
        // These window flags cover versions before 8.1; from 8.1 on, the activity methods below
        // are also called.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // shows this activity over the lock screen
            setShowWhenLocked(true)
            // keeps the screen on
            findViewById<ConstraintLayout>(R.id.parent_alarm).keepScreenOn = true
            // wakes the screen when an alarm goes off
            setTurnScreenOn(true)
            // Asks the system to dismiss the keyguard with no callback; with a secure lock the
            // user must still authenticate.
            val keyguardManager =
                getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm)
        val layoutRoot = findViewById<ConstraintLayout>(R.id.parent_alarm)
        applyStatusBarPadding(layoutRoot)
        initPlaceholder()
        // From API 33 the typed getSerializableExtra is used; older versions use the untyped call
        // with a nullable cast.
        alarmEvent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("data_event_intent", Task2::class.java)
        } else {
            intent.getSerializableExtra("data_event_intent") as Task2?
        }
        if (alarmEvent == null) {
            finish()
            return
        }
        trackEvent("alarm_activity")
        // The banner image depends on whether the Task2 is a task or an event.
        findViewById<ImageView>(R.id.iv_banner).setImageResource(
            if (alarmEvent?.isTask()!!) R.drawable.banner_alarm_task
            else R.drawable.banner_alarm_event
        )
        showOverLockScreen()

        findViewById<TextView>(R.id.tv_title).text = alarmEvent?.title

        findViewById<TextView>(R.id.tv_time).text =
            DateFormatter.formatDate(this, alarmEvent?.startTime!!)

        // Gets the alarm-type sound, whose uri string is parsed for the player's data source.
        val sound = getAlarmSound(this, RingtoneManager.TYPE_ALARM)
        alarmPlayer = MediaPlayer().apply {
            // The stream type from prefs is set before setDataSource and prepare, because
            // MediaPlayer takes it only before preparing.
            prefs.alarmStreamType.apply { setAudioStreamType(this) }
            // Looping keeps the sound playing until one of the release paths runs.
            isLooping = true
            setDataSource(this@MyAlarmActivity, Uri.parse(sound.uri))
            prepare()
            start()
        }

        findViewById<TextView>(R.id.tv_dismiss)
            .setOnClickListener(::onDismissClick)
        findViewById<TextView>(R.id.tv_detail)
            .setOnClickListener(::onDetailClick)
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first;
        // otherwise, after 1 * 60 * 1000 = 60000 ms, it stops the sound and closes the screen.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                delay(1 * 60 * 1000) // 1m
                alarmPlayer?.release()
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Releasing here stops the sound as soon as the activity is no longer visible, even when it
     * has not been finished.
     */
    override fun onStop() {
        super.onStop()
        try {
            alarmPlayer?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initPlaceholder() {
    }
}
