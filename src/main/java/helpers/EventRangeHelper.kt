/*
 * Tests two android.util.Range values for overlap: 1..5 and 5..9 overlap, while 1..4 and 5..9 do
 * not.
 */
package helpers

import android.util.Range

object EventRangeHelper {
    /** True when the two closed ranges share at least one point (touching ends count). */
    fun <T : Comparable<T>> overlaps(a: Range<T>, b: Range<T>): Boolean =
        a.upper >= b.lower && a.lower <= b.upper
}
