/*
 * Lets calendar.support code call DateFormatter by the name Formatter.
 */
package calendar.support

typealias Formatter = DateFormatter
