/*
 * Tags each emitted value with index g, passes the resulting IndexedValue to send on f, then
 * awaits e0_2.P before returning Unit. It is written as a state machine whose label, kept in the
 * n_2 frame, records which of those two suspension points a resume continues from.
 */
package app.channel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import rb.e0_2

/** Sends every value, tagged with index [g], to channel [f] and then yields. */
class o_2(@JvmField val f: tb.e_2, @JvmField val g: Int) : ub.h_2 {

    override fun emit(value: Any?, continuation: Continuation<*>?): Any? {
        val frame: n_2
        val reused = continuation as? n_2
        // A caller-supplied n_2 whose label has the sign bit set is reused as the frame after the
        // bit is cleared; in every other case a fresh n_2 is built around the caller's
        // continuation.
        if (reused != null && (reused.h and Int.MIN_VALUE) != 0) {
            reused.h = reused.h - Int.MIN_VALUE
            frame = reused
        } else {
            frame = n_2(this, continuation)
        }
        val result = frame.f
        val label = frame.h
        val suspended = COROUTINE_SUSPENDED
        // Label 0 is the first entry, label 1 resumes after send, and label 2 resumes after e0_2.P
        // and ends with Unit.
        if (label != 0) {
            if (label != 1) {
                if (label == 2) {
                    i8.a_2.f(result)
                    return Unit
                }
                d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            i8.a_2.f(result)
        } else {
            i8.a_2.f(result)
            val indexed = IndexedValue(g, value)
            frame.h = 1
            if (f.send(indexed, frame) === suspended) {
                return suspended
            }
        }
        // Label 1 falls through to here, so the e0_2.P step also runs after a send that suspended
        // and was later resumed.
        frame.h = 2
        if (e0_2.P(frame) === suspended) {
            return suspended
        }
        return Unit
    }
}
