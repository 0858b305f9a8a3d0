/*
 * Type aliases that let code in u8 name helper objects from the extensions, drawables and widgets
 * packages without importing them.
 */
package u8

typealias ViewUtils = extensions.ViewUtils
typealias DrawableUtils = drawables.DrawableUtils
typealias ImageTinter = extensions.ImageTinter
typealias ColorUtils = extensions.ColorUtils
typealias ColorResolver = extensions.ColorResolver
typealias ContextUtils = extensions.ContextUtils
typealias DialogUtils = extensions.DialogUtils
typealias RemoteViewsHelper = widgets.RemoteViewsHelper
