package extensions

import java.util.Locale

/** Month and day labels for display, and the month part of day codes. */
object DayCodeUtils {
    /** text with its first letter upper-cased (some locales write month names in lower case). */
    fun capitalizeFirst(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

    fun formatMonth(text: String) = capitalizeFirst(text)
    fun formatMonthName(text: String) = capitalizeFirst(text)
    fun formatLabel(text: String) = capitalizeFirst(text)
    fun localize(text: String) = capitalizeFirst(text)

    /** The month of a "yyyyMMdd" day code ("yyyyMM"), so codes of the same month compare equal. */
    fun normalize(dayCode: String): String = dayCode.take(6)
}
