/*
 * Aliases that bring helpers from the extensions, drawables and helpers packages under this
 * package, so its files can use them without imports.
 */
package app.extensions

typealias ViewUtils = extensions.ViewUtils
typealias DrawableUtils = drawables.DrawableUtils
typealias ImageTinter = extensions.ImageTinter
typealias ContextUtils = extensions.ContextUtils
typealias ColorResolver = extensions.ColorResolver
typealias DialogUtils = extensions.DialogUtils
typealias DialogDismisser = helpers.DialogDismisser
typealias DayCodeUtils = extensions.DayCodeUtils
typealias DateTimeUtils = helpers.DateTimeUtils
