/*
 * Extension shorthands that forward to DrawableUtils, DayCodeUtils and ViewUtils, so that call
 * sites read as methods on the value itself.
 */
package utils

import android.graphics.drawable.Drawable
import android.view.View
import drawables.DrawableUtils
import extensions.DayCodeUtils
import extensions.ViewUtils

/**
 * The receiver may be null; it is passed to DrawableUtils as it is.
 */
fun Drawable?.tint(color: Int) = DrawableUtils.tint(this, color)

fun String.toMonthTitle() = DayCodeUtils.capitalizeFirst(this)

/** GONE when gone is true, else VISIBLE. */
fun View.viewGoneOrVisible(gone: Boolean) = ViewUtils.hideIf(this, gone)

fun View.viewVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)
