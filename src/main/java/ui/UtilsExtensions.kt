/*
 * Lets ui code call onGlobalLayout on any view, forwarding the callback to ViewUtils.
 */
package ui

import android.view.View

typealias ViewUtils = extensions.ViewUtils

fun View.onGlobalLayout(callback: () -> Unit) = ViewUtils.onGlobalLayout(this, callback)
