/*
 * Small extensions for tinting a drawable, reading an EditText's trimmed text, listening for text
 * edits through one callback, and scaling a colour's alpha, each handing off to the drawable and
 * colour helpers.
 */
package app.utils

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import drawables.DrawableUtils
import extensions.ColorUtils

fun Drawable?.tint(color: Int) = DrawableUtils.tint(this, color)

/**
 * Leading and trailing spaces are dropped, so a field of only spaces reads as empty.
 */
val EditText.value: String get() = text.toString().trim()

/** Calls onChange with the new text after every change. */
fun EditText.addTextListener(onChange: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The callback gets the whole text after each edit, untrimmed.
            onChange(s.toString())
        }
    })
}

fun Int.multiplyAlpha(factor: Float) = ColorUtils.adjustAlpha(this, factor)
