/*
 * Aliases that let code in util name shared helper objects directly.
 */
package util

typealias ViewUtils = extensions.ViewUtils
typealias DrawableUtils = drawables.DrawableUtils
typealias DialogUtils = extensions.DialogUtils
typealias ContextUtils = extensions.ContextUtils
typealias TextParser = extensions.TextParser
