/*
 * Collects screen helpers: the status bar height, banner loading, and sharing events as plain
 * text. shareEvents queries the events on the background executor, then returns to the main thread
 * to start a share chooser.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import calendar.support.DateFormatter
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.mydatabases.EventsDatabase
import executors.AppExecutors

object AdLoader {
    fun getStatusBarHeight(context: Context): Int {
        // The platform dimension is found by name and is 0 when the device defines none; the
        // result stays in pixels, unlike navigationBarHeight in ContextUtils, which returns dp.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    fun statusBarHeight(context: Context) = getStatusBarHeight(context)

    /** Loads the screen's banner ad into adContainer. */
    fun loadBanner(activity: Activity, adManager: AdManager, adContainer: OneBannerContainer) {
        // Calls the two-argument top-level loadBanner in package helpers, not this method again.
        loadBanner(adManager, adContainer)
    }

    /** Sends the events with these ids (title, start and end, location) as text to an app the user picks. */
    fun shareEvents(activity: Activity, ids: List<Long>) {
        AppExecutors.runInBackground {
            val events = EventsDatabase.getDatabase(activity).getOccurrenceDao().getEvents(ids)
            // Events are separated by a blank line; within one, the title, "start - end" and a
            // non-empty location each take a line, and a null title or location is left out.
            val text = events.joinToString("\n\n") { event ->
                listOfNotNull(
                    event.title,
                    DateFormatter.formatDate(activity, event.startTS) + " - " + DateFormatter.formatDate(activity, event.endTS),
                    event.location?.takeIf { it.isNotEmpty() }
                ).joinToString("\n")
            }
            activity.runOnUiThread {
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.utils_share_events)))
            }
        }
    }
}
