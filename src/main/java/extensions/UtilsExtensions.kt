/*
 * Offers extension and top-level forms of the helper objects, so callers can write view.hide() or
 * context.queryCursor(...) without naming an object. Most forward unchanged; queryCursor and
 * toTimestamp hold their own logic.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import calendar.support.DateFormatter
import com.core.adslib.sdk.AdManager
import com.core.adslib.sdk.viewcustom.OneBannerContainer
import drawables.DrawableUtils
import helpers.AdLoader
import org.joda.time.DateTime

fun View.show() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
fun View.showIf(visible: Boolean) = ViewUtils.setVisible(this, visible)
/**
 * hideIf(true) gives GONE and hideIf(false) gives VISIBLE.
 */
fun View.hideIf(hidden: Boolean) = ViewUtils.hideIf(this, hidden)

/** Takes the view out of the layout (GONE), as a dragged or cancelled highlight is. */
fun View.resetView() = ViewUtils.hide(this)

fun View.runWhenLaidOut(callback: () -> Unit) = ViewUtils.onGlobalLayout(this, callback)

/** A day code ("yyyyMMdd") or a counter text ("+3") as a number. */
fun CharSequence.toDayNumber(): Int = toString().trim().toInt()

fun Drawable?.applyColorFilter(color: Int) = DrawableUtils.applyColorFilter(this, color)
fun tintDrawable(drawable: Drawable?, color: Int) = DrawableUtils.tintDrawable(drawable, color)

fun hideKeyboard(activity: Activity) = DialogUtils.hideKeyboard(activity)

fun showToast(context: Context, messageId: Int) = ContextUtils.toast(context, messageId)

/** Runs the query and calls callback once per row, with the cursor on that row. */
fun Context.queryCursor(
    uri: Uri,
    projection: Array<String>,
    selection: String? = null,
    selectionArgs: Array<String>? = null,
    sortOrder: String? = null,
    callback: (cursor: Cursor) -> Unit
) {
    // use closes the cursor after the loop, also when callback throws; with a null cursor,
    // callback never runs.
    contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)?.use { cursor ->
        while (cursor.moveToNext()) {
            // callback must read the row before returning, because the cursor then moves to the
            // next one.
            callback(cursor)
        }
    }
}

fun DateTime.toMillis(): Long = millis

/**
 * The start (seconds) for a new event on the day dayCode names: the next full hour from now.
 * When that hour falls on the next day, the day of dayCode is kept unless allowChangingDay.
 */
fun Context.toTimestamp(dayCode: String, allowChangingDay: Boolean): Long {
    // The day comes from dayCode and the hour from now; the remaining fields are those
    // parseDayCode gives.
    val dateTime = DateFormatter.parseDayCode(dayCode).withHourOfDay(DateTime.now().hourOfDay)
    var newDateTime = dateTime.plusHours(1)
    // Example: when the current hour is 23, adding one gives hour 0 of the next day; without
    // allowChangingDay a day is taken back, so the start is hour 0 of dayCode's own day.
    if (!allowChangingDay && newDateTime.dayOfMonth != dateTime.dayOfMonth) {
        newDateTime = newDateTime.minusDays(1)
    }
    // Joda milliseconds to Unix seconds, dropping the remainder.
    return newDateTime.millis / 1000L
}

fun loadBanner(activity: Activity, adManager: AdManager, adContainer: OneBannerContainer) =
    AdLoader.loadBanner(activity, adManager, adContainer)

/**
 * The two-argument form calls the top-level loadBanner in package helpers, which
 * AdLoader.loadBanner reaches as well.
 */
fun loadBanner(adManager: AdManager, adContainer: OneBannerContainer) = helpers.loadBanner(adManager, adContainer)
