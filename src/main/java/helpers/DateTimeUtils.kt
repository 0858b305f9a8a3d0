/*
 * Converts Joda DateTime values to epoch numbers; seconds truncate, so 1999 ms gives 1 s.
 */
package helpers

import org.joda.time.DateTime

/** A DateTime as a timestamp: toSeconds/toTimestamp in seconds (the store's unit), toMillis in milliseconds. */
object DateTimeUtils {
    fun toSeconds(dateTime: DateTime): Long = dateTime.millis / 1000L
    fun toTimestamp(dateTime: DateTime) = toSeconds(dateTime)
    fun toMillis(dateTime: DateTime): Long = dateTime.millis
}
