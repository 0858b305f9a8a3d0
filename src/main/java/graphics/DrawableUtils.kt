/*
 * Lets package graphics name drawables.DrawableUtils directly.
 */
package graphics

typealias DrawableUtils = drawables.DrawableUtils
