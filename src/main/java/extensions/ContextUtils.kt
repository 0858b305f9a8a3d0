/*
 * Gathers helpers that need a Context: screen and system bar sizes, toasts that can be asked for
 * from any thread, and texts for reminder lengths and weekly repeats. The texts are built from
 * plural resources and the locale's weekday names. getFormattedMinutes is the shared duration
 * formatter, used by formatReminder and by the duration pickers.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.media.RingtoneManager
import android.net.Uri
import android.widget.Toast
import com.daldania.schedule.businessplanner.R
import java.text.DateFormatSymbols
import java.util.Locale

/** Context-level helpers: screen size, toasts, reminder and repeat texts, ringtone. */
object ContextUtils {
    /** The app's stored launch intent (its entry screen), or null when the package declares none. */
    fun getStoredIntent(context: Context): Intent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)

    /** Screen width (x) and height (y) in pixels. */
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    fun screenSize(context: Context) = getScreenSize(context)

    /** The context whose window holds the activity's views. */
    fun getWindowContext(activity: Activity): Context = activity.window.context

    /** Height of the navigation bar in dp (0 when there is none). */
    fun navigationBarHeight(context: Context): Int {
        val res = context.resources
        // The platform dimension is looked up by name; an id of 0 means the device defines none,
        // and the height is then 0.
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        val px = if (id > 0) res.getDimensionPixelSize(id) else 0
        // Pixels divided by density, then truncated: 126 px at density 3.0 gives 42.
        return (px / res.displayMetrics.density).toInt()
    }

    /** Shown from the main thread, whichever thread asks. */
    fun toast(context: Context, messageId: Int) {
        val show = { Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show() }
        // A Toast needs a Looper thread, so off the main thread the show is posted to the main
        // looper rather than run directly.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) show() else android.os.Handler(android.os.Looper.getMainLooper()).post(show)
    }

    /** "15 minutes", "2 hours", "1 day": the largest whole unit. */
    fun getFormattedMinutes(context: Context, minutes: Int): String {
        val res = context.resources
        return when {
            // Days are tried before hours so the largest unit wins: 2880 gives 2 days, 120 gives 2
            // hours, and 90 gives 90 minutes; 0 skips both and reads as 0 minutes.
            minutes != 0 && minutes % 1440 == 0 -> res.getQuantityString(R.plurals.utils_days, minutes / 1440, minutes / 1440)
            minutes != 0 && minutes % 60 == 0 -> res.getQuantityString(R.plurals.utils_hours, minutes / 60, minutes / 60)
            else -> res.getQuantityString(R.plurals.utils_minutes, minutes, minutes)
        }
    }

    /** The text of a reminder set minutes before the start. */
    fun formatReminder(context: Context, minutes: Int): String =
        if (minutes == 0) context.getString(R.string.utils_at_start)
        else context.getString(R.string.utils_before, getFormattedMinutes(context, minutes))

    /**
     * The weekdays of a weekly repeat, as " (Mon, Wed)". days is a bit mask: 1 Monday, 2 Tuesday,
     * 4 Wednesday ... 64 Sunday; an empty mask gives "".
     */
    fun getRepeatName(context: Context, days: Int): String {
        // shortWeekdays is indexed by the Calendar constants, Sunday at 1 through Saturday at 7.
        val names = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays
        // Calendar weekday indexes of bits 0..6 (Monday first).
        val order = intArrayOf(2, 3, 4, 5, 6, 7, 1)
        // Example: days 5 sets bits 0 and 2, so order[0] = 2 and order[2] = 4 pick Monday and
        // Wednesday; bits above 6 are ignored.
        val picked = (0 until 7).filter { days and (1 shl it) != 0 }.map { names[order[it]] }
        return if (picked.isEmpty()) "" else " (" + picked.joinToString(", ") + ")"
    }

    /** Plays the sound at uri once; an empty uri plays the default notification sound. */
    fun playRingtone(context: Context, uri: String) {
        val sound = if (uri.isEmpty()) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else Uri.parse(uri)
        // getRingtone may return null, and then nothing plays.
        RingtoneManager.getRingtone(context, sound)?.play()
    }
}
