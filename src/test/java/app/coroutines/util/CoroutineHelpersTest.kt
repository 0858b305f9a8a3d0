/*
 * Tests startCoroutineUndispatched and invokeInChannelScope. The file-level suppression lets the
 * test build ScopeCoroutine, which kotlinx.coroutines keeps internal. The undispatched start must
 * run the block on the calling thread and hand both a returned value and a throw to the
 * completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines.util

import kotlinx.coroutines.internal.ScopeCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

// Under Robolectric: coroutines' Android exception handler reads android.os.Build, which only the
// Robolectric sandbox provides.
@RunWith(RobolectricTestRunner::class)
class CoroutineHelpersTest {
    @Test
    fun blocksRunAtOnceOnTheCallersThread() {
        var ranOn: Thread? = null
        var outcome: Result<Int>? = null
        val block: suspend (Int) -> Int = { ranOn = Thread.currentThread(); it + 1 }
        // 41 goes in, and the completion receives 42 before the call returns; the assertions on
        // the next lines read it straight away.
        block.startCoroutineUndispatched(41, Continuation(EmptyCoroutineContext) { outcome = it })
        assertSame(Thread.currentThread(), ranOn)
        assertEquals(42, outcome!!.getOrThrow())

        // A throw reaches the completion, not the caller.
        val failing: suspend (Int) -> Int = { throw IllegalStateException("no") }
        failing.startCoroutineUndispatched(0, Continuation(EmptyCoroutineContext) { outcome = it })
        assertEquals("no", outcome!!.exceptionOrNull()!!.message)

        // In a scope, a block that doesn't suspend hands its value straight back.
        val scope = ScopeCoroutine(EmptyCoroutineContext, Continuation<String>(EmptyCoroutineContext) {})
        assertEquals("done", scope.invokeInChannelScope(Unit) { "done" })
    }
}
