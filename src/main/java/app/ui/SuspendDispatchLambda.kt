// SuspendLambda is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Runs as a suspend function of one argument. callSite is the object the kind works on: kind 0
 * needs a VisibilityState and every other kind needs a y0.s0_2.
 */
class SuspendDispatchLambda(
    val callSite: Any?,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(1, continuation), Function1<Any?, Any?> {
    /**
     * Tracks where execution resumes: 0 before the first run, 1 after the first suspension point,
     * and 2 (kind 1 only) after the update step. Any other value reaches d0.b_2.g and returns
     * null.
     */
    var stage = 0

    /**
     * Returns a fresh instance with the same callSite, bound to completion, so each invocation
     * starts at stage 0. Kind 0 stays 0, and every other kind becomes 1, which runs the same
     * branch.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> SuspendDispatchLambda(callSite as VisibilityState, completion as Continuation<Any?>, 0)
            else -> SuspendDispatchLambda(callSite as y0.s0_2, completion as Continuation<Any?>, 1)
        } as Continuation<Unit>
    }

    override fun invoke(paramContinuation: Any?): Any? {
        // Both branches do the same thing: a fresh copy from create runs at once with a success
        // Unit result. Its return value, which may be COROUTINE_SUSPENDED, is passed back to the
        // caller.
        val continuation = paramContinuation as Continuation<*>
        return when (kind) {
            0 -> (create(continuation) as SuspendDispatchLambda).invokeSuspend(Result.success(Unit))
            else -> (create(continuation) as SuspendDispatchLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.kind) {
            0 -> {
                val current = stage
                if (current != 0) {
                    if (current != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val focusRequester = this.callSite as VisibilityState
                    // stage is set before the block starts because this instance is the block's
                    // completion. When the parked continuation is resumed, invokeSuspend re-enters
                    // through the stage-1 branch.
                    stage = 1
                    // The block sets transitionState.c to true and stores its continuation in
                    // pendingContinuation. The coroutine stays suspended until other code resumes
                    // that continuation, and a failure result is rethrown by getOrThrow.
                    val show: suspend () -> Unit = {
                        suspendCancellableCoroutine<Unit> { continuation ->
                            focusRequester.transitionState.c.value = true
                            focusRequester.pendingContinuation = continuation
                        }
                    }
                    if (show.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            else -> {
                val machine = this.callSite as y0.s0_2
                val current = stage
                val finished = Unit
                val suspended = COROUTINE_SUSPENDED
                if (current != 0) {
                    if (current != 1) {
                        if (current == 2) {
                            result.getOrThrow()
                            machine.B = true
                            return finished
                        }
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    stage = 1
                    // stage moves to 1 before machine.s, so a later resumption skips straight to
                    // reading the candidate.
                    if (machine.s(this) === suspended) {
                        return suspended
                    }
                }
                val candidate = y0.s0_2.a(machine)
                if (candidate != null) {
                    val contentType = candidate.first as String
                    val contentLength = (candidate.second as f3.m0_2).a
                    val converter = machine.j
                    if (converter != null) {
                        // stage 2 is set before the update starts, so the update's completion
                        // resumes into the branch that sets B.
                        stage = 2
                        val outcome: Any?
                        if (contentType.length == 0 || f3.m0_2.c(contentLength)) {
                            outcome = finished
                        } else {
                            val element = n0.s0_2(contentLength, contentType, null, converter)
                            val updateBlock = PendingUpdateLambda(converter, element, null) as suspend CoroutineScope.() -> Unit
                            val update: suspend () -> Unit = { withContext(converter.a, updateBlock) }
                            outcome = update.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                // machine.B becomes true on every path that returns Unit, whether or not a
                // candidate or converter was present.
                machine.B = true
                return finished
            }
        }
    }
}
