/*
 * Low-level coroutine starters built on kotlinx.coroutines internals, which is why visibility
 * checks are suppressed for the file. The invokeInChannelScope pair runs a block as the body of a
 * ScopeCoroutine. Each returns the block's final value, or COROUTINE_SUSPENDED while the block or
 * its children are still running, or throws the failure. All three cast the suspend lambda to a
 * two-argument function that takes the receiver and a continuation, which is how a suspend
 * function is called from plain code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines.util

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.unboxState

import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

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
        val oldState = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldState)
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

/**
 * makeCompletingOnce decides among the three outcomes once the block has returned a value or
 * thrown.
 */
internal fun <T, R> ScopeCoroutine<T>.invokeInChannelScope(receiver: R, function: suspend R.() -> T): Any? {
    val result = try {
        (function as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // A throw is wrapped instead of propagated, so it goes through the same checks as a normal
        // result.
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    // Hands the result to the coroutine's state machine. It returns the final state, or
    // COMPLETING_WAITING_CHILDREN while child coroutines still run.
    val op = makeCompletingOnce(result)
    // This outcome is also reported to the caller as suspended.
    if (op === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }

    if (op is CompletedExceptionally) {
        throw op.cause
    }

    // Turns the stored state back into the block's plain result value.
    return op.unboxState()
}

// Like invokeInChannelScope, but a timeout raised by this coroutine itself is not rethrown.
internal fun <T, R> ScopeCoroutine<T>.invokeInChannelScopeTimeoutSafe(receiver: R, function: suspend R.() -> T): Any? {
    // A var, because it doubles as the return value: the block's raw result must still be
    // available when the timeout case is decided.
    var result = try {
        (function as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }

    val op = makeCompletingOnce(result)
    if (op === COMPLETING_WAITING_CHILDREN) {
        result = COROUTINE_SUSPENDED
    } else if (op is CompletedExceptionally) {
        val e = op.cause
        // Only a TimeoutCancellationException raised for this same coroutine is kept from
        // propagating. Any other failure is rethrown.
        if (e is TimeoutCancellationException && e.coroutine === this) {
            // If the block itself threw, its own exception is thrown. If it returned normally,
            // that value is returned unchanged.
            if (result is CompletedExceptionally) {
                throw result.cause
            }
        } else {
            throw e
        }
    } else {
        // On normal completion the value comes from the coroutine's final state, not from the
        // block's raw return.
        result = op.unboxState()
    }

    return result
}
