/*
 * Lets code in the support package name calendar.support.DateFormatter as Formatter; it is the
 * same type.
 */
package support

typealias Formatter = calendar.support.DateFormatter
