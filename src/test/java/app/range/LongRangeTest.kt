/*
 * Tests LongProgression stepping, and LongRange membership and emptiness.
 */
package app.range

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LongRangeTest {
    @Test
    fun progressionsStopAtTheLastValueTheStepReaches() {
        // Stepping from 1 by 3 gives 1, 4, 7, 10; 13 would pass 11, so 10 is the last value.
        assertEquals(listOf(1L, 4L, 7L, 10L), LongProgression(1, 11, 3).toList())
        // Stepping down by 4 from 10 gives 10, 6, 2; -2 would fall below 1, so last is 2, not the
        // bound.
        assertEquals(listOf(10L, 6L, 2L), LongProgression(10, 1, -4).toList())
        assertEquals(2L, LongProgression(10, 1, -4).last)

        val range = LongRange(3, 5)
        assertEquals(listOf(3L, 4L, 5L), range.toList())
        assertTrue(range.contains(5) && !range.contains(6))
        // Empty ranges are all equal, whatever their bounds.
        assertTrue(LongRange(5, 1).isEmpty() && LongRange(5, 1) == LongRange.EMPTY)
        assertFalse(LongRange.EMPTY.iterator().hasNext())
    }
}
