/*
 * Packs one of twelve composable calls into a single Function2. Each constructor records a kind,
 * up to three object arguments and an int count. invoke switches on kind, casts first, second and
 * third back to the types that call expects, and forwards them with the Composer. The casts rely
 * on the constructor having stored matching types for that kind; a mismatch fails with
 * ClassCastException inside invoke, not at construction. Every branch returns Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda3 implements Function2 {
    // Selects which composable call invoke() forwards to.
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Most branches feed count into e1.s_2.C as count | 1. Cases 0, 2 and 9 instead pass count as
     * a plain argument and give C a constant, and case 5 ORs 1 onto C's result rather than its
     * input.
     */
    public final int count;
    public final Object third;

    /**
     * Fixes kind 9. state goes into third and action into second, the reverse of the parameter
     * order, which is how case 9 reads them back.
     */
    public DispatchLambda3(Modifier modifier, y.c_2 state, Function1 action, int unusedFlags, int count) {
        this.kind = 9;
        this.first = modifier;
        this.third = state;
        this.second = action;
        this.count = count;
    }

    /**
     * General form with a caller-chosen kind. The caller must pick a kind whose branch casts
     * first, second and third to the types passed here.
     */
    public DispatchLambda3(Object first, Object second, Object third,
            int count, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
    }

    /**
     * Same storage as the constructor above, but with the first two parameters swapped, so the
     * Modifier lands in first. That is where cases 0, 4, 8, 9 and 10 read their Modifier.
     */
    public DispatchLambda3(Object second, Modifier modifier,
            Object third, int count, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = modifier;
        this.third = third;
        this.count = count;
    }

    /**
     * Fixes kind 1: target, state and content go to first, second and third for b1.y_2.e.
     */
    public DispatchLambda3(a1.ic_2 target,
            e1.f1_2 state, o1.d_2 content, int count) {
        this.kind = 1;
        this.first = target;
        this.second = state;
        this.third = content;
        this.count = count;
    }

    /**
     * Fixes kind 2. second and third stay untyped because case 2 forwards them to h0.q_2.d without
     * casting.
     */
    public DispatchLambda3(h0.d0_2 owner, Object second, int count,
            Object third, int unusedFlags) {
        this.kind = 2;
        this.first = owner;
        this.second = second;
        this.count = count;
        this.third = third;
    }

    /**
     * Fixes kind 0 for a1.p4_2.f, which receives count directly.
     */
    public DispatchLambda3(Modifier modifier, int count, Function1 action,
            a1.f2_2 state, int unusedFlags) {
        this.kind = 0;
        this.first = modifier;
        this.count = count;
        this.second = action;
        this.third = state;
    }

    @Override
    public final Object invoke(Object composerArg,
            Object changedArg) {
        // Any kind outside 0 to 10 reaches the default branch. An unexpected kind is therefore not
        // rejected but cast as y0.k_2, u1.d_2 and o1.d_2.
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) this.first;
                Function1 action = (Function1) this.second;
                a1.f2_2 state = (a1.f2_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = e1.s_2.C(7);
                a1.p4_2.f(modifier, count, action, state, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                a1.ic_2 target = (a1.ic_2) this.first;
                e1.f1_2 state = (e1.f1_2) this.second;
                o1.d_2 content = (o1.d_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                b1.y_2.e(target, state, content, composer, e1.s_2.C(count | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                h0.d0_2 owner = (h0.d0_2) this.first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = e1.s_2.C(1);
                h0.q_2.d(owner, this.second, count, this.third, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                h0.a1_2 scope = (h0.a1_2) this.first;
                o1.d_2 content = (o1.d_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = e1.s_2.C(count | 1);
                scope.d(this.second, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                String text = (String) this.second;
                Modifier modifier = (Modifier) this.first;
                h7.a_2 style = (h7.a_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                z8.a_2.a(text, modifier, style, composer, e1.s_2.C(count | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                o1.d_2 content = (o1.d_2) this.first;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Unlike the other branches, 1 is ORed onto the value C returns rather than onto
                // count. For count 4 this passes C(4) | 1, not C(5).
                int changed = e1.s_2.C(count) | 1;
                content.f(this.second, this.third, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                r1.c_2 scope = (r1.c_2) this.first;
                o1.d_2 content = (o1.d_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changed = e1.s_2.C(count | 1);
                scope.d(this.second, content, composer, changed);
                return Unit.INSTANCE;
            }
            case 7: {
                q0.g_2 source = (q0.g_2) this.first;
                u0.e_2 value = (u0.e_2) this.second;
                Function0 action = (Function0) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The unboxing above only throws on a null Integer and its result is discarded.
                // The value passed on comes from count.
                s0.l_2.c(source, value, action, composer, e1.s_2.C(count | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Modifier modifier = (Modifier) this.first;
                e1.v1_2 state = (e1.v1_2) this.second;
                o1.d_2 content = (o1.d_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                k1.j.b(modifier, state, content, composer, e1.s_2.C(count | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier modifier = (Modifier) this.first;
                y.c_2 state = (y.c_2) this.third;
                Function1 action = (Function1) this.second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                y.f_2.b(modifier, state, action, composer, e1.s_2.C(1), count);
                return Unit.INSTANCE;
            }
            case 10: {
                y.c_2 state = (y.c_2) this.second;
                Modifier modifier = (Modifier) this.first;
                o1.d_2 content = (o1.d_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                y.f_2.a(state, modifier, content, composer, e1.s_2.C(count | 1));
                return Unit.INSTANCE;
            }
            default: {
                y0.k_2 source = (y0.k_2) this.first;
                u1.d_2 alignment = (u1.d_2) this.second;
                o1.d_2 content = (o1.d_2) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                u9.a_2.a(source, alignment, content, composer, e1.s_2.C(count | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
