/*
 * Checks that CompareUtils.compareBy sorts null first and uses the second selector only to break
 * ties on the first, and that ComparatorHelper.reverseOrder reverses natural order.
 */
package comparisons

import org.junit.Assert.assertEquals
import org.junit.Test

class CompareUtilsTest {
    @Test
    fun selectorsDecideInTurnWithNullsFirst() {
        val rows = listOf("b" to 2, null to 9, "a" to 3, "b" to 1)
        val sorted = rows.sortedWith(CompareUtils.compareBy({ it.first }, { it.second }))
        assertEquals(listOf(null to 9, "a" to 3, "b" to 1, "b" to 2), sorted)

        assertEquals(-1, CompareUtils.compare(null, 5L))
        assertEquals(listOf(3, 2, 1), listOf(2, 3, 1).sortedWith(ComparatorHelper.reverseOrder()))
    }
}
