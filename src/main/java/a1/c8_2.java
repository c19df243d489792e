/*
 * A single callback class serving five call shapes: each constructor stores its arguments in the
 * untyped fields h to m and sets f to a value from 0 to 4, and invoke switches on f, casts the
 * fields back to the types that constructor took, and forwards them to g8.b, ub_2.i, an o1.d_2's e
 * method or q7.a_2.b. Only branch 0 consults the composer's S before calling and falls back to V;
 * the other branches call straight through, each deriving the flags it passes from g or a constant
 * through e1.s_2.C. Every branch returns i8.f0_2.a.
 */
package a1;

public final class c8_2 implements x8.p {
    /**
     * Fixed by the constructor; 0 to 3 pick their own case and any other value, here 4, takes the
     * default branch.
     */
    public final int f;
    public final int g;
    /**
     * The fields are typed Object so every shape fits, so a wrong cast shows up only when invoke
     * runs, as a ClassCastException. In shapes 2 to 4 field l holds the argument named sixth and m
     * the one named fifth, and invoke passes l before m, while shapes 0 and 1 pass m before l.
     */
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object m;
    public final Object l;

    public c8_2(int changed, o1.d_2 firstArg, o1.d_2 secondArg, x8.p thirdArg, x8.p fourthArg, b1.j0_2 fifthArg, x8.p sixthArg) {
        f = 0;
        this.g = changed;
        this.h = firstArg;
        this.i = secondArg;
        this.j = thirdArg;
        this.k = fourthArg;
        this.m = fifthArg;
        this.l = sixthArg;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (f) {
            case 0:
                {
                    o1.d_2 firstArg = (o1.d_2) this.h;
                    o1.d_2 secondArg = (o1.d_2) this.i;
                    x8.p thirdArg = (x8.p) this.j;
                    x8.p fourthArg = (x8.p) this.k;
                    b1.j0_2 fifthArg = (b1.j0_2) this.m;
                    x8.p sixthArg = (x8.p) this.l;
                    e1.m_2 composer = (e1.m_2) o;
                    int changed = (Integer) o2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forced = changed & 1;
                    e1.k0_2 composerImpl = (e1.k0_2) composer;
                    // Only this branch gates on S: when the low two bits of changed are 2 the call
                    // may be skipped, and skipping calls V.
                    if (composerImpl.S(forced, shouldRun)) {
                        g8.b(g, firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, composerImpl, 0);
                    } else {
                        composerImpl.V();
                    }
                    return i8.f0_2.a;
                }
            case 1:
                {
                    o1.d_2 firstArg = (o1.d_2) this.h;
                    o1.d_2 secondArg = (o1.d_2) this.i;
                    x8.p thirdArg = (x8.p) this.j;
                    x8.p fourthArg = (x8.p) this.k;
                    d0.c2_2 fifthArg = (d0.c2_2) this.m;
                    x8.p sixthArg = (x8.p) this.l;
                    e1.m_2 composer = (e1.m_2) o;
                    ((Integer) o2).getClass();
                    int updatedChanged = e1.s_2.C(1);
                    g8.b(g, firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, composer, updatedChanged);
                    break;
                }
            case 2:
                {
                    u1.q_2 firstArg = (u1.q_2) this.h;
                    wb_2 secondArg = (wb_2) this.i;
                    ua thirdArg = (ua) this.j;
                    s2.t0_2 fourthArg = (s2.t0_2) this.k;
                    l0.e_2 sixthArg = (l0.e_2) this.l;
                    l0.e_2 fifthArg = (l0.e_2) this.m;
                    e1.m_2 composer = (e1.m_2) o;
                    ((Integer) o2).getClass();
                    // Here g is folded in before C: with g = 4 the argument is C(5).
                    ub_2.i(firstArg, secondArg, thirdArg, fourthArg, sixthArg, fifthArg, composer, e1.s_2.C(g | 1));
                    break;
                }
            case 3:
                {
                    o1.d_2 firstArg = (o1.d_2) this.h;
                    Boolean thirdArg = (Boolean) this.j;
                    e1.m_2 composer = (e1.m_2) o;
                    ((Integer) o2).getClass();
                    // Unlike branch 2, the low bit is set after C, so the result is odd whatever
                    // C(g) returns.
                    int updatedChanged = e1.s_2.C(g) | 1;
                    firstArg.e(this.i, thirdArg, this.k, this.l, this.m, composer, updatedChanged);
                    break;
                }
            default:
                {
                    q7.b_2 firstArg = (q7.b_2) this.h;
                    x8.a_2 secondArg = (x8.a_2) this.i;
                    x8.q_2 thirdArg = (x8.q_2) this.j;
                    e7.h_2 fourthArg = (e7.h_2) this.k;
                    x8.a_2 sixthArg = (x8.a_2) this.l;
                    x8.l_2 fifthArg = (x8.l_2) this.m;
                    e1.m_2 composer = (e1.m_2) o;
                    ((Integer) o2).getClass();
                    // The flags come from the constant C(7), and g is passed on separately as the
                    // last argument.
                    q7.a_2.b(firstArg, secondArg, thirdArg, fourthArg, sixthArg, fifthArg, composer, e1.s_2.C(7), g);
                    break;
                }
        }
        return i8.f0_2.a;
    }

    public c8_2(int changed, o1.d_2 firstArg, o1.d_2 secondArg, x8.p thirdArg, x8.p fourthArg, d0.c2_2 fifthArg, x8.p sixthArg, int extraFlags) {
        f = 1;
        this.g = changed;
        this.h = firstArg;
        this.i = secondArg;
        this.j = thirdArg;
        this.k = fourthArg;
        this.m = fifthArg;
        this.l = sixthArg;
    }

    public c8_2(o1.d_2 firstArg, Object secondArg, Boolean thirdArg, Object fourthArg, Object sixthArg, Object fifthArg, int changed) {
        f = 3;
        this.h = firstArg;
        this.i = secondArg;
        this.j = thirdArg;
        this.k = fourthArg;
        this.l = sixthArg;
        this.m = fifthArg;
        this.g = changed;
    }

    public c8_2(q7.b_2 firstArg, x8.a_2 secondArg, x8.q_2 thirdArg, e7.h_2 fourthArg, x8.a_2 sixthArg, x8.l_2 fifthArg, int extraFlags, int changed) {
        f = 4;
        this.h = firstArg;
        this.i = secondArg;
        this.j = thirdArg;
        this.k = fourthArg;
        this.l = sixthArg;
        this.m = fifthArg;
        this.g = changed;
    }

    public c8_2(u1.q_2 firstArg, wb_2 secondArg, ua thirdArg, s2.t0_2 fourthArg, l0.e_2 sixthArg, l0.e_2 fifthArg, int changed) {
        f = 2;
        this.h = firstArg;
        this.i = secondArg;
        this.j = thirdArg;
        this.k = fourthArg;
        this.l = sixthArg;
        this.m = fifthArg;
        this.g = changed;
    }
}
