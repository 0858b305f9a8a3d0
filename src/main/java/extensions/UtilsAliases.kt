/*
 * Lets package extensions name drawables.DrawableUtils and helpers.AdLoader directly.
 */
package extensions

typealias DrawableUtils = drawables.DrawableUtils
typealias AdLoader = helpers.AdLoader
