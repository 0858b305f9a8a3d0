/*
 * Alias that makes helpers.AppUtils reachable from this package.
 */
package app.extensions

typealias AppUtils = helpers.AppUtils
