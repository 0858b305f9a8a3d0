/*
 * Example: start 1, end 10 and step 3 give (10 - 1) mod 3 = 0, so the last element is 10. With end
 * 9, (9 - 1) mod 3 = 2, so the last element is 7. A start already past the end returns the end,
 * and a zero step throws.
 */
package app.progression

/**
 * The last element a progression reaches: endInclusive itself, or the value before it that the step
 * lands on.
 */
object ProgressionUtils {
    private fun mod(a: Long, b: Long): Long {
        val mod = a % b
        // Maps a negative remainder into [0, b): mod(-1, 3) is 2, where % gives -1.
        return if (mod >= 0) mod else mod + b
    }

    // (a - b) mod c, without overflowing on a - b.
    private fun differenceModulo(a: Long, b: Long, c: Long): Long = mod(mod(a, c) - mod(b, c), c)

    fun progressionLast(start: Long, end: Long, step: Long): Long = when {
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
