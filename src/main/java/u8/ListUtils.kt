/*
 * Holds list helpers that work in place; an empty list is left unchanged.
 */
package u8

object ListUtils {
    /** Moves the last entry (Sunday, in a Monday-first week) to the front. */
    fun <T> adjustForSundayFirst(list: MutableList<T>) {
        if (list.isNotEmpty()) list.add(0, list.removeAt(list.size - 1))
    }
}
