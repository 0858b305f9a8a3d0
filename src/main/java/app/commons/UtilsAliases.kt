/*
 * Aliases that make four extensions-package helpers usable under this package.
 */
package app.commons

typealias ViewUtils = extensions.ViewUtils
typealias ColorResolver = extensions.ColorResolver
typealias DialogUtils = extensions.DialogUtils
typealias TextParser = extensions.TextParser
