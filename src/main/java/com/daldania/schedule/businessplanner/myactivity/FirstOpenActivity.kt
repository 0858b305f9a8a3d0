/*
 * Routes each launch to a screen chosen from the launching intent, after clearing data held by the
 * application instance. Checks run in a fixed order: a day_code extra, an event_id extra, the two
 * shortcut actions, then the splash screen by default, and the activity always finishes itself
 * afterwards.
 */
package com.daldania.schedule.businessplanner.myactivity

import android.content.Intent
import android.os.Bundle
import b9.AppUtils
import com.daldania.schedule.businessplanner.MyApplication
import org.joda.time.DateTime
import calendar.support.DateFormatter
import r8.RoutingActivity

class FirstOpenActivity : RoutingActivity() {

    override fun routeToStartScreen() {

        MyApplication.instance!!.clearDataBeforeInitSplash()

        val bundle = intent.extras
        // A day_code extra takes priority over event_id when both are present, and view_to_open
        // defaults to 6 when absent.
        if (bundle != null && bundle.containsKey("day_code")) {

            Intent(this, SplashActivity::class.java).apply {
                putExtra("day_code", intent.getStringExtra("day_code"))
                putExtra("view_to_open", intent.getIntExtra("view_to_open", 6))
                startActivity(this)
            }
        } else if (bundle != null && bundle.containsKey("event_id")) {
            // Passes every extra, including event_id, through to the task screen.
            startActivity(Intent(this, CustomTaskActivity::class.java).putExtras(bundle))
        } else if (intent.action == "shortcut_new_event") {
            // Today's day code becomes the start timestamp, so the new event or task opens on the
            // current day.
            val dayCode = DateFormatter.formatDayCode(DateTime())
            val newEventIntent = Intent(this, CustomEventActivity::class.java).apply {
                putExtra("new_event_start_ts", AppUtils.toTimestamp(this@FirstOpenActivity, dayCode))
            }
            startActivity(newEventIntent)
        } else if (intent.action == "shortcut_new_task") {
            val dayCode = DateFormatter.formatDayCode(DateTime())
            val newTaskIntent = Intent(this, CustomTaskActivity::class.java).apply {
                putExtra("new_event_start_ts", AppUtils.toTimestamp(this@FirstOpenActivity, dayCode))
            }
            startActivity(newTaskIntent)
        } else {
            startActivity(Intent(this, SplashActivity::class.java))
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher relaunch while the app's task already exists lands here on top of it, and
        // finishing returns the user to the existing screen.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action
        ) {
            finish()
        }
    }
}
