/*
 * Stores two untyped fields whose meaning depends on the constructor used: an executor and a
 * callback for attach, or a motion state and a clock for isComplete. Calling the method that does
 * not match the constructor fails with a ClassCastException.
 */
package app.data

import futures.FutureCompleter
import futures.ServiceMarker
import motion.MotionClock
import motion.MotionState
import state.CompletionCheck
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ExecutorCollector : ServiceMarker, CompletionCheck {
    @JvmField
    val executor: Any
    @JvmField
    val callback: Any

    constructor(executor: Executor, callback: () -> Any?) {
        this.executor = executor
        this.callback = callback
    }

    constructor(state: MotionState, timing: MotionClock) {
        executor = state
        callback = timing
    }

    /**
     * Adds the listener to the future, run on ImmediateExecutor, before submitting the task, and
     * both share one cancel flag.
     */
    override fun attach(registration: FutureCompleter): Any {
        val executor: Executor = this.executor as Executor
        val callback: () -> Any? = this.callback as () -> Any?
        val hasCancelled = AtomicBoolean(false)
        val listener = CancelFlagListener(hasCancelled, 1)
        val handler = registration.future
        handler?.addListener(listener, ImmediateExecutor)
        executor.execute(androidx.fragment.app.e_2(hasCancelled, registration, callback))
        return Unit
    }

    /**
     * Once complete is set, later calls return it without updating; otherwise each call advances
     * the clock's time and marks completion when the state stops running at time plus offset.
     */
    override fun isComplete(): Boolean {
        val x: MotionState = executor as MotionState
        val b: MotionClock = callback as MotionClock
        if (!x.complete) {
            x.update()
            val u: Long = MotionClock.advance(x.origin, b.time)
            b.time = u
            val enabled: Boolean = x.isRunning(x.target, u + b.offset)
            x.complete = (!enabled)
        }
        return x.complete
    }
}
