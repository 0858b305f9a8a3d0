/*
 * Checks 200 rounds of bounded draws. nextInt and nextLong exclude the upper bound, so nextInt(5,
 * 8) gives 5 to 7. The last check shows the draws vary.
 */
package app.random

import org.junit.Assert.assertTrue
import org.junit.Test

class ThreadLocalRandomSourceTest {
    @Test
    fun drawsStayInsideTheAskedBounds() {
        val random = ThreadLocalRandomSource()
        repeat(200) {
            assertTrue(random.nextInt(5, 8) in 5..7)
            assertTrue(random.nextLong(-3, 3) in -3L..2L)
            assertTrue(random.nextDouble() in 0.0..1.0)
        }
        assertTrue((1..20).map { random.nextInt(0, 1000) }.toSet().size > 1)
    }
}
