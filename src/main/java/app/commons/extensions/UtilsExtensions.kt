/*
 * Thin Kotlin extensions that forward to static helpers, each passing its receiver as the first
 * argument, so callers can write color.adjustAlpha(f) or activity.hideKeyboard(). How nulls and
 * ranges are handled is left to the helper.
 */
package app.commons.extensions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import extensions.ColorResolver
import extensions.ColorUtils
import extensions.DialogUtils
import extensions.ImageTinter

fun Int.adjustAlpha(factor: Float) = ColorUtils.adjustAlpha(this, factor)

fun ImageView.applyColorFill(fillColor: Int, backgroundColor: Int) = ImageTinter.setFillWithStroke(this, fillColor, backgroundColor)

fun Activity.applyColors(parent: ViewGroup) = ColorResolver.updateTextColors(this, parent)

fun Activity.hideKeyboard() = DialogUtils.hideKeyboard(this)

fun Activity.setupDialog(view: View, dialog: AlertDialog) = DialogUtils.setupDialog(this, view, dialog)
