/*
 * Parses trimmed text to Int: " 42 " gives 42, while "4.2", "" or null give 0.
 */
package extensions

/** Numbers typed or stored as text; text that is not a number reads as 0. */
object TextParser {
    fun toInt(text: CharSequence?): Int = text?.toString()?.trim()?.toIntOrNull() ?: 0

    fun parseInt(value: Any?): Int = toInt(value?.toString())
}
