/*
 * Packs eleven composer-driven bodies and one scroll step into a single two-argument function
 * object. The integer f, fixed at construction, picks the branch that invoke runs. The fields g, h
 * and i carry that branch's captured values as untyped references, and the branch casts them back.
 * The constructors differ only in which argument lands in which slot and whether the branch number
 * is fixed or passed in, so each slot layout must be paired with the branch that expects it. Most
 * branches treat the two arguments as a composer and a change mask, while the fallback branch
 * takes a Float.
 */
package a1

class m2_2 : x8.p {
    /**
     * Branch selector read by invoke: values 0 to 10 pick a body, and any other value falls
     * through to the scroll step. If it does not match what the slots hold, the casts in invoke
     * fail.
     */
    @JvmField
    val f: Int

    /**
     * Each branch decides which of g, h and i holds content, a modifier, state or a callback.
     */
    @JvmField
    val g: Any?

    @JvmField
    val h: Any?

    @JvmField
    val i: Any?

    constructor(modifier: u1.q_2?, state: y0.s0_2?, content: o1.d_2?, flags: Int) {
        // Fixes the branch to 6, which passes h, i and g on to n0.f0_2.e in modifier, state,
        // content order.
        f = 6
        h = modifier
        i = state
        g = content
    }

    /**
     * Stores the arguments in g, h, i order, the same layout as the untyped four-argument
     * constructor; only variant selects the branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, flags: Int, variant: Int) {
        f = variant
        g = first
        h = second
        i = third
    }

    /**
     * Uses the same slot layout as the first constructor (modifier to h, content to g), but takes
     * the branch from variant, as branches 2 and 10 expect.
     */
    constructor(modifier: u1.q_2?, second: Any?, content: o1.d_2?, variant: Int) {
        f = variant
        h = modifier
        i = second
        g = content
    }

    constructor(first: Any?, second: Any?, third: Any?, variant: Int) {
        f = variant
        g = first
        h = second
        i = third
    }

    /**
     * Every branch returns unitResult. In the composer branches, bit 0 of the mask and whether its
     * low two bits differ from 2 go to composerImpl.S, and when S returns false the branch calls
     * V() instead of emitting anything; for example, a mask of 2 gives shouldRun false and forced
     * 0.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val baseModifier = u1.n_2.a
        val rowScope = d0.w_2.a
        val emptySlot = e1.l_2.a
        val unitResult = i8.f0_2.a
        when (f) {
            0 -> {
                val content = g as o1.d_2
                val trailingContent = h as o1.d_2
                val trailingSlot = i as x8.p
                val composer = arg1 as e1.m_2
                val changed = arg2 as Int
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forced, shouldRun)) {
                    // This outer node's policy is built from d0.i_2.g and u1.b_2.r, and its
                    // children are the weighted box and the trailing box below.
                    val rowPolicy = d0.u_2.a(d0.i_2.g, u1.b_2.r, composerImpl, 6)
                    val compositeKey = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val rowModifier = u1.a_2.c(composerImpl, baseModifier)
                    val nodeFactory = u2.f_2.b
                    // Each f0 in this branch opens a node that a later r(true) closes; the three
                    // opens here are matched by the three r(true) calls further down, in nesting
                    // order.
                    composerImpl.f0()
                    // a new node is created while inserting, otherwise the existing one is reused
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    val policyUpdate = u2.f_2.f
                    // Node updates go in a fixed order: policy, then composition locals, then the
                    // composite key, then keyHashUpdate through s_2.w, and the materialized
                    // modifier last.
                    e1.s_2.A(composerImpl, rowPolicy, policyUpdate)
                    val localsUpdate = u2.f_2.e
                    e1.s_2.A(composerImpl, localMap, localsUpdate)
                    val keyUpdate = u2.f_2.g
                    e1.s_2.A(composerImpl, compositeKey, keyUpdate)
                    val keyHashUpdate = u2.f_2.h
                    e1.s_2.w(composerImpl, keyHashUpdate)
                    val modifierUpdate = u2.f_2.d
                    e1.s_2.A(composerImpl, rowModifier, modifierUpdate)
                    if (!(1.0f > 0.0)) {
                        e0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The first child box takes d0.c1_2(1.0f, false) as its modifier, so content
                    // sits in that weighted slot.
                    val weight = d0.c1_2(1.0f, false)
                    val boxAlignment = u1.b_2.f
                    val boxPolicy = d0.m_2.d(boxAlignment, false)
                    val boxKey = composerImpl.T.hashCode()
                    val boxLocalMap = composerImpl.m()
                    val boxModifier = u1.a_2.c(composerImpl, weight)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e1.s_2.A(composerImpl, boxPolicy, policyUpdate)
                    e1.s_2.A(composerImpl, boxLocalMap, localsUpdate)
                    r.j.s(boxKey, composerImpl, keyUpdate, composerImpl, keyHashUpdate)
                    e1.s_2.A(composerImpl, boxModifier, modifierUpdate)
                    // content runs inside the first box with rowScope and mask 6, and r(true) then
                    // closes that box before the trailing box opens.
                    content.invoke(rowScope, composerImpl, 6)
                    composerImpl.r(true)
                    val trailingAlignment = u1.b_2.t
                    // The trailing box combines u1.b_2.t alignment with n2_2.a, and its content is
                    // wrapped by o1.e_2.d under the fixed key -1103927529 together with
                    // trailingSlot.
                    val trailingModifier = d0.c_2.s(d0.p0_2(trailingAlignment), n2_2.a)
                    val trailingPolicy = d0.m_2.d(boxAlignment, false)
                    val trailingKey = composerImpl.T.hashCode()
                    val trailingLocalMap = composerImpl.m()
                    val trailingMaterialized = u1.a_2.c(composerImpl, trailingModifier)
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e1.s_2.A(composerImpl, trailingPolicy, policyUpdate)
                    e1.s_2.A(composerImpl, trailingLocalMap, localsUpdate)
                    r.j.s(trailingKey, composerImpl, keyUpdate, composerImpl, keyHashUpdate)
                    e1.s_2.A(composerImpl, trailingMaterialized, modifierUpdate)
                    b1.y_2.c(
                        p1_2.d(d1.k_2.a, composerImpl), oc.a(d1.k_2.b, composerImpl),
                        o1.e_2.d(-1103927529, e_2(trailingContent, trailingSlot, 2), composerImpl), composerImpl, 384
                    )
                    // The first call closes the trailing box and the second closes the outer node.
                    composerImpl.r(true)
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
                return unitResult
            }
            1 -> {
                val state = g as r4_2
                val second = h as o2_2
                val third = i as f2_2
                val composer = arg1 as e1.m_2
                val changed = arg2 as Int
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forced, shouldRun)) {
                    // Passes the state's b() and a() results as separate arguments, with the base
                    // modifier extended by p4_2.f.
                    j2_2.a.a(state.b(), state.a(), second, d0.c_2.s(baseModifier, p4_2.f), third.c, composerImpl, 199680)
                } else {
                    composerImpl.V()
                }
                return unitResult
            }
            2 -> {
                val modifier = h as u1.q_2
                val scrollState = i as w.x1_2
                val content = g as o1.d_2
                val composer = arg1 as e1.m_2
                val changed = arg2 as Int
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forced, shouldRun)) {
                    // The column modifier applies d0.c_2.v to the given modifier, wraps the result
                    // in d0.c_2.A, and then attaches scrollState through w.n_2.t.
                    val columnModifier = w.n_2.t(d0.c_2.A(d0.c_2.v(modifier, 0.0f, m6_2.e, 1)), scrollState)
                    val columnPolicy = d0.u_2.a(d0.i_2.c, u1.b_2.r, composerImpl, 0)
                    val compositeKey = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = u1.a_2.c(composerImpl, columnModifier)
                    val nodeFactory = u2.f_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    // Applies the same update order as the nodes in branch 0, referencing the
                    // update steps directly instead of through locals.
                    e1.s_2.A(composerImpl, columnPolicy, u2.f_2.f)
                    e1.s_2.A(composerImpl, localMap, u2.f_2.e)
                    e1.s_2.A(composerImpl, compositeKey, u2.f_2.g)
                    e1.s_2.w(composerImpl, u2.f_2.h)
                    e1.s_2.A(composerImpl, materialized, u2.f_2.d)
                    content.invoke(rowScope, composerImpl, 6)
                    composerImpl.r(true)
                } else {
                    composerImpl.V()
                }
                return unitResult
            }
            3 -> {
                val first = g as w9_2
                val modifier = h as u1.q_2
                val content = i as x8.q_2
                val composer = arg1 as e1.m_2
                // The delegating branches skip the mask check and ignore arg2, passing a fixed
                // mask from e1.s_2.C instead: 7 here, 1 in branches 4 and 8, and 385 in branch 6.
                s1_2.k(first, modifier, content, composer, e1.s_2.C(7))
                return unitResult
            }
            4 -> {
                val owner = g as androidx.lifecycle.w_2
                val callback = h as x8.l_2
                val action = i as x8.a_2
                val composer = arg1 as e1.m_2
                b1.y_2.b(owner, callback, action, composer, e1.s_2.C(1))
                return unitResult
            }
            5 -> {
                val state = g as r4_2
                val callback = h as x8.l_2
                val holder = i as e1.f1_2
                val composer = arg1 as e1.m_2
                val changed = arg2 as Int
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forced, shouldRun)) {
                    // Because or is not short-circuiting, both g calls run on every pass, unlike
                    // with ||.
                    val inputsChanged = composerImpl.g(state) or composerImpl.g(callback)
                    var onClick = composerImpl.N()
                    // rebuild the remembered callback when its inputs changed
                    if (inputsChanged || onClick === emptySlot) {
                        // hb_2 with tag 6 captures state, callback and holder; storing it with l0
                        // lets later passes read it back through N() while the inputs stay the
                        // same.
                        onClick = hb_2(state, callback, holder, 6)
                        composerImpl.l0(onClick)
                    }
                    // The third argument is true only while state.b() is non-null.
                    s1_2.l(onClick as x8.a_2, null, state.b() != null, null, null, null, i7.a_2.a, composerImpl, 805306368, 506)
                } else {
                    composerImpl.V()
                }
                return unitResult
            }
            6 -> {
                val modifier = h as u1.q_2
                val state = i as y0.s0_2
                val content = g as o1.d_2
                val composer = arg1 as e1.m_2
                n0.f0_2.e(modifier, state, content, composer, e1.s_2.C(385))
                return unitResult
            }
            7 -> {
                val first = g as c7.e_2
                val holder = h as e1.f1_2
                val action = i as x8.a_2
                val composer = arg1 as e1.m_2
                val changed = arg2 as Int
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forced, shouldRun)) {
                    val titleContent = o1.e_2.d(1156325581, q_2(first, holder), composerImpl)
                    val iconContent = o1.e_2.d(1402133455, l7.e_2(4, action), composerImpl)
                    val insets = kc.a
                    z_2.b(
                        titleContent, null, iconContent, null, 0.0f, null,
                        kc.a((composerImpl.k(h6_2.a) as f6_2).a.p, 0L, composerImpl, 62), null, composerImpl,
                        390, 442
                    )
                } else {
                    composerImpl.V()
                }
                return unitResult
            }
            8 -> {
                val action = g as x8.a_2
                val callback = h as x8.l_2
                val third = i as d7.d_2
                val composer = arg1 as e1.m_2
                o7.a_2.c(action, callback, third, composer, e1.s_2.C(1))
                return unitResult
            }
            9 -> {
                val first = g as e7.h_2
                val firstHolder = h as e1.f1_2
                val secondHolder = i as e1.f1_2
                val composer = arg1 as e1.m_2
                val changed = arg2 as Int
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forced, shouldRun)) {
                    // Only first is checked for change, so a new firstHolder or secondHolder alone
                    // does not rebuild the callback.
                    val inputChanged = composerImpl.i(first)
                    var onClick = composerImpl.N()
                    if (inputChanged || onClick === emptySlot) {
                        onClick = hb_2(first, firstHolder, secondHolder, 15)
                        composerImpl.l0(onClick)
                    }
                    s1_2.l(onClick as x8.a_2, null, false, null, null, null, q7.a_2.a, composerImpl, 805306368, 510)
                } else {
                    composerImpl.V()
                }
                return unitResult
            }
            10 -> {
                val modifier = h as u1.q_2
                val holder = i as e1.f1_2
                val content = g as o1.d_2
                val composer = arg1 as e1.m_2
                val changed = arg2 as Int
                val shouldRun = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as e1.k0_2
                if (composerImpl.S(forced, shouldRun)) {
                    var callback = composerImpl.N()
                    // Unlike branches 5 and 9, the callback is created only when the slot is
                    // empty, so it keeps the holder seen on the first pass.
                    if (callback === emptySlot) {
                        callback = z1_2(holder, 10)
                        composerImpl.l0(callback)
                    }
                    val boxModifier = s2.a0_2.m(modifier, callback as x8.l_2)
                    val boxPolicy = d0.m_2.d(u1.b_2.f, true)
                    val compositeKey = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = u1.a_2.c(composerImpl, boxModifier)
                    val nodeFactory = u2.f_2.b
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e1.s_2.A(composerImpl, boxPolicy, u2.f_2.f)
                    e1.s_2.A(composerImpl, localMap, u2.f_2.e)
                    e1.s_2.A(composerImpl, compositeKey, u2.f_2.g)
                    e1.s_2.w(composerImpl, u2.f_2.h)
                    e1.s_2.A(composerImpl, materialized, u2.f_2.d)
                    // content is handed to c6.e0_2.r together with the composer and true.
                    c6.e0_2.r(0, content, composerImpl, true)
                } else {
                    composerImpl.V()
                }
                return unitResult
            }
            else -> {
                val consumed = g as kotlin.jvm.internal.h0_2
                val scrolling = h as z.j2_2
                val scope = i as z.h2_2
                val value = arg1 as Float
                // In the fallback scroll step, arg1 is a target total and consumed.f is the amount
                // already applied, so only the difference is requested; for example, a target of
                // 25 with 10 consumed asks for 15 before the d and h conversions.
                val delta = scrolling.h(scrolling.d(value - consumed.f))
                val logic = scope.a
                // The result is converted back through g and d and then added to consumed.f, so a
                // later call with the same target asks only for what was not yet applied.
                val applied = scrolling.d(scrolling.g(logic.c(logic.k, delta, 1)))
                consumed.f += applied
                return unitResult
            }
        }
    }
}
