/*
 * When the composer lets it run, emits a layout node that fills its parent using m_2.e, and inside
 * it an optional leading slot, an optional trailing slot and a nested node aligned by u1.b_2.t
 * that holds the content lambda k. Each slot wraps its content through b1.y_2.c together with a
 * color field and a text style from oc.a or a theme copy. Both nodes follow the same sequence:
 * compute the key and local map, materialize the modifier, open the node, then apply policy,
 * locals, key, initializer and modifier before any children are emitted.
 */
package a1;

public final class c_2 implements x8.p {
    public final x8.p f;
    public final x8.p g;
    /**
     * h, i and j_2 are passed to b1.y_2.c for the leading slot, the trailing slot and the content
     * k respectively.
     */
    public final long h;
    public final long i;
    public final long j_2;
    public final o1.d_2 k;

    public c_2(x8.p leading, x8.p trailing, long unusedColor, long containerColor, long contentColor, long labelColor, o1.d_2 content) {
        f = leading;
        g = trailing;
        this.h = containerColor;
        i = contentColor;
        this.j_2 = labelColor;
        this.k = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        e1.m_2 composer = (e1.m_2) o;
        int changed = (Integer) o2;
        boolean shouldRun = (changed & 3) != 2;
        int forced = changed & 1;
        e1.k0_2 composerImpl = (e1.k0_2) composer;
        if (composerImpl.S(forced, shouldRun)) {
            u1.q_2 fillMaxSize = d0.c_2.s(u1.n_2.a, m_2.e);
            d0.v_2 measurePolicy = d0.u_2.a(d0.i_2.c, u1.b_2.r, composerImpl, 0);
            int compositeKey = Long.hashCode(composerImpl.T);
            o1.i_2 localMap = composerImpl.m();
            u1.q_2 materialized = u1.a_2.c(composerImpl, fillMaxSize);
            u2.g_2.d.getClass();
            u2.e_2 nodeFactory = u2.f_2.b;
            composerImpl.f0();
            // When S is set a new node is created with the factory, otherwise o0 is called; the
            // setters below run in both cases.
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.o0();
            }
            u2.d_2 setMeasurePolicy = u2.f_2.f;
            // The properties are applied in this order right after the node is opened, and the
            // nested box repeats the same order.
            e1.s_2.A(composerImpl, measurePolicy, setMeasurePolicy);
            u2.d_2 setLocalMap = u2.f_2.e;
            e1.s_2.A(composerImpl, localMap, setLocalMap);
            Integer boxedKey = compositeKey;
            u2.d_2 setCompositeKey = u2.f_2.g;
            e1.s_2.A(composerImpl, boxedKey, setCompositeKey);
            u2.c_2 initializer = u2.f_2.h;
            e1.s_2.w(composerImpl, initializer);
            u2.d_2 setModifier = u2.f_2.d;
            e1.s_2.A(composerImpl, materialized, setModifier);
            composerImpl.b0(346092326);
            composerImpl.r(false);
            x8.p leading = f;
            // A null slot still opens and closes a group, under a key one lower than the filled
            // branch, so the two cases stay distinguishable.
            if (leading == null) {
                composerImpl.b0(346408309);
                composerImpl.r(false);
            } else {
                composerImpl.b0(346408310);
                f3.n0_2 leadingStyle;
                // The style depends on the Boolean state k7_2.a: when true, a copy of a style read
                // through h6_2.a with sizes y(20) and y(26); otherwise the d1.k_2.f style from
                // oc.a.
                if ((Boolean) k7_2.a.getValue()) {
                    composerImpl.b0(1812109189);
                    leadingStyle = f3.n0_2.a(((f6_2) composerImpl.k(h6_2.a)).b.f, 0L, j8.j0_2.y(20), null, null, 0L, j8.j0_2.y(26), null,
                            16646141);
                    composerImpl.r(false);
                } else {
                    composerImpl.b0(1812321322);
                    leadingStyle = oc.a(d1.k_2.f, composerImpl);
                    composerImpl.r(false);
                }
                o1.d_2 leadingContent = o1.e_2.d(71284337, new b_2(0, leading), composerImpl);
                b1.y_2.c(this.h, leadingStyle, leadingContent, composerImpl, 384);
                composerImpl.r(false);
            }
            x8.p trailing = g;
            if (trailing == null) {
                composerImpl.b0(347550969);
                composerImpl.r(false);
            } else {
                composerImpl.b0(347550970);
                f3.n0_2 trailingStyle = oc.a(d1.k_2.h, composerImpl);
                o1.d_2 trailingContent = o1.e_2.d(705583346, new b_2(1, trailing), composerImpl);
                b1.y_2.c(i, trailingStyle, trailingContent, composerImpl, 384);
                composerImpl.r(false);
            }
            u1.g_2 alignment = u1.b_2.t;
            d0.p0_2 alignedBox = new d0.p0_2(alignment);
            s2.t0_2 boxPolicy = d0.m_2.d(u1.b_2.f, false);
            int boxKey = Long.hashCode(composerImpl.T);
            o1.i_2 boxLocalMap = composerImpl.m();
            u1.q_2 boxModifier = u1.a_2.c(composerImpl, alignedBox);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.o0();
            }
            e1.s_2.A(composerImpl, boxPolicy, setMeasurePolicy);
            e1.s_2.A(composerImpl, boxLocalMap, setLocalMap);
            // Passes the key, its setter and the initializer in one call where the outer node used
            // two.
            r.j.s(boxKey, composerImpl, setCompositeKey, composerImpl, initializer);
            e1.s_2.A(composerImpl, boxModifier, setModifier);
            f3.n0_2 contentStyle = oc.a(d1.k_2.b, composerImpl);
            b1.y_2.c(j_2, contentStyle, k, composerImpl, 0);
            // Each r(true) matches one of the two f0 openings, the inner box first and then the
            // outer node.
            composerImpl.r(true);
            composerImpl.r(true);
        } else {
            composerImpl.V();
        }
        return i8.f0_2.a;
    }
}
