/*
 * View extensions that forward show, hide and visibility changes to ViewUtils.
 */
package u8

import android.view.View
import extensions.ViewUtils

fun View.show() = ViewUtils.show(this)
fun View.hide() = ViewUtils.hide(this)
fun View.updateVisibility(visible: Boolean) = ViewUtils.setVisible(this, visible)
