/*
 * Lets code in package common name helpers.AppUtils simply as AppUtils.
 */
package common

typealias AppUtils = helpers.AppUtils
