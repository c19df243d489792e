/*
 * Binds a TimeState and an a1.ua callback to one of three a1.ub_2 calls chosen by kind: 0 calls b,
 * 1 calls m, and any other kind calls f. Each call also gets the Composer and e1.s_2.C(index | 1).
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeStateLambda implements Function2 {
    public final int kind;
    public final int index;
    public final TimeState time;
    public final a1.ua callback;

    public TimeStateLambda(TimeState time, a1.ua callback, int index, int kind) {
        this.kind = kind;
        this.time = time;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composer,
            Object integer) {
        int currentKind = this.kind;
        Composer composerValue = (Composer) composer;
        ((Integer) integer).intValue();
        // The unboxing above throws NullPointerException on a null Integer, but its value is
        // discarded. index alone decides the last argument; for example, index 4 feeds C with 5.
        switch (currentKind) {
            case 0: {
                int changed = e1.s_2.C(index | 1);
                a1.ub_2.b(time, callback, composerValue, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = e1.s_2.C(index | 1);
                a1.ub_2.m(time, callback, composerValue, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = e1.s_2.C(index | 1);
                a1.ub_2.f(time, callback, composerValue, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
