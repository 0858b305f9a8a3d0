/*
 * Keeps calendar settings, selection state and resource lookup tables in one Kotlin object, so
 * every screen that uses it reads and writes the same single instance. The vars hold the last
 * assigned selection and view position until code reassigns them. The resource lists are read by
 * position: several parallel lists share one index, and the size tables repeat their first entry
 * so a 1-based level works directly as an index. Small helpers pick the editor activity class,
 * give the current time in whole seconds and test day positions for highlighting.
 */
package calendar.support

import com.daldania.schedule.businessplanner.R
import com.daldania.schedule.businessplanner.models.Attendee
import com.daldania.schedule.businessplanner.myactivity.CustomEventActivity
import com.daldania.schedule.businessplanner.myactivity.CustomTaskActivity
import org.joda.time.DateTime

/**
 * Shared calendar-wide data and helpers.
 */
object CalendarConfig {
  var timestamp: Long = 0
  var monthIndex: Int = 0
  /**
   * Starts at -1, which lies outside the index range of every list here, so it matches no real
   * position until assigned.
   */
  var selectedIndex: Int = -1
  /**
   * LinkedHashMap keeps the insertion order written here, so iteration yields this exact sequence
   * rather than hash order. Keys are two-letter codes and values are bare .ics file names, and
   * looking up an unlisted code returns null.
   */
  val holidayFiles: LinkedHashMap<String, String> = linkedMapOf(
      "DZ" to "algeria.ics", "AR" to "argentina.ics", "AU" to "australia.ics",
      "BE" to "belgium.ics", "BO" to "bolivia.ics", "BR" to "brazil.ics",
      "BG" to "bulgaria.ics", "CA" to "canada.ics", "CN" to "china.ics",
      "CO" to "colombia.ics", "CZ" to "czech.ics", "DK" to "denmark.ics",
      "DE" to "germany.ics", "EE" to "estonia.ics", "ES" to "spain.ics",
      "IE" to "ireland.ics", "FR" to "france.ics", "LI" to "liechtenstein.ics",
      "GR" to "greece.ics", "HR" to "croatia.ics", "IN" to "india.ics",
      "ID" to "indonesia.ics", "IS" to "iceland.ics", "IL" to "israel.ics",
      "IT" to "italy.ics", "KZ" to "kazakhstan.ics", "MC" to "morocco.ics",
      "LV" to "latvia.ics", "LT" to "lithuania.ics", "LU" to "luxembourg.ics",
      "MK" to "macedonia.ics", "MY" to "malaysia.ics", "HU" to "hungary.ics",
      "MX" to "mexico.ics", "NL" to "netherlands.ics", "NI" to "nicaragua.ics",
      "JA" to "japan.ics", "NG" to "nigeria.ics", "NO" to "norway.ics",
      "AT" to "austria.ics", "PK" to "pakistan.ics", "PL" to "poland.ics",
      "PT" to "portugal.ics", "RU" to "russia.ics", "CR" to "costarica.ics",
      "UY" to "uruguay.ics", "HT" to "haiti.ics", "RO" to "romania.ics",
      "CH" to "switzerland.ics", "SG" to "singapore.ics", "KO" to "southkorea.ics",
      "RS" to "serbia.ics", "SI" to "slovenia.ics", "CS" to "slovakia.ics",
      "ZA" to "southafrica.ics", "LK" to "srilanka.ics", "FI" to "finland.ics",
      "SE" to "sweden.ics", "TW" to "taiwan.ics", "TH" to "thailand.ics",
      "TR" to "turkey.ics", "UK" to "ukraine.ics", "GB" to "unitedkingdom.ics",
      "US" to "unitedstates.ics", "VN" to "vietnam.ics")
  /**
   * Holds 32 entries: index 0 is the unnumbered icon and index n for 1..31 is icon_today_vector_n,
   * so 9 selects icon_today_vector_9.
   */
  val todayIcons: ArrayList<Int> = arrayListOf(
      R.drawable.icon_today_vector, R.drawable.icon_today_vector_1,
      R.drawable.icon_today_vector_2, R.drawable.icon_today_vector_3,
      R.drawable.icon_today_vector_4, R.drawable.icon_today_vector_5,
      R.drawable.icon_today_vector_6, R.drawable.icon_today_vector_7,
      R.drawable.icon_today_vector_8, R.drawable.icon_today_vector_9,
      R.drawable.icon_today_vector_10, R.drawable.icon_today_vector_11,
      R.drawable.icon_today_vector_12, R.drawable.icon_today_vector_13,
      R.drawable.icon_today_vector_14, R.drawable.icon_today_vector_15,
      R.drawable.icon_today_vector_16, R.drawable.icon_today_vector_17,
      R.drawable.icon_today_vector_18, R.drawable.icon_today_vector_19,
      R.drawable.icon_today_vector_20, R.drawable.icon_today_vector_21,
      R.drawable.icon_today_vector_22, R.drawable.icon_today_vector_23,
      R.drawable.icon_today_vector_24, R.drawable.icon_today_vector_25,
      R.drawable.icon_today_vector_26, R.drawable.icon_today_vector_27,
      R.drawable.icon_today_vector_28, R.drawable.icon_today_vector_29,
      R.drawable.icon_today_vector_30, R.drawable.icon_today_vector_31)
  /**
   * Holds twelve colors in order, so index 0 is color_month_1 and index 11 is color_month_12; a
   * 1-based month number needs 1 subtracted first.
   */
  private val monthColors: ArrayList<Int> = arrayListOf(
      R.color.color_month_1, R.color.color_month_2, R.color.color_month_3,
      R.color.color_month_4, R.color.color_month_5, R.color.color_month_6,
      R.color.color_month_7, R.color.color_month_8, R.color.color_month_9,
      R.color.color_month_10, R.color.color_month_11, R.color.color_month_12)
  /**
   * Holds seventeen entries with size_1 at both index 0 and 1, so index n gives size_n for 1..16
   * and 0 falls back to size_1; index 17 throws IndexOutOfBoundsException. The title and height
   * tables below use the same layout.
   */
  val monthEventFontSizes: ArrayList<Int> = arrayListOf(
      R.dimen.month_event_font_size_1, R.dimen.month_event_font_size_1,
      R.dimen.month_event_font_size_2, R.dimen.month_event_font_size_3,
      R.dimen.month_event_font_size_4, R.dimen.month_event_font_size_5,
      R.dimen.month_event_font_size_6, R.dimen.month_event_font_size_7,
      R.dimen.month_event_font_size_8, R.dimen.month_event_font_size_9,
      R.dimen.month_event_font_size_10, R.dimen.month_event_font_size_11,
      R.dimen.month_event_font_size_12, R.dimen.month_event_font_size_13,
      R.dimen.month_event_font_size_14, R.dimen.month_event_font_size_15,
      R.dimen.month_event_font_size_16)
  val monthTitleFontSizes: ArrayList<Int> = arrayListOf(
      R.dimen.month_title_font_size_1, R.dimen.month_title_font_size_1,
      R.dimen.month_title_font_size_2, R.dimen.month_title_font_size_3,
      R.dimen.month_title_font_size_4, R.dimen.month_title_font_size_5,
      R.dimen.month_title_font_size_6, R.dimen.month_title_font_size_7,
      R.dimen.month_title_font_size_8, R.dimen.month_title_font_size_9,
      R.dimen.month_title_font_size_10, R.dimen.month_title_font_size_11,
      R.dimen.month_title_font_size_12, R.dimen.month_title_font_size_13,
      R.dimen.month_title_font_size_14, R.dimen.month_title_font_size_15,
      R.dimen.month_title_font_size_16)
  val monthEventHeightSizes: ArrayList<Int> = arrayListOf(
      R.dimen.month_event_height_size_1, R.dimen.month_event_height_size_1,
      R.dimen.month_event_height_size_2, R.dimen.month_event_height_size_3,
      R.dimen.month_event_height_size_4, R.dimen.month_event_height_size_5,
      R.dimen.month_event_height_size_6, R.dimen.month_event_height_size_7,
      R.dimen.month_event_height_size_8, R.dimen.month_event_height_size_9,
      R.dimen.month_event_height_size_10, R.dimen.month_event_height_size_11,
      R.dimen.month_event_height_size_12, R.dimen.month_event_height_size_13,
      R.dimen.month_event_height_size_14, R.dimen.month_event_height_size_15,
      R.dimen.month_event_height_size_16)
  /**
   * The three priority lists are parallel: one index selects the label, flag color and flag icon
   * together, in the order none, low, normal, high, so reordering one list alone mismatches them.
   */
  val priorityTextIds: ArrayList<Int> = arrayListOf(R.string.txt_none, R.string.txt_low, R.string.txt_normal, R.string.txt_high)
  val priorityColors: ArrayList<Int> = arrayListOf(R.color.color_flag_none, R.color.color_flag_low, R.color.color_flag_normal, R.color.color_flag_high)
  val priorityIcons: ArrayList<Int> = arrayListOf(R.drawable.ic_flag_none, R.drawable.ic_flag_low, R.drawable.ic_flag_normal, R.drawable.ic_flag_high)
  /**
   * Each value equals its own index, so a stored priority 0..3 indexes the lists above directly;
   * for example, 2 selects the normal label, color and icon.
   */
  private val priorityValues: ArrayList<Int> = arrayListOf(0, 1, 2, 3)
  /**
   * Holds ten layouts with repeats: indexes 0, 1 and 9 all give style_1, and 7 and 8 both give
   * style_7.
   */
  val layoutStyles: Array<Int> = arrayOf(R.layout.layout_adsnative_google_high_style_1, R.layout.layout_adsnative_google_high_style_1,
      R.layout.layout_adsnative_google_high_style_2, R.layout.layout_adsnative_google_high_style_3,
      R.layout.layout_adsnative_google_high_style_4, R.layout.layout_adsnative_google_high_style_5,
      R.layout.layout_adsnative_google_high_style_6, R.layout.layout_adsnative_google_high_style_7,
      R.layout.layout_adsnative_google_high_style_7, R.layout.layout_adsnative_google_high_style_1)
  val backgroundStyles: Array<Int> = arrayOf(R.drawable.bg_done_language_none, R.drawable.bg_done_language_none,
      R.drawable.bg_done_language_fill, R.drawable.bg_done_language_stroke,
      R.drawable.bg_done_language_fill, R.drawable.bg_done_language_fill,
      R.drawable.bg_done_language_none, R.drawable.bg_done_language_none,
      R.drawable.bg_done_language_none, R.drawable.bg_done_language_none)
  /**
   * The val fixes only the reference; the contents stay mutable and shared, so entries one caller
   * adds remain visible to all until removed.
   */
  val attendees: ArrayList<Attendee> = ArrayList()
  val repeatTypeIndexes: Array<Int> = arrayOf(0, 1, 6, 7, 8, 9)
  val repeatIndexes: Array<Int> = arrayOf(0, 1, 2, 3, 4)
  val reminderIndexes: Array<Int> = arrayOf(7, 10, 14, 17, 20)
  /**
   * Created when the object is first accessed, so it holds that moment in the default time zone
   * and does not advance by itself.
   */
  var selectedDate: DateTime = DateTime()
  var viewMode = 1
  var weekOffset = 0
  /**
   * Returns a Class rather than an instance, giving the task editor when isTask is true and the
   * event editor otherwise.
   */
  fun getEditorClass(isTask: Boolean): Class<*> = if (isTask) CustomTaskActivity::class.java else CustomEventActivity::class.java

  /**
   * Integer division truncates, so 12_999 ms gives 12 s, not 13.
   */
  fun nowSeconds() = (System.currentTimeMillis() / 1000L)
  // True for the weekend positions across two consecutive weeks.
  fun isHighlightedDay(dayIndex: Int, weekStartsSunday: Boolean) = if (weekStartsSunday) (dayIndex == 0 || dayIndex == 6 || dayIndex == 7 || dayIndex == 13) else (dayIndex == 5 || dayIndex == 6 || dayIndex == 12 || dayIndex == 13)
}
