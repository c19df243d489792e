/*
 * Packs fifteen suspend-lambda bodies into one class, k_2, and picks one by the variant number f,
 * which is fixed at construction. h and i carry the two captured values, and g is the state label
 * naming the suspension point that a resume continues from. invoke builds a fresh copy through
 * create and runs invokeSuspend on that copy, so g always starts at 0 for each call. Each body
 * sets g before a suspending call and returns COROUTINE_SUSPENDED when the call suspends. An
 * unknown label reaches d0.b_2.g with the resume-before-invoke message and then returns null.
 */
package app.channel

import app.ui.h4_2
import app.ui.sa_2
import android.view.textclassifier.TextClassifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import rb.e0_2
import rb.i1_2
import u.v0_2
import ub.h0_2
import ub.o0_2
import v2.f2_2
import app.ui2.f1_2
import z.c2_2
import z.e1_2
import z.j1_2
import z.j2_2
import z.l1_2
import z.p1_2

/**
 * Suspend lambda whose body is chosen by [f]; [h] and [i] hold the values it works on
 * and [g] is the resume state.
 */
class k_2 : o8.i_2, Function2<Any?, Any?, Any?> {
    /**
     * Resume label: 0 means a fresh start, and each higher value marks the suspending call the
     * body last entered.
     */
    @JvmField
    var g: Int = 0

    /**
     * Variant selector. create maps any value outside 0 to 13 to 14, the final else body.
     */
    @JvmField
    val f: Int

    /**
     * Variants 1, 8, 10 and 13 get the invoke argument here from create, and variants 8 and 10
     * also overwrite it across suspensions to keep a scope or an i1_2.
     */
    @JvmField
    var h: Any? = null

    /**
     * Second captured value, which create copies unchanged into every new instance.
     */
    @JvmField
    val i: Any?

    constructor(
        classifier: TextClassifier?,
        block: ((Any?, Any?) -> Any?)?,
        completion: Continuation<*>?
    ) : super(2, completion) {
        // Only variant 7 uses this form, and create rebuilds variant 7 through it by casting h and
        // i back to these types.
        f = 7
        h = classifier
        i = block
    }

    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion) {
        f = variant
        h = receiver
        i = argument
    }

    /**
     * Leaves h null. create fills it straight afterwards with the value passed to invoke.
     */
    constructor(argument: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion) {
        f = variant
        i = argument
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Any?> {
        // For variants 1, 8, 10 and 13 the new instance's h becomes value, and every other variant
        // copies h from this instance and ignores value.
        when (f) {
            0 -> return k_2(h, i, completion, 0)
            1 -> {
                val lambda = k_2(i, completion, 1)
                lambda.h = value
                return lambda
            }
            2 -> return k_2(h, i, completion, 2)
            3 -> return k_2(h, i, completion, 3)
            4 -> return k_2(h, i, completion, 4)
            5 -> return k_2(h, i, completion, 5)
            6 -> return k_2(h, i, completion, 6)
            7 -> return k_2(h as TextClassifier?, i as ((Any?, Any?) -> Any?)?, completion)
            8 -> {
                val lambda = k_2(i, completion, 8)
                lambda.h = value
                return lambda
            }
            9 -> return k_2(h, i, completion, 9)
            10 -> {
                val lambda = k_2(i, completion, 10)
                lambda.h = value
                return lambda
            }
            11 -> return k_2(h, i, completion, 11)
            12 -> return k_2(h, i, completion, 12)
            13 -> {
                val lambda = k_2(i, completion, 13)
                lambda.h = value
                return lambda
            }
            else -> return k_2(h, i, completion, 14)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // o1 is taken as the completion. For variants 5 and 6 the caller always gets
        // COROUTINE_SUSPENDED, whatever invokeSuspend returned.
        return when (f) {
            // These bodies never complete normally.
            5, 6 -> {
                (create(o, o1 as Continuation<*>?) as k_2).invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            else -> (create(o, o1 as Continuation<*>?) as k_2).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (f) {
            0 -> {
                val label = this.g
                // The same label pattern repeats in most variants: label 1 is a resume after the
                // single suspending call and just returns Unit, and any other nonzero label is
                // rejected.
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    // Variant 0 collects flow h into collector i and finishes once collect does.
                    val flow = h as ub.g_2
                    val collector = i as x_2
                    this.g = 1
                    val outcome = flow.collect(collector, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val label = this.g
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    // Variant 1 emits the invoke argument, stored in h by create, to collector i.
                    val value = h
                    val collector = i as ub.h_2
                    this.g = 1
                    val outcome = collector.emit(value, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val label = this.g
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    // Variants 2 and 3 differ only in the cast of i, to b0.f_2 or b0.g_2, before
                    // it is passed to target.a.
                    val target = h as b0.i_2
                    val argument = i as b0.f_2
                    this.g = 1
                    val outcome = target.a(argument, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val label = this.g
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    val target = h as b0.i_2
                    val argument = i as b0.g_2
                    this.g = 1
                    val outcome = target.a(argument, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            4 -> {
                val label = this.g
                // outcome starts as COROUTINE_SUSPENDED and keeps that value after o0_2.j is
                // started. Only a null source turns it into Unit, so the non-null path always
                // reports suspension.
                var outcome: Any? = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        } else {
                            i8.a_2.f(o)
                            io.ktor.websocket.a_2.p()
                        }
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    // Label 1 is first awaited on the call built from v0_2(28) and the coroutine
                    // context, and only after that is source read from h.
                    val argument = v0_2(28)
                    this.g = 1
                    if (e1.s_2.s(context).a(bb.t_2(argument, 1), this) === outcome) {
                        return outcome
                    }
                }
                val source: h0_2? = (h as w0.b_2).i()
                if (source != null) {
                    val collector = ub.w_2(2, i as w0.k_2)
                    this.g = 2
                    // Label 2 marks this collection. A resume there calls io.ktor.websocket.a_2.p
                    // and returns null instead of Unit.
                    o0_2.j(source as o0_2, collector, this)
                } else {
                    outcome = Unit
                }
                return outcome
            }
            5 -> {
                // Variant 5 drives holder.c between 1.0 and 0.0. It first calls f(null) on the
                // optional i1_2 in h and waits on z, and that wait is label 1.
                val holder = i as w0.h_2
                val label = this.g
                val suspended = COROUTINE_SUSPENDED
                if (label == 0) {
                    i8.a_2.f(o)
                    val job = h as i1_2?
                    if (job != null) {
                        this.g = 1
                        job.f(null)
                        if (job.z(this) === suspended) {
                            return suspended
                        }
                    }
                } else if (label == 1) {
                    i8.a_2.f(o)
                } else if (label != 2 && label != 3 && label != 4) {
                    d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    // Labels 0 and 1 both take the else branch. Label 2 resumes by throwing
                    // a3.e_2(0), label 3 skips straight to the loop, and label 4 sets 1.0 and then
                    // takes the label 3 step below before looping.
                    when (label) {
                        2 -> {
                            i8.a_2.f(o)
                            throw a3.e_2(0)
                        }
                        3 -> i8.a_2.f(o)
                        4 -> {
                            i8.a_2.f(o)
                            holder.c.h(1.0f)
                        }
                        else -> {
                            // When holder.a is false the body stops at label 2 through e0_2.h, so
                            // the value stays at 1.0 until that resume throws.
                            holder.c.h(1.0f)
                            if (!holder.a) {
                                this.g = 2
                                e0_2.h(this)
                                return suspended
                            }
                        }
                    }
                    // Every label except 3 runs one call of e0_2.m with 500 at value 1.0 before
                    // the loop starts. For example, label 4 sets 1.0 here, stores label 3, and
                    // only then re-enters the loop, which sets 0.0.
                    if (label != 3) {
                        this.g = 3
                        if (e0_2.m(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    // Switch the value between 0 and 1 every 500 ms until cancelled.
                    do {
                        holder.c.h(0.0f)
                        this.g = 4
                        if (e0_2.m(500L, this) === suspended) {
                            return suspended
                        }
                        holder.c.h(1.0f)
                        this.g = 3
                    } while (e0_2.m(500L, this) !== suspended)
                    return suspended
                } catch (e: Throwable) {
                    // Any throwable, including the one from label 2, leaves holder.c at 0.0 before
                    // it propagates.
                    holder.c.h(0.0f)
                    throw e
                }
            }
            6 -> {
                val label = this.g
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        i8.a_2.f(o)
                        io.ktor.websocket.a_2.p()
                    }
                    return null
                }
                i8.a_2.f(o)
                val target = h as w0.m_2
                val argument = i as h4_2
                this.g = 1
                // Variant 6 starts f2_2.a and always reports suspension. A resume at label 1 calls
                // io.ktor.websocket.a_2.p and returns null.
                f2_2.a(target, argument, this)
                return COROUTINE_SUSPENDED
            }
            7 -> {
                val label = this.g
                if (label != 0) {
                    if (label == 1) {
                        i8.a_2.f(o)
                        return o
                    }
                    d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                } else {
                    i8.a_2.f(o)
                    // Variant 7 returns null when no classifier is present. An unknown label also
                    // ends in null after d0.b_2.g.
                    val classifier = h as TextClassifier?
                    if (classifier != null) {
                        val block = i as (Any?, Any?) -> Any?
                        this.g = 1
                        // The block's own return value is passed straight through, and a later
                        // resume at label 1 returns the resumed value o unchanged.
                        return block.invoke(classifier, this)
                    }
                }
                return null
            }
            8 -> {
                // Variant 8 repeatedly receives events from owner.g and hands each one, together
                // with owner.a and the two values read from owner.c, to z.i1_2.c. It clears
                // owner.h when it stops, when e0_2.x is false, or when anything throws.
                val owner = i as z.i1_2
                val label = this.g
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                var result = o
                when (label) {
                    0 -> {
                        i8.a_2.f(o)
                        scope = h as CoroutineScope
                    }
                    1, 2 -> scope = h as CoroutineScope
                    else -> {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    // Labels 1 and 2 resumed here, so o must pass through i8.a_2.f inside the try,
                    // which lets a throwing result also clear owner.h.
                    if (label != 0) {
                        i8.a_2.f(result)
                    }
                    // Label 1 means o already holds a received event, so it goes straight to the
                    // loop. Labels 0 and 2 first check e0_2.x and then receive.
                    if (label != 1) {
                        if (!e0_2.x(scope.coroutineContext)) {
                            owner.h = null
                            return Unit
                        }
                        val channel = owner.g
                        // The scope is written back to h before each suspension, because a resume
                        // reads it from there again.
                        this.h = scope
                        this.g = 1
                        result = channel.receive(this)
                        if (result === suspended) {
                            return suspended
                        }
                    }
                    while (true) {
                        val event = result as e1_2
                        val first = owner.c.V(j1_2.a)
                        val second = owner.c.V(j1_2.b)
                        val state = owner.a
                        this.h = scope
                        this.g = 2
                        if (z.i1_2.c(owner, state, event, first, second, this) === suspended) {
                            return suspended
                        }
                        // The loop ends only when e0_2.x is false after an event has been
                        // processed, or when a suspension returns.
                        if (!e0_2.x(scope.coroutineContext)) {
                            break
                        }
                        val channel = owner.g
                        this.h = scope
                        this.g = 1
                        result = channel.receive(this)
                        if (result === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    owner.h = null
                    throw e
                }
                owner.h = null
                return Unit
            }
            9 -> {
                val label = this.g
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    // Variant 9 passes f1_2.UserInput and block i to f on the j2_2 held by l1_2 h.
                    val state: j2_2 = (h as l1_2).a
                    val block = i as (Any?, Any?) -> Any?
                    this.g = 1
                    val outcome = state.f(f1_2.UserInput, block, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            10 -> {
                val label = this.g
                val job: i1_2
                val result: Any?
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    job = h as i1_2
                    // A throwing resume result still reaches job.f(null) before it propagates.
                    try {
                        i8.a_2.f(o)
                    } catch (e: Throwable) {
                        job.f(null)
                        throw e
                    }
                    result = o
                } else {
                    i8.a_2.f(o)
                    // Variant 10 obtains an i1_2 from e0_2.C and receives one value from channel
                    // i. It stores the i1_2 in h so a resume can reach it.
                    job = e0_2.C(h as CoroutineScope, null, null, a1.f1_2(2, null), 3)
                    val received: Any?
                    try {
                        val channel: tb.u_2 = i as tb.i_2
                        this.h = job
                        this.g = 1
                        received = channel.receive(this)
                    } catch (e: Throwable) {
                        job.f(null)
                        throw e
                    }
                    val suspended = COROUTINE_SUSPENDED
                    if (received === suspended) {
                        return suspended
                    }
                    result = received
                }
                // Reached by direct receipt or by resume, so job.f(null) runs on every exit that
                // does not throw, and the received value is returned.
                job.f(null)
                return result
            }
            11 -> {
                val label = this.g
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    val source = h as z.u_2
                    // Variant 11: for example, source.b true gives sign -1.0, and that goes with
                    // source.a into r3.q_2.f to form the offset passed to b with false.
                    val sign = if (source.b) -1.0f else 1.0f
                    val state: j2_2 = (i as c2_2).E
                    val offset = r3.q_2.f(source.a, sign)
                    this.g = 1
                    val outcome = state.b(offset, false, this)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            12 -> {
                val label = this.g
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            i8.a_2.f(o)
                            return Unit
                        }
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    // Variant 12 waits on z of i1_2 h first, and only after that calls e on p1_2
                    // i. A resume at label 1 skips straight to e.
                    val job = h as i1_2
                    this.g = 1
                    if (job.z(this) === suspended) {
                        return suspended
                    }
                }
                val target = i as p1_2
                this.g = 2
                if (target.e(this) === suspended) {
                    return suspended
                }
                return Unit
            }
            13 -> {
                val label = this.g
                if (label != 0) {
                    if (label == 1) {
                        i8.a_2.f(o)
                        return Unit
                    }
                    d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                i8.a_2.f(o)
                val scope = h as CoroutineScope
                val owner = i as z0.a_2
                val source: o0_2 = owner.f.a
                val collector = sa_2(owner, 8, scope)
                this.g = 1
                // Variant 13 collects owner.f.a into an sa_2 built from owner, 8 and the scope. It
                // always reports suspension, and a resume at label 1 returns Unit.
                o0_2.j(source, collector, this)
                return COROUTINE_SUSPENDED
            }
            else -> {
                val label = this.g
                if (label != 0) {
                    if (label != 1) {
                        d0.b_2.g("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    i8.a_2.f(o)
                } else {
                    i8.a_2.f(o)
                    val animatable = (h as e2.a_2).c as u.c_2
                    val target: Any = 0.0f
                    val spec = i as u.j
                    this.g = 1
                    // Variant 14 passes the u.c_2 taken from h, target 0.0f, spec i, null, this
                    // coroutine and 12 to u.c_2.c, and returns Unit once that completes.
                    val outcome = u.c_2.c(animatable, target, spec, null, this, 12)
                    val suspended = COROUTINE_SUSPENDED
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
