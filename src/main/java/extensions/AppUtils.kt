/*
 * Lets package extensions name helpers.AppUtils directly as AppUtils.
 */
package extensions

typealias AppUtils = helpers.AppUtils
