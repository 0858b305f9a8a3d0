/*
 * Checks the day-code and timestamp helpers against one fixed local date-time. Day codes are the
 * yyyyMMdd text of the local day, members without "Millis" in their name work in whole seconds,
 * and the Millis members return milliseconds. The last test builds a new-event start from a day
 * code through a Context extension and checks that it falls on the next full hour.
 */
package calendar.support

import org.robolectric.RuntimeEnvironment
import android.content.Context
import extensions.toTimestamp
import helpers.DateTimeUtils
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateFormatterTest {
    private val noon = DateTime(2026, 3, 5, 12, 30, 15)
    /**
     * Seconds since the epoch, the unit the seconds-based members take and return.
     */
    private val noonSeconds = noon.millis / 1000

    @Test
    fun dayCodesAreYearMonthDayOfTheLocalDay() {
        assertEquals("20260305", DateFormatter.toDayCode(noon))
        assertEquals("20260305", DateFormatter.dayCodeOf(noonSeconds))
        assertEquals(DateTime(2026, 3, 5, 0, 0), DateFormatter.parseDayCode("20260305"))
        assertEquals("202603", extensions.DayCodeUtils.normalize("20260305"))
    }

    @Test
    fun timestampsAreSecondsAndMillisMembersAreMillis() {
        val start = DateTime(2026, 3, 5, 0, 0)
        // The seconds value drops sub-second precision, so the round trip is compared with
        // milliseconds set to zero.
        assertEquals(noon.withMillisOfSecond(0), DateFormatter.toDateTime(noonSeconds))
        assertEquals(start.millis / 1000, DateFormatter.dayStartTimestamp(noon))
        // The day end in seconds is one second before the next local midnight, while dayEndMillis
        // below is one millisecond before it.
        assertEquals(start.plusDays(1).millis / 1000 - 1, DateFormatter.dayEndTimestamp(noon))
        assertEquals(start.millis, DateFormatter.dayStartMillis(DateFormatter.dayOf(noonSeconds)))
        assertEquals(start.plusDays(1).millis - 1, DateFormatter.dayEndMillis(noon))
        assertEquals(DateFormatter.dayStartTimestamp(noon), DateFormatter.startOf(noon))
        assertEquals(noon.millis / 1000, DateTimeUtils.toSeconds(noon))
        assertEquals(noon.millis, DateTimeUtils.toMillis(noon))
    }

    @Test
    fun newEventStartIsTheNextFullHourOnThatDay() {
        val context = RuntimeEnvironment.getApplication() as Context
        val start = DateFormatter.toDateTime(context.toTimestamp("20260305", true))
        // Stepping back one hour still falls on the asked day, so the start is between 01:00 on
        // that day and the following midnight.
        assertEquals("20260305", DateFormatter.toDayCode(start.minusHours(1)))
        // The modulo keeps the expected hour in 0..23, so a run at 23:xx expects 0; the hour is
        // taken from the current clock, not from the day code.
        assertEquals((DateTime.now().hourOfDay + 1) % 24, start.hourOfDay)
        assertEquals(0, start.minuteOfHour)
    }
}
