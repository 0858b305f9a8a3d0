/*
 * Lets code in the utils package name helpers.AppUtils as AppUtils; it is the same type.
 */
package utils

typealias AppUtils = helpers.AppUtils
