/*
 * Re-exports types from the extensions, drawables and calendar.support packages under helpers,
 * with Formatter standing for DateFormatter.
 */
package helpers

typealias ViewUtils = extensions.ViewUtils
typealias DrawableUtils = drawables.DrawableUtils
typealias ImageTinter = extensions.ImageTinter
typealias DialogUtils = extensions.DialogUtils
typealias ContextUtils = extensions.ContextUtils
typealias TextViewHelper = extensions.TextViewHelper
typealias Formatter = calendar.support.DateFormatter
