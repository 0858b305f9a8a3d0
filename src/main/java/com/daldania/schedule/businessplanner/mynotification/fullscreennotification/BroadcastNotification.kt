/*
 * Runs a repeating chain of tip notifications driven by AlarmManager. start picks the next
 * reminder hour and arms an alarm whose broadcast returns to this receiver with icon ids and a
 * slot id as extras. Each delivery draws a random title and message, arms the following slot's
 * alarm through scheduleNext and scheduleAlarm, and only then posts the notification. Nothing
 * outlives a delivery except the alarm intent's extras.
 */
package com.daldania.schedule.businessplanner.mynotification.fullscreennotification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat

import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.SplashActivity

import java.util.Random

import org.joda.time.DateTime

import calendar.support.CalendarConfig
import calendar.support.DateFormatter

class BroadcastNotification : BroadcastReceiver() {

    private var pendingIntent: PendingIntent? = null
    private var alarmManager: AlarmManager? = null
    private var extras: Bundle? = null

    private fun showNotification(
        context: Context, title: String, message: String, largeIcon: Int,
    ) {
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("FROM", SplashActivity::class.java.simpleName)
        // Request code 0 with FLAG_ONE_SHOT: a tap opens SplashActivity once, with FROM naming
        // SplashActivity as the origin.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)
        val appName = context.getString(R.string.app_name)
        // The channel id is the app name string, matching the channel created on O and later; a
        // mismatch would leave the notification unposted there.
        val builder = NotificationCompat.Builder(context, appName)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon))
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.app_name)
            val channel = NotificationChannel(appName, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager!!.createNotificationChannel(channel)
        }
        // Fixed id 0 makes each new tip replace the previous one instead of stacking.
        notificationManager!!.notify(0, builder.build())
        Log.i("Anonymous", "sendNotification: ")
    }

    private fun scheduleAlarm(
        context: Context,
        title: String,
        message: String,
        startTimeInMillis: Long,
        smallIcon: Int,
        largeIcon: Int,
        timeId: Int,
    ) {
        val intent = Intent(context, BroadcastNotification::class.java)
        intent.putExtra("title", title)
        intent.putExtra("body", message)
        intent.putExtra("smallIcon", smallIcon)
        intent.putExtra("largeIcon", largeIcon)
        intent.putExtra("timeId", timeId)

        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The trigger time cut to an Int is the request code, so alarms for differing times
        // normally get distinct PendingIntents.
        pendingIntent = PendingIntent.getBroadcast(
            context,
            startTimeInMillis.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        if (alarmManager != null && pendingIntent != null) {
            Log.i("Anonymous", "startAlarm: $startTimeInMillis")
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {}
                // From M through R the alarm is inexact but may fire in Doze, and needs no special
                // permission.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> {
                    alarmManager!!.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTimeInMillis, pendingIntent!!)
                }
                // On S and later an exact alarm needs a user-granted permission; checking first
                // avoids the SecurityException, falling back to the inexact call below.
                alarmManager!!.canScheduleExactAlarms() -> {
                    alarmManager!!.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTimeInMillis, pendingIntent!!)

                }

                else -> {
                    alarmManager!!.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTimeInMillis, pendingIntent!!)

                }
            }
        }
    }

    private fun scheduleNext(
        context: Context, title: String, message: String, smallIcon: Int, largeIcon: Int, timeId: Int,
    ) {
        // reminderIndexes is read at nextTimeId, so it must be at least as long as repeatIndexes.
        // With three slots and timeId 2, nextTimeId is 3 % 3 = 0 and daysOffset is 1, so the alarm
        // lands tomorrow at reminderIndexes[0]:00.
        val nextTimeId = (timeId + 1) % CalendarConfig.repeatIndexes.size
        // When the slot index wraps around, the next alarm falls on the following day
        val daysOffset = if (nextTimeId == 0) 1 else 0
        val nextTime = DateTime().plusDays(daysOffset).withTime(
            CalendarConfig.reminderIndexes[nextTimeId], 0, 0, 0
        ).millis
        scheduleAlarm(context, title, message, nextTime, smallIcon, largeIcon, CalendarConfig.repeatIndexes[nextTimeId])
        // The next alarm is armed before posting, so a failure while posting does not break the
        // chain.
        showNotification(context, title, message, largeIcon)
    }

    override fun onReceive(context: Context, intent: Intent) {
        extras = intent.extras
        // A delivery without extras neither posts nor re-arms, which ends the chain.
        if (extras != null) {
            // nextInt(4) gives 0 to 3, so both id lists need at least four entries; sharing the
            // index keeps each title paired with its message.
            val random = Random().nextInt(4)
            val title = context.getString(DateFormatter.notifyTitleIds.get(random))
            val message = context.getString(DateFormatter.notifyContentIds.get(random))
            val smallIcon = extras!!.getInt("smallIcon")
            val largeIcon = extras!!.getInt("largeIcon")
            val timeId = extras!!.getInt("timeId")

            scheduleNext(context, title, message, smallIcon, largeIcon, timeId)
        }
    }

    companion object {
        /**
         * Arms the first tip alarm, at the next hour of CalendarConfig.reminderIndexes (tomorrow's
         * first when today's are past); each delivery then arms the one after.
         */
        fun start(context: Context) {
            val now = DateTime()
            // indexOfFirst yields -1 once every hour today has passed. For hours 9, 13, 18 at
            // 14:30, slot is 2 and the alarm is 18:00 today; at 19:00 it is tomorrow 09:00, and
            // maxOf picks slot 0.
            val slot = CalendarConfig.reminderIndexes.indexOfFirst { now.withTime(it, 0, 0, 0).isAfterNow }
            val time = if (slot >= 0) now.withTime(CalendarConfig.reminderIndexes[slot], 0, 0, 0)
            else now.plusDays(1).withTime(CalendarConfig.reminderIndexes[0], 0, 0, 0)
            BroadcastNotification().scheduleAlarm(
                context, "", "", time.millis, R.mipmap.ic_launcher, R.mipmap.ic_launcher, CalendarConfig.repeatIndexes[maxOf(slot, 0)]
            )
        }
    }
}
