/*
 * Converts between second-based timestamps, Joda DateTime values and yyyyMMdd day codes in the
 * default time zone, and formats dates and times for display. Day bounds always come from
 * withTimeAtStartOfDay, so a day's start and end follow the zone's real midnight. Many members are
 * other names for one conversion and give identical results. The time formatters read the device's
 * 12/24 hour setting at each call.
 */
package calendar.support

import android.content.Context
import android.text.format.DateFormat
import com.daldania.schedule.businessplanner.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Dates and day codes. A day code is the day as "yyyyMMdd" in the local time zone; a timestamp
 * (ts) is seconds since the epoch, as the store keeps it; members named ...Millis use milliseconds.
 * Formatter is this object under another name.
 */
object DateFormatter {
    const val DAY_CODE_PATTERN = "yyyyMMdd"

    /** Notification title and body texts; the same index picks a matching pair. */
    val notifyTitleIds = listOf(R.string.notify_title_1, R.string.notify_title_2, R.string.notify_title_3, R.string.notify_title_4)
    val notifyContentIds = listOf(R.string.notify_content_1, R.string.notify_content_2, R.string.notify_content_3, R.string.notify_content_4)

    // Timestamps (seconds) to dates.
    fun toDateTime(ts: Long): DateTime = DateTime(ts * 1000L)
    /**
     * at, dateFromTimestamp, getDateTimeFromTS and getDateFromTS all call toDateTime and give the
     * same result.
     */
    fun at(ts: Long) = toDateTime(ts)
    fun dateFromTimestamp(ts: Long) = toDateTime(ts)
    fun getDateTimeFromTS(ts: Long) = toDateTime(ts)
    fun getDateFromTS(ts: Long) = toDateTime(ts)

    /** The start of the day that holds ts (seconds). */
    fun dayOf(ts: Long): DateTime = toDateTime(ts).withTimeAtStartOfDay()

    /**
     * now() is in the default zone, so todayCode follows the device's time zone.
     */
    fun today(): DateTime = DateTime.now()
    fun getToday() = today()

    // Bounds of the day that holds a date.
    fun dayStartTimestamp(day: DateTime): Long = day.withTimeAtStartOfDay().millis / 1000L
    /**
     * The end is the next day's start minus one second, so start and end bracket the day
     * inclusively. A 24-hour day ends 86399 seconds after it starts, and a 23- or 25-hour day
     * around a clock change keeps its real length.
     */
    fun dayEndTimestamp(day: DateTime): Long = day.withTimeAtStartOfDay().plusDays(1).millis / 1000L - 1L
    fun dayStartMillis(day: DateTime): Long = day.withTimeAtStartOfDay().millis
    /**
     * The millisecond end is one millisecond before the next day's start.
     */
    fun dayEndMillis(day: DateTime): Long = day.withTimeAtStartOfDay().plusDays(1).millis - 1L
    fun startOf(day: DateTime) = dayStartTimestamp(day)
    fun endOf(day: DateTime) = dayEndTimestamp(day)

    // Day codes.
    fun toDayCode(dateTime: DateTime): String = dateTime.toString(DAY_CODE_PATTERN)
    fun formatDayCode(dateTime: DateTime) = toDayCode(dateTime)
    fun getDayCode(dateTime: DateTime) = toDayCode(dateTime)
    fun getDayCodeFromDateTime(dateTime: DateTime) = toDayCode(dateTime)
    fun dayCodeOf(ts: Long) = toDayCode(toDateTime(ts))
    fun getDayKey(ts: Long) = dayCodeOf(ts)
    fun todayCode() = toDayCode(today())
    fun todayDayCode() = todayCode()
    val todayKey: String get() = todayCode()

    /** The start of the day a day code names. */
    fun parseDayCode(dayCode: String): DateTime =
        DateTimeFormat.forPattern(DAY_CODE_PATTERN).parseDateTime(dayCode).withTimeAtStartOfDay()
    fun getDateTimeFromCode(dayCode: String) = parseDayCode(dayCode)

    // Text for the screen.
    fun formatDate(dateTime: DateTime): String = DateTimeFormat.mediumDate().print(dateTime)

    /** The day key (day code) of ts, as dismissed occurrences are recorded. */
    fun formatDate(ts: Long): String = dayCodeOf(ts)

    /**
     * The date and time are joined with a comma, and the time follows the device's 12/24 hour
     * choice.
     */
    fun formatDate(context: Context, ts: Long): String =
        formatDate(toDateTime(ts)) + ", " + formatTime(context, ts)

    /**
     * Gives the day of month without a leading zero and the short month name, in the default
     * locale.
     */
    fun formatDayLabel(dayCode: String): String = DateTimeFormat.forPattern("d MMM").print(parseDayCode(dayCode))

    /**
     * The device setting, not the stored one, picks 24-hour "HH:mm" or 12-hour "h:mm a".
     */
    fun formatTime(context: Context, dateTime: DateTime): String =
        dateTime.toString(if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a")
    fun formatTime(context: Context, ts: Long) = formatTime(context, toDateTime(ts))
    fun formatHour(context: Context, dateTime: DateTime) = formatTime(context, dateTime)

    /** The hour alone ("08" or "8"), for labels the caller completes with ":00". */
    fun getHourLabel(context: Context, dateTime: DateTime): String =
        dateTime.toString(if (DateFormat.is24HourFormat(context)) "HH" else "h")
}
