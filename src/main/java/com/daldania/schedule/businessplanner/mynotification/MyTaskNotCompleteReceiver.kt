/*
 * Posts a daily reminder about unfinished tasks, and on Sundays a summary of the whole week
 * instead. The companion's start arms a repeating daily alarm whose broadcast carries
 * PARAM_ID_NOTIFY 42, and onReceive acts only on that id. Both paths query TaskRepository over a
 * range in epoch seconds and keep only items that are tasks. In the result callback they build a
 * notification that opens SplashActivity, play the configured ringtone, register the channel on
 * Android O and later, post the notification and refresh the app badge. Both paths and the channel
 * share the single CHANNEL_ID.
 */
package com.daldania.schedule.businessplanner.mynotification

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import utils.AppUtils
import utils.DateTimeUtils
import calendar.support.TaskRepository
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.myactivity.SplashActivity
import models.Task2
import badge.AppBadgeUpdater
import helpers.ContextUtils
import java.util.ArrayList
import java.util.Calendar
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

class MyTaskNotCompleteReceiver : BroadcastReceiver() {

    /**
     * Runs for each alarm broadcast and chooses the weekly summary on Sunday, otherwise the daily
     * reminder.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onReceive(context: Context, intent: Intent) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "todotaskcalendar:notificationreceiver"
        )
        // The 3000 ms timeout lets the wake lock release itself, since nothing here calls
        // release().
        wakeLock.acquire(3000)
        val now = DateTime()
        var paramIdNotify: Int = intent.getIntExtra("PARAM_ID_NOTIFY", -1)
        // Broadcasts without id 42, or without the extra (which gives -1), post nothing.
        if (paramIdNotify == 42) {
            if (now.dayOfWeek == DateTimeConstants.SUNDAY) {
                notifyWeeklyTasks(context, intent, paramIdNotify)
            } else {
                notifyTodayTasks(context, intent, paramIdNotify)
            }
        }

    }


    /**
     * Send a notification about tasks not completed up to the end of today
     *
     * @param context application context
     * @param intent  notification intention
     * @param idNotification id notification
     */
    @SuppressLint("StringFormatInvalid")
    private fun notifyTodayTasks(context: Context, intent: Intent, idNotification: Int) {
        // Notifies only when at least one task up to the end of today is still open, so nothing is
        // posted on a day with no unfinished work.
        val taskRepository = TaskRepository(context)
        // The range starts at 0 and ends at today's 23:59:59, so overdue tasks from earlier days
        // are counted too.
        val now = DateTime().withTime(23, 59, 59, 0)
        taskRepository.getTaskAll(
            fromTime = 0,
            toTime = DateTimeUtils.toSeconds(now)
        ) { allEvent ->
            val allTasks = ArrayList<Task2>()

            allEvent.forEach {
                // Items that are not tasks, and tasks already completed, are dropped, so
                // allTasks.size is the open-task count used in the body.
                if (it.isTask() && !it.isCompleted())
                    allTasks.add(it)
            }
            if (!allTasks.isEmpty()) {
                val splashIntent = Intent(context, SplashActivity::class.java)
                intent.action = Intent.ACTION_CLOSE_SYSTEM_DIALOGS
                splashIntent.putExtra("PARAM_ID_NOTIFY", idNotification)
                splashIntent.putExtra("Notification task", true)

                val builder = Notification.Builder(context)
                // The request code equals idNotification, 42 on this path, and FLAG_UPDATE_CURRENT
                // makes later calls reuse the same PendingIntent and overwrite its extras.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    idNotification,
                    splashIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )

                val text =
                    context.getString(R.string.txt_task_not_complete)
                // The open-task count is passed as a string argument to the format resource.
                val body = context.getString(R.string.txt_you_have_not_complete_task, allTasks.size.toString())

                var notification: Notification? = null
                // Badge icon type and channel id exist only from API 26, so older devices take the
                // plain builder chain. From API 29 a separate small-icon drawable is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification = builder.setSmallIcon(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        R.drawable.icon_notification_sdk_29
                    else R.drawable.icon_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                        .setContentTitle(text)
                        .setContentText(body)
                        .setStyle(
                            Notification.BigTextStyle()
                                .setBigContentTitle(text)
                                .bigText(body)
                        )
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setChannelId(CHANNEL_ID)
                        .setAutoCancel(true)
                        .setWhen(Calendar.getInstance().timeInMillis)
                        .setShowWhen(true)
                        .build()
                } else
                    notification =
                        builder.setSmallIcon(R.drawable.icon_notification)
                            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                            .setContentTitle(text)
                            .setContentText(body)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setStyle(Notification.BigTextStyle()
                                .setBigContentTitle(text)
                                .bigText(body)
                            )
                            .setContentIntent(pendingIntent)
                            .setWhen(Calendar.getInstance().timeInMillis)
                            .setShowWhen(true)
                            .setAutoCancel(true)
                            .build()
                var ringtone = AppUtils.getConfig(context).getNotificationRingtone()
                // "silent" skips ringtone playback and blanks the value later handed to the
                // channel as its sound.
                if (ringtone == "silent") {
                    ringtone = ""
                } else
                    ContextUtils.playRingtone(context, ringtone)
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Recreating an existing channel id only updates its name and description, so
                    // bypass-DND, lights, vibration and sound keep the values set the first time
                    // the channel was created.
                    val notificationChannel = NotificationChannel(
                        CHANNEL_ID,
                        "Notification task",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notificationChannel.setBypassDnd(true)
                    notificationChannel.enableLights(true)
                    notificationChannel.enableVibration(AppUtils.getConfig(context).isVibrateEnabled())
                    notificationChannel.setSound(Uri.parse(ringtone), notificationChannel.audioAttributes)
                    manager.createNotificationChannel(notificationChannel)
                }
                // The millisecond clock is truncated to an Int, so each post usually gets a new id
                // and stacks next to earlier reminders instead of replacing them.
                manager.notify(System.currentTimeMillis().toInt(), notification)
            }
            // Runs after every query, even when there were no open tasks and nothing was posted.
            AppBadgeUpdater.update(context)
        }
    }


    /**
     * Send a notification summarizing the tasks of this week
     *
     * @param context application context
     * @param intent  notification intention
     * @param idNotification id notification
     */
    private fun notifyWeeklyTasks(context: Context, intent: Intent, idNotification: Int) {
        val now = DateTime()
        // Joda numbers Monday as 1, so this steps back to Monday 00:00 of the current week. On a
        // Sunday dayOfWeek is 7, giving a move of 6 days back.
        val from = now.plusDays((now.dayOfWeek - 1) * -1).withTime(0, 0, 0, 0)
        val fromTime = DateTimeUtils.toSeconds(from)
        // Adds 604800 seconds, so the window ends at the following Monday 00:00.
        val toTime = fromTime + 7 * 24 * 60 * 60
        val taskRepository = TaskRepository(context)
        taskRepository.getTaskAll(fromTime, toTime) {
            val allTasks = ArrayList<Task2>()
            it.forEach {
                // Completed tasks are kept here because the summary reports totals as well as open
                // counts.
                if (it.isTask())
                    allTasks.add(it)
            }
            // An empty week posts nothing and, unlike the daily path, skips the badge update.
            if (!allTasks.isEmpty()) {
                // The completed count below is the total minus this list. For example, 5 tasks
                // with 2 open give "5 … , 3 … , 2 …".
                val allTasksIncomplete = allTasks.filter { !it.isCompleted() }
                val splashIntent = Intent(context, SplashActivity::class.java)
                intent.action = Intent.ACTION_CLOSE_SYSTEM_DIALOGS
                splashIntent.putExtra("PARAM_ID_NOTIFY", idNotification)
                splashIntent.putExtra("Notification task", true)
                val builder = Notification.Builder(context)
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    idNotification,
                    splashIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                val text =
                    context.getString(R.string.txt_all_task_in_week)
                // Joins localized labels with counts in the order total, completed, not completed.
                val bodyNotification =
                    context.getString(R.string.txt_all) + ": " + allTasks.size + " " +
                            context.getString(R.string.txt_task) + ", " +
                            (allTasks.size - allTasksIncomplete.size) + " " +
                            context.getString(R.string.txt_task_complete) + ", " +
                            allTasksIncomplete.size + " " +
                            context.getString(R.string.txt_task_not_complete)
                var notification: Notification? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notification = builder.setSmallIcon(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            R.drawable.icon_notification_sdk_29
                        else
                            R.drawable.icon_notification
                    )
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                        .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                        .setContentTitle(text).setContentText(bodyNotification)
                        .setStyle(Notification.BigTextStyle().setBigContentTitle(text).bigText(bodyNotification))
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setChannelId(CHANNEL_ID)
                        .setAutoCancel(true)
                        .setWhen(Calendar.getInstance().timeInMillis)
                        .setShowWhen(true)
                        .build()
                } else
                    notification =
                        builder.setSmallIcon(R.drawable.icon_notification)
                            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
                            .setContentTitle(text).setContentText(bodyNotification).setPriority(Notification.PRIORITY_MAX)
                            .setStyle(Notification.BigTextStyle().setBigContentTitle(text).bigText(bodyNotification))
                            .setContentIntent(pendingIntent)
                            .setWhen(Calendar.getInstance().timeInMillis)
                            .setShowWhen(true)
                            .setAutoCancel(true)
                            .build()
                var ringtone = AppUtils.getConfig(context).getNotificationRingtone()
                if (ringtone == "silent") {
                    ringtone = ""
                } else
                    ContextUtils.playRingtone(context, ringtone)
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        CHANNEL_ID,
                        "Notification task",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )

                    notificationChannel.setBypassDnd(true)
                    notificationChannel.enableLights(true)
                    notificationChannel.enableVibration(AppUtils.getConfig(context).isVibrateEnabled())

                    notificationChannel.setSound(Uri.parse(ringtone), notificationChannel.audioAttributes)
                    manager.createNotificationChannel(notificationChannel)
                }
                // Uses the same truncated-clock id scheme as the daily path, so weekly summaries
                // also accumulate.
                manager.notify(System.currentTimeMillis().toInt(), notification)
                AppBadgeUpdater.update(context)
            }
        }
    }

    companion object {
        /**
         * Used by both builders and by channel creation. These must match, or API 26+
         * notifications go to a channel that was never registered.
         */
        private const val CHANNEL_ID = "CHANNEL NOTIFICATION TASK"

        /** The hour of the daily unfinished-tasks notice. */
        private const val NOTIFY_HOUR = 21

        /** Arms the daily notice (PARAM_ID_NOTIFY 42) at NOTIFY_HOUR, from today's if it is still ahead. */
        fun start(context: Context) {
            val intent = Intent(context, MyTaskNotCompleteReceiver::class.java).putExtra("PARAM_ID_NOTIFY", 42)
            // Request code 42 and FLAG_UPDATE_CURRENT make repeated calls resolve to the one
            // PendingIntent that onReceive's id check expects.
            val pendingIntent = PendingIntent.getBroadcast(context, 42, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            var first = DateTime().withTime(NOTIFY_HOUR, 0, 0, 0)
            // At 22:30 today's 21:00 has passed, so the first alarm is tomorrow at 21:00. At 20:00
            // it fires today at 21:00. Being inexact, delivery may drift from these times.
            if (!first.isAfterNow) first = first.plusDays(1)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .setInexactRepeating(AlarmManager.RTC_WAKEUP, first.millis, AlarmManager.INTERVAL_DAY, pendingIntent)
        }
    }

}
