/*
 * Type aliases that let code in utils name helpers from the extensions, drawables and helpers
 * packages without importing them.
 */
package utils

typealias ImageTinter = extensions.ImageTinter
typealias DrawableUtils = drawables.DrawableUtils
typealias DialogUtils = extensions.DialogUtils
typealias DayCodeUtils = extensions.DayCodeUtils
typealias ContextUtils = extensions.ContextUtils
typealias ColorUtils = extensions.ColorUtils
typealias TextParser = extensions.TextParser
typealias DateTimeUtils = helpers.DateTimeUtils
