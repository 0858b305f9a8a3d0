/*
 * View extensions that forward to ViewUtils; gone() and hide() make the same call.
 */
package views

import android.view.View

typealias ViewUtils = extensions.ViewUtils

fun View.show() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.gone() = ViewUtils.hide(this)
