@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines.util

import bc.a2_2
import bc.z_2

import gc.b0_2
import gc.j0_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

import kotlinx.coroutines.TimeoutCancellationException

// Runs the block directly in the caller's thread, with the completion's context applied, until it first suspends.
internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // The completion is wrapped once here, and that wrapped continuation is what every later
    // resume uses.
    val probeCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The old state is restored in the finally below, so it comes back even when the block
        // throws.
        val oldState = j0_2.c(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            j0_2.a(context, oldState)
        }
    } catch (e: Throwable) {
        // A throw from the block is delivered to the completion as a failure, not to the caller.
        // The return stops a second resume.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // When the block suspends, it resumes the completion itself later, so resuming here would
    // resume it twice.
    if (result !== COROUTINE_SUSPENDED) {
        probeCompletion.resumeWith(Result.success(result as T))
    }
}

internal fun <T, R> b0_2<T>.invokeInChannelScope(receiver: R, function: suspend R.() -> T): Any? {
    val result = try {
        (function as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw is wrapped instead of propagated, so it goes through the same checks as a normal
        // result.
        z_2(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val op = n0(result)
    // This outcome is also reported to the caller as suspended.
    if (op === a2_2.b) {
        return COROUTINE_SUSPENDED
    }

    if (op is z_2) {
        throw op.a
    }

    return a2_2.h(op)
}

// Like invokeInChannelScope, but a timeout raised by this coroutine itself is not rethrown.
internal fun <T, R> b0_2<T>.invokeInChannelScopeTimeoutSafe(receiver: R, function: suspend R.() -> T): Any? {
    var result = try {
        (function as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        z_2(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val op = n0(result)
    if (op === a2_2.b) {
        result = COROUTINE_SUSPENDED
    } else if (op is z_2) {
        val e = op.a
        // Only a TimeoutCancellationException raised for this same coroutine is kept from
        // propagating. Any other failure is rethrown.
        if (e is TimeoutCancellationException && e.coroutine === this) {
            // If the block itself threw, its own exception is thrown. If it returned normally,
            // that value is returned unchanged.
            if (result is z_2) {
                throw result.a
            }
        } else {
            throw e
        }
    } else {
        result = a2_2.h(op)
    }

    return result
}
