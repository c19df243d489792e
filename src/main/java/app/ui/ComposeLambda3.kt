/*
 * Holds several two-argument bodies in one Function2 object and runs the one picked by the integer
 * kind on each invoke. The constructors only fill kind, first and second. Invoke reads those
 * fields once, then casts first, second, p1 and p2 to the types the chosen branch expects. Many
 * branches take p1 as a composer and p2 as Int flags, and do their work only when the composer's S
 * check passes, calling V otherwise. Other branches pass straight to a renderer with C(1) or
 * C(49), update slot or scroll state, measure a layout, or build a text menu. Branch 10 creates a
 * new instance of kind 11 to carry its content into a nested call.
 */
package app.ui

import app.ui.a0_2
import app.ui.b2_2
import app.ui.b7_2
import app.ui.c0_2
import app.ui.f2_2
import app.ui.f6_2
import app.ui.f8
import app.ui.g2_2
import app.ui.h6_2
import app.ui.i1_2
import app.ui.kc
import app.ui.m8_2
import app.ui.oa_2
import app.ui.t4_2
import app.ui.ua
import app.ui.ub_2
import app.ui.v1_2
import app.ui.wb_2
import app.ui.x4_2
import app.ui.x5_2
import app.ui.z1_2
import app.ui.z_2
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import com.elvovik.dimescollect.domain.model.DownloadedForm
import app.download.ui.FormListContent
import forms.DownloadedFormViews
import items.ItemViews
import model.Item

/**
 * Several composable bodies merged into one function object: [kind] selects the body that
 * [invoke] runs, and [first] and [second] hold the values it captured.
 */
class ComposeLambda3 : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. Values 0 to 26 have their own branch, and any other value falls
     * into the final else branch, which casts first to y0.s0_2 and second to rb.c0_2. A kind that
     * does not match the stored values' types fails with a ClassCastException on the first cast.
     */
    @JvmField
    val kind: Int

    /**
     * The two captured values. Which is which depends on kind: branch 9 expects the content in
     * second, while branches 11 and 16 expect the content in first.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(content: Function3<Any?, Any?, Any?, Any?>, scope: b1.w0_2) {
        // Fixes kind to 9 and stores content in second and scope in first, which is the order
        // branch 9 casts them back in.
        kind = 9
        second = content
        first = scope
    }

    /**
     * The meaning of p1 and p2 changes with kind. Branches 10 and 15 return the measure result,
     * and every other branch returns Unit. The casts are unchecked, so wrong argument types only
     * fail when a value is used or cast by type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val selector = kind
        // A sentinel compared by identity with the value N() returns. When they are the same
        // object, the branch builds a new value and stores it with l0. Otherwise the stored value
        // is reused.
        val empty = e1.l_2.a
        // Starting point for every modifier chain built below.
        val baseModifier = u1.n_2.a
        val unit = Unit
        val secondValue = second
        val firstValue = first
        when (selector) {
            0 -> {
                val scope = firstValue as d0.k1_2
                val content = secondValue as Function3<Any?, Any?, Any?, Any?>
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                // Only the low two bits of flags count. Flags 2 gives changed false and forceBit
                // 0, flags 3 gives changed true and forceBit 1, and flags 6 (binary 110) also
                // gives changed false, because 6 and 3 equals 2.
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                // When S returns false, the else path calls V instead of emitting anything, and
                // the body is not run.
                if (composerImpl.S(forceBit, changed)) {
                    // Chains w1_2.a with the two c0_2 values onto the base modifier, then applies
                    // the scope through c_2.s.
                    val sizedModifier = d0.c_2.s(
                        d0.w1_2.a(baseModifier, c0_2.c, c0_2.d),
                        scope
                    )
                    val measurePolicy = d0.q1_2.a(
                        d0.i_2.e,
                        u1.b_2.p,
                        composerImpl,
                        54
                    )
                    // Branches 0, 6, 7 and 8 use the same node sequence. They read the hash and
                    // map, call f0, then call l with the factory or o0 depending on the S
                    // property. Next come the A writes for the measure policy, local map and hash,
                    // the w call, and the A write for the modifier. Branches 0, 6 and 7 end with
                    // r(true).
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materializedModifier = u1.a_2.c(composerImpl, sizedModifier)
                    val nodeFactory = u2.f_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e1.s_2.A(composerImpl, measurePolicy, u2.f_2.f)
                    e1.s_2.A(composerImpl, localMap, u2.f_2.e)
                    e1.s_2.A(composerImpl, keyHash, u2.f_2.g)
                    e1.s_2.w(composerImpl, u2.f_2.h)
                    e1.s_2.A(composerImpl, materializedModifier, u2.f_2.d)
                    // The child content runs after the modifier is written, so it is emitted
                    // inside the node just opened.
                    content.invoke(d0.u1_2.a, composerImpl, 6)
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            1 -> {
                val text = firstValue as String
                val otherText = secondValue as String
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Boolean or does not short-circuit, so g is called on both strings even when
                    // the first already reports a change. Both inputs are recorded each time.
                    val inputsChanged = composerImpl.g(text) or composerImpl.g(otherText)
                    var remembered = composerImpl.N()
                    // The lambda is rebuilt when either string changed or nothing was stored yet.
                    // Otherwise the lambda from an earlier pass stays in use.
                    if (inputsChanged || remembered === empty) {
                        remembered = b2_2(0, text, otherText)
                        composerImpl.l0(remembered)
                    }
                    // Draws the first string with a modifier built from the remembered lambda. The
                    // remaining arguments are zeros or nulls, apart from the final mask.
                    oa_2.b(
                        text,
                        c3.p.c(baseModifier, false, remembered as Function1<*, *>),
                        0L,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        0,
                        0,
                        262140
                    )
                } else {
                    composerImpl.V()
                }
                return unit
            }

            2 -> {
                val text = firstValue as String
                val colors = secondValue as f2_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    val textChanged = composerImpl.g(text)
                    var remembered = composerImpl.N()
                    if (textChanged || remembered === empty) {
                        // Keyed on the text alone. The colors value does not affect the remembered
                        // lambda.
                        remembered = g2_2(text, 2)
                        composerImpl.l0(remembered)
                    }
                    // Same call as branch 1, except that colors.f goes in the third argument slot.
                    oa_2.b(
                        text,
                        c3.p.c(baseModifier, false, remembered as Function1<*, *>),
                        colors.f,
                        0L,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composerImpl,
                        0,
                        0,
                        262136
                    )
                } else {
                    composerImpl.V()
                }
                return unit
            }

            3 -> {
                val icon = firstValue as i2.f_2
                val description = secondValue as String
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Passes the icon and description on with null and 0L for the remaining value
                    // arguments.
                    x5_2.b(icon, description, null, 0L, composerImpl, 0, 12)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            4 -> {
                val renderer = firstValue as t4_2
                val target = secondValue as a0_2
                val composer = p1 as e1.m_2
                // Branches 4 and 5 skip the flags check and pass C(1) as the flags argument to the
                // renderer.
                renderer.a(target, composer, e1.s_2.C(1))
                return unit
            }

            5 -> {
                val renderer = firstValue as x4_2
                val target = secondValue as m8_2
                val composer = p1 as e1.m_2
                renderer.a(target, composer, e1.s_2.C(1))
                return unit
            }

            6 -> {
                val content = firstValue as o1.d_2
                val argument = secondValue as f8
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Built from u1.b_2.f with false. It is then written to the node in the
                    // standard sequence.
                    val measurePolicy = d0.m_2.d(
                        u1.b_2.f,
                        false
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materializedModifier = u1.a_2.c(composerImpl, baseModifier)
                    val nodeFactory = u2.f_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e1.s_2.A(composerImpl, measurePolicy, u2.f_2.f)
                    e1.s_2.A(composerImpl, localMap, u2.f_2.e)
                    e1.s_2.A(composerImpl, keyHash, u2.f_2.g)
                    e1.s_2.w(composerImpl, u2.f_2.h)
                    e1.s_2.A(composerImpl, materializedModifier, u2.f_2.d)
                    // Unlike branch 0, the content receives the captured argument rather than a
                    // fixed scope.
                    content.invoke(argument, composerImpl, 6)
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            7 -> {
                val timeState = firstValue as wb_2
                val colors = secondValue as ua
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Measure policy built from d0.i_2.a and u1.b_2.o with 0. The two ub_2.k calls
                    // and the ub_2.e call between them are emitted inside this node.
                    val measurePolicy = d0.q1_2.a(
                        d0.i_2.a,
                        u1.b_2.o,
                        composerImpl,
                        0
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materializedModifier = u1.a_2.c(composerImpl, baseModifier)
                    val nodeFactory = u2.f_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e1.s_2.A(composerImpl, measurePolicy, u2.f_2.f)
                    e1.s_2.A(composerImpl, localMap, u2.f_2.e)
                    e1.s_2.A(composerImpl, keyHash, u2.f_2.g)
                    e1.s_2.w(composerImpl, u2.f_2.h)
                    e1.s_2.A(composerImpl, materializedModifier, u2.f_2.d)
                    val width = d1.j0_2.x
                    val height = d1.j0_2.v
                    // Hour shown first. If g() is true, hour mod 24 is used, so 13 stays 13.
                    // Otherwise an hour of 0 or 12 shows as 12. If s(timeState) is true, 12 is
                    // subtracted, so 15 shows 3. Any other hour is shown as it is.
                    ub_2.k(
                        d0.w1_2.k(baseModifier, width, height),
                        if (timeState.g()) timeState.hour % 24
                        else if (timeState.hour % 12 == 0) 12
                        else if (ub_2.s(timeState)) timeState.hour - 12
                        else timeState.hour,
                        timeState,
                        0,
                        colors,
                        composerImpl,
                        199686
                    )
                    // Drawn between the hour and minute parts, using the ub_2.e and j0_2.t sizes
                    // instead of the shared width and height.
                    ub_2.e(
                        d0.w1_2.k(
                            baseModifier,
                            ub_2.e,
                            d1.j0_2.t
                        ),
                        composerImpl,
                        6
                    )
                    // Minute part. It uses the same size and colors as the hour part, and passes 1
                    // where the hour part passes 0.
                    ub_2.k(
                        d0.w1_2.k(baseModifier, width, height),
                        timeState.minute,
                        timeState,
                        1,
                        colors,
                        composerImpl,
                        199686
                    )
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            8 -> {
                val state = firstValue as e1.f1_2
                val content = secondValue as o1.d_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    var remembered = composerImpl.N()
                    // There is no input check here. The z1_2 built on the first pass stays stored
                    // for as long as the slot holds it.
                    if (remembered === empty) {
                        remembered = z1_2(state, 1)
                        composerImpl.l0(remembered)
                    }
                    // The base modifier is extended with the remembered lambda, and the result is
                    // the modifier written to the node.
                    val positionedModifier = s2.a0_2.m(
                        baseModifier,
                        remembered as Function1<*, *>
                    )
                    val measurePolicy = d0.m_2.d(
                        u1.b_2.f,
                        false
                    )
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materializedModifier = u1.a_2.c(composerImpl, positionedModifier)
                    val nodeFactory = u2.f_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e1.s_2.A(composerImpl, measurePolicy, u2.f_2.f)
                    e1.s_2.A(composerImpl, localMap, u2.f_2.e)
                    e1.s_2.A(composerImpl, keyHash, u2.f_2.g)
                    e1.s_2.w(composerImpl, u2.f_2.h)
                    e1.s_2.A(composerImpl, materializedModifier, u2.f_2.d)
                    // Content is emitted through c6.e0_2.r with true. This branch has no r(true)
                    // call of its own after it.
                    c6.e0_2.r(
                        0,
                        content,
                        composerImpl,
                        true
                    )
                } else {
                    composerImpl.V()
                }
                return unit
            }

            9 -> {
                val content = secondValue as Function3<Any?, Any?, Any?, Any?>
                val scope = firstValue as b1.w0_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Passes the captured scope with flag 6. No node is opened here.
                    content.invoke(scope, composerImpl, 6)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            10 -> {
                val measurePolicy = firstValue as s2.t0_2
                val content = secondValue as o1.d_2
                val measureScope = p1 as s2.t1_2
                val constraints = p2 as r3.a_2
                // Wraps the measure scope and the raw constraints value into a d0.t_2 that the
                // nested content receives.
                val boxScope = d0.t_2(
                    measureScope,
                    constraints.a
                )
                // Uses the (first, kind, second) constructor, so content lands in first and
                // boxScope in second, matching the casts in branch 11.
                val inner = ComposeLambda3(content, 11, boxScope)
                // The new instance is wrapped in o1.d_2 with the fixed key and true, then passed
                // to K under the Unit key. The measure policy's result is returned as is.
                return measurePolicy.measure_3p2s80s(
                    measureScope,
                    measureScope.K(unit, o1.d_2(-431986394, true, inner)),
                    constraints.a
                )
            }

            11 -> {
                val content = firstValue as o1.d_2
                val boxScope = secondValue as d0.t_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Content receives the scope created by branch 10, with flags 0.
                    content.invoke(boxScope, composerImpl, 0)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            12 -> {
                val holder = firstValue as e1.w0_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Calls the holder's function a with the raw second value, which is not cast
                    // here.
                    holder.a.invoke(secondValue, composerImpl, 0)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            13 -> {
                val store = firstValue as o1.j
                val slots = secondValue as h1.l_2
                // Position of the entry, which the o0_2 and y1_2 cases use when writing into
                // slots.
                val index = p1 as Int
                // Only four types get handled. An l2_2 value and any other type leave the store
                // and slots unchanged.
                when (p2) {
                    is e1.h_2 -> {
                        // An h_2 value goes only to store.f.b. It is not written into slots.
                        store.f.b(p2)
                    }

                    is e1.l2_2 -> {
                    }

                    is e1.o0_2 -> {
                        // An o0_2 value is written into slots at the index first, then handed to
                        // store.e.
                        e1.s_2.z(slots, index, p2)
                        store.e(p2)
                    }

                    is e1.y1_2 -> {
                        // A y1_2 value is written into slots the same way, then its own c() is
                        // called.
                        e1.s_2.z(slots, index, p2)
                        p2.c()
                    }
                }
                return unit
            }

            14 -> {
                val lazyState = firstValue as h0.c0_2
                val slot = secondValue as h0.b0_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    val provider =
                        lazyState.b.invoke() as h0.d0_2
                    // Example: with slot.c equal to 5 and a provider that now holds 3 items, the
                    // index is out of range, so the key is looked up again with e. If that also
                    // gives -1, slot.c keeps 5 and nothing is drawn.
                    var index = slot.c
                    val key = slot.a
                    // The cached index is stale when it no longer points at this key.
                    if (index >= provider.a() || !provider.b(index).equals(key)) {
                        index = provider.e(key)
                        if (index != -1) {
                            // The cache is only updated when the key was found, so a miss never
                            // stores -1.
                            slot.c = index
                        }
                    }
                    if (index != -1) {
                        // Both outcomes open a group with their own key and close it with
                        // r(false). The not-found path opens an empty group, so the group
                        // structure stays the same whether or not an item is drawn.
                        composerImpl.b0(-1664741271)
                        h0.q_2.d(
                            provider,
                            lazyState.a,
                            index,
                            slot.a,
                            composerImpl,
                            0
                        )
                        composerImpl.r(false)
                    } else {
                        composerImpl.b0(-1664505826)
                        composerImpl.r(false)
                    }
                    // The lambda built from i1_2 with 26 and the slot is rebuilt only when the
                    // slot changes or nothing is stored yet. It is then registered under the item
                    // key through s_2.d.
                    val slotChanged = composerImpl.i(slot)
                    var remembered = composerImpl.N()
                    if (slotChanged || remembered === empty) {
                        remembered = i1_2(
                            26,
                            slot
                        )
                        composerImpl.l0(remembered)
                    }
                    e1.s_2.d(
                        key,
                        remembered as Function1<*, *>,
                        composerImpl
                    )
                } else {
                    composerImpl.V()
                }
                return unit
            }

            15 -> {
                val lazyState = firstValue as h0.c0_2
                val measurePolicy = secondValue as h0.h0_2
                val measureScope = p1 as s2.t1_2
                val constraints = p2 as r3.a_2
                // Combines the state and measure scope into an h0.i0_2 and measures it with the
                // raw constraints value. The result is returned to the caller.
                return measurePolicy.a(
                    h0.i0_2(lazyState, measureScope),
                    constraints.a
                )
            }

            16 -> {
                val content = firstValue as o1.d_2
                val itemScope = secondValue as h0.a1_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Same as branch 11, except that the content gets the item scope.
                    content.invoke(itemScope, composerImpl, 0)
                } else {
                    composerImpl.V()
                }
                return unit
            }

            17 -> {
                val consumed = firstValue as kotlin.jvm.internal.h0_2
                val scrollable = secondValue as f0.r_2
                val position = p1 as Float
                // Turns an absolute position into a step. Example: with f at 10 and position 25,
                // delta is 15. If a applies 12, f becomes 22, and a later call at 25 asks only for
                // 3.
                val delta = position - consumed.f
                val applied = scrollable.b.a(delta)
                // Only the amount the scrollable reports as applied is added, so f tracks the
                // total taken rather than the positions requested.
                consumed.f += applied
                return unit
            }

            18 -> {
                val onClick = firstValue as Function0<*>
                val item = secondValue as Item
                val composer = p1 as e1.m_2
                // Branches 18 and 19 call the app's own row views directly. They take no flags
                // check and pass C(1).
                ItemViews.itemRow(
                    onClick,
                    item,
                    composer,
                    e1.s_2.C(1)
                )
                return unit
            }

            19 -> {
                val form = firstValue as DownloadedForm
                val onClick = secondValue as Function0<*>
                val composer = p1 as e1.m_2
                DownloadedFormViews.downloadedFormItem(form, onClick, composer, e1.s_2.C(1))
                return unit
            }

            20 -> {
                val title = firstValue as String
                val action = secondValue as Function0<*>
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // Title text wrapped as content with its own fixed key, built from v1_2 with
                    // 6.
                    val textContent = o1.e_2.d(
                        1787740409,
                        v1_2(title, 6),
                        composerImpl
                    )
                    // Action content built from FormListContent with 9 and the captured action.
                    val actionContent = o1.e_2.d(
                        -1823266181,
                        FormListContent(9, action),
                        composerImpl
                    )
                    val defaults = kc.a
                    // The text goes in the first content slot and the action in the third. The
                    // colors come from kc.a applied to field p of the value h6_2.a resolves to.
                    z_2.b(
                        textContent,
                        null,
                        actionContent,
                        null,
                        0.0f,
                        null,
                        kc.a(
                            (composerImpl.k(h6_2.a) as f6_2).a.p,
                            0L,
                            composerImpl,
                            62
                        ),
                        null,
                        composerImpl,
                        390,
                        442
                    )
                } else {
                    composerImpl.V()
                }
                return unit
            }

            21 -> {
                val menuSource = firstValue as u0.e_2
                val menuState = secondValue as q0.g_2
                val composer = p1 as e1.m_2
                val flags = p2 as Int
                val changed = flags and 3 != 2
                val forceBit = flags and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forceBit, changed)) {
                    // The state below is rebuilt only when the menu source changes or nothing is
                    // stored yet.
                    val sourceChanged = composerImpl.g(menuSource)
                    var remembered = composerImpl.N()
                    if (sourceChanged || remembered === empty) {
                        // Stored as e1.s_2.p over a room.j reference to the source's data member.
                        // Its value is read on each pass, not only when the reference is rebuilt.
                        remembered =
                            e1.s_2.p(
                                androidx.room.j(
                                    0,
                                    menuSource,
                                    u0.e_2::class.java,
                                    "data",
                                    "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;",
                                    0,
                                    22
                                )
                            )
                        composerImpl.l0(remembered)
                    }
                    // The current value of the stored state is cast to q0.c_2 and passed with the
                    // menu state.
                    s0.l_2.a(
                        menuState,
                        (remembered as e1.x2<*>).value as q0.c_2,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.V()
                }
                return unit
            }

            22 -> {
                val menuState = firstValue as q0.g_2
                val menuData = secondValue as q0.c_2
                val composer = p1 as e1.m_2
                // Same target as branch 21, but the menu data comes straight from second instead
                // of through stored state.
                s0.l_2.a(
                    menuState,
                    menuData,
                    composer,
                    e1.s_2.C(1)
                )
                return unit
            }

            23 -> {
                val renderer = firstValue as s0.q_2
                val drawable = secondValue as Drawable
                val composer = p1 as e1.m_2
                // Unlike branches 22, 24 and 25, passes C(49) rather than C(1), as branch 26 does.
                renderer.a(
                    drawable,
                    composer,
                    e1.s_2.C(49)
                )
                return unit
            }

            24 -> {
                val targetModifier = firstValue as u1.q_2
                val callback = secondValue as Function1<*, *>
                val composer = p1 as e1.m_2
                // Branches 24 to 26 pass their two captured values unchanged to a single call,
                // with no flags check.
                w.n_2.b(
                    targetModifier,
                    callback,
                    composer,
                    e1.s_2.C(1)
                )
                return unit
            }

            25 -> {
                val provider = firstValue as y.d_2
                val config = secondValue as y.c_2
                val composer = p1 as e1.m_2
                provider.a(
                    config,
                    composer,
                    e1.s_2.C(1)
                )
                return unit
            }

            26 -> {
                val targetModifier = firstValue as u1.q_2
                val content = secondValue as o1.d_2
                val composer = p1 as e1.m_2
                w5.i_2.b(
                    targetModifier,
                    content,
                    composer,
                    e1.s_2.C(49)
                )
                return unit
            }

            else -> {
                val selectionState = firstValue as y0.s0_2
                val coroutineScope = secondValue as rb.c0_2
                val menuBuilder = p1 as p0.a_2
                val context = p2 as Context
                // Read before the menu is built and passed later to o0.b_2.a.
                val stateFlag = selectionState.j()
                val annotatedText = selectionState.m()
                var classification: TextClassification? = null
                val text: String?
                if (annotatedText != null) {
                    // Only field g of the annotated text is used. It stays null when m() returns
                    // null.
                    text = annotatedText.g
                } else {
                    text = null
                }
                val selection = selectionState.w
                val mappedRange: f3.m0_2?
                if (selection != null) {
                    // Example: a packed value of (3 shl 32) or 7 unpacks to start 3 and end 7, and
                    // each is mapped through B before being packed again.
                    val packedSelection = selection.a
                    val offsetMapping = selectionState.b
                    // Start and end offsets are packed into the high and low 32 bits.
                    val packedRange = f3.e0_2.b(
                        offsetMapping.B((packedSelection shr 32).toInt()),
                        offsetMapping.B((packedSelection and 0xFFFFFFFFL).toInt())
                    )
                    mappedRange = f3.m0_2(packedRange)
                } else {
                    mappedRange = null
                }
                val classifierState = selectionState.j
                // Callback that adds the default items. Every path below calls it exactly once,
                // whether or not any classification items are added.
                val addDefaultItems = b7_2(
                    selectionState,
                    coroutineScope,
                    context,
                    19
                )
                val compositionLocal = y0.q_2.a
                // Classification is only tried on API 28 or later, when text and range are both
                // known and the classifier state is a y0.o_2. Any other case goes to the else
                // path.
                if (Build.VERSION.SDK_INT >= 28 && text != null && mappedRange != null && classifierState != null && classifierState is y0.o_2) {
                    val rangeValue = mappedRange.a
                    val menuKey = classifierState.h
                    val mutex = classifierState.e
                    // If tryLock fails, classification stays null and only the default items and
                    // the o0.b_2 call follow. f(null) is called only when the lock was taken.
                    if (mutex.tryLock()) {
                        val cached = classifierState.g.value as y0.i0_2?
                        classification = if (cached != null && f3.m0_2.b(
                                rangeValue,
                                cached.b
                            ) && text == cached.a
                        ) {
                            cached.c
                        } else {
                            null
                        }
                        mutex.f(null)
                    }
                    if (classification == null) {
                        addDefaultItems.invoke(menuBuilder)
                    } else {
                        // With actions, index 0 becomes an item placed before the default items.
                        // Without actions, an item with -1 is added, but only when there is an
                        // icon or label and also an intent or click listener.
                        if (!classification.getActions().isEmpty()) {
                            val menuItem = q0.h_2(
                                menuKey,
                                classification,
                                0
                            )
                            menuBuilder.a.a(menuItem)
                        } else if ((classification.getIcon() != null || !TextUtils.isEmpty(classification.getLabel())) && (classification.getIntent() != null || classification.getOnClickListener() != null)) {
                            val menuItem = q0.h_2(
                                menuKey,
                                classification,
                                -1
                            )
                            menuBuilder.a.a(menuItem)
                        }
                        addDefaultItems.invoke(menuBuilder)
                        val actions: List<RemoteAction> = classification.getActions()
                        val size = actions.size
                        // Actions from index 1 on follow the default items. Example: with three
                        // actions, action 0 comes before the defaults, and actions 1 and 2 come
                        // after them.
                        for (index in 0..<size) {
                            val action = actions[index]
                            if (index > 0) {
                                val menuItem =
                                    q0.h_2(menuKey, classification, index)
                                menuBuilder.a.a(menuItem)
                            }
                        }
                    }
                    // Both paths end with this call, but the else path makes it only when text and
                    // range are both present.
                    o0.b_2.a(
                        menuBuilder,
                        context,
                        stateFlag,
                        text,
                        mappedRange.a
                    )
                } else {
                    // On this path only the default items are added, with no classification
                    // lookup.
                    addDefaultItems.invoke(menuBuilder)
                    if (text != null && mappedRange != null) {
                        o0.b_2.a(
                            menuBuilder,
                            context,
                            stateFlag,
                            text,
                            mappedRange.a
                        )
                    }
                }
                return unit
            }
        }
    }

    constructor(first: Any?, kind: Int, second: Any?) {
        // kind comes second here, so branch 10 can pass content first and boxScope last.
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) {
        // Assigns kind, first and second from the second, third and fourth arguments.
        this.kind = kind
        this.first = first
        this.second = second
    }
}
