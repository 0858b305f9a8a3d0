/*
 * Names helpers.DateTimeUtils within b9 and adds the picker's capitalising text extension.
 */
package b9

import extensions.DayCodeUtils

typealias DateTimeUtils = helpers.DateTimeUtils

/** A short day or month name as shown in the picker: first letter upper-cased. */
fun String.toDisplayText() = DayCodeUtils.capitalizeFirst(this)
