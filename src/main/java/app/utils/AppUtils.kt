/*
 * Lets app.utils code name helpers.AppUtils as AppUtils.
 */
package app.utils

typealias AppUtils = helpers.AppUtils
