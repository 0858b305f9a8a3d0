/*
 * Lets code in the units package name app.utils.DpConverter as DensityUtils; it is the same type.
 */
package units

typealias DensityUtils = app.utils.DpConverter
