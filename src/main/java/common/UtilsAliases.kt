/*
 * Gives package common short names for three helper objects defined in other packages.
 */
package common

typealias DpConverter = app.utils.DpConverter
typealias AdLoader = helpers.AdLoader
typealias DateTimeUtils = helpers.DateTimeUtils
