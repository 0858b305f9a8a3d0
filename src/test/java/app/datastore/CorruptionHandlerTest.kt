/*
 * Tests the two DataStore corruption handlers: one builds a replacement value from the exception,
 * the other rethrows it. handle is a suspend call, so the test body runs inside runBlocking.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import app.datastore.corruption.FunctionCorruptionHandler
import app.datastore.corruption.ThrowingCorruptionHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: coroutines' Android exception handler reads android.os.Build, which only the
// Robolectric sandbox provides.
@RunWith(RobolectricTestRunner::class)
class CorruptionHandlerTest {
    @Test
    fun corruptDataIsReplacedOrTheReadFails() = runBlocking {
        val corrupt = CorruptionException("bad bytes")
        // The replacement text is built from the message of the exception passed in.
        val replace = FunctionCorruptionHandler { e: CorruptionException -> "reset after ${e.message}" }
        assertEquals("reset after bad bytes", replace.handle(corrupt))

        val thrown = try {
            ThrowingCorruptionHandler<String>().handle(corrupt)
            null
        } catch (e: CorruptionException) {
            e
        }
        // The very exception passed in must come back, not a new one.
        assertSame(corrupt, thrown)
    }
}
