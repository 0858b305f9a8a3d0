/*
 * Alias that exposes helpers.AppUtils under this package name too.
 */
package app.helpers

typealias AppUtils = helpers.AppUtils
