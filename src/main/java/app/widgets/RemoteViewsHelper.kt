/*
 * Lets app.widgets code name widgets.RemoteViewsHelper without importing it.
 */
package app.widgets

typealias RemoteViewsHelper = widgets.RemoteViewsHelper
