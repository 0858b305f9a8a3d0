package app.widget

import android.content.Context
import android.content.res.ColorStateList
import app.utils.addTextListener
import app.utils.multiplyAlpha
import app.utils.value
import com.google.android.material.textfield.TextInputLayout

class TintedTextInputLayout protected constructor() : TextInputLayout(Context::class.java.cast(null), null) {

    /**
     * Set tint colors for this [TintedTextInputLayout]
     *
     * @param color text and hint color of this [TintedTextInputLayout]
     * @param background [ColorInt] background color of this [TintedTextInputLayout]
     */
    fun setTintColors(
        color: Int,
        background: Int,
        ignored: Int
    ) {
        // Any failure, such as a missing edit text or field, is swallowed and skips the remaining
        // steps.
        try {
            editText!!.apply {
                setTextColor(color)
                backgroundTintList = ColorStateList.valueOf(background)
            }

            // An empty field shows its hint at 75% alpha; with text present the full colour is
            // used.
            var hintColor = if (editText!!.value.isEmpty()) color.multiplyAlpha(0.75f) else color

            // The hint colors are not exposed by TextInputLayout, so they are set by reflection
            val hintColorField = TextInputLayout::class.java.getDeclaredField("defaultHintTextColor").apply {
                isAccessible = true
                set(this@TintedTextInputLayout, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(hintColor)))
            }
            TextInputLayout::class.java.getDeclaredField("focusedTextColor").apply {
                isAccessible = true
                set(this@TintedTextInputLayout, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(background)))
            }

            // This check above runs only once, so the listener keeps the hint colour in step with
            // later edits.
            editText!!.addTextListener {
                hintColor = if (it.isEmpty()) color.multiplyAlpha(0.75f) else color
                hintColorField.set(this@TintedTextInputLayout, ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(hintColor)))
            }
        } catch (e: Exception) {}
    }
}
