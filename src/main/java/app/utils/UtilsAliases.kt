/*
 * Gives app.utils code short names for view, drawable, colour, day-code and executor helpers kept
 * in other packages.
 */
package app.utils

typealias ViewUtils = extensions.ViewUtils
typealias DrawableUtils = drawables.DrawableUtils
typealias ColorUtils = extensions.ColorUtils
typealias DayCodeUtils = extensions.DayCodeUtils
typealias AppExecutors = executors.AppExecutors
