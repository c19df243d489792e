/*
 * Defers a call with a stored long. Kind 0 passes it to a Function1 and returns Unit.INSTANCE; any
 * other kind calls c on a b2.t0_2 and returns that result.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongArgAction implements Function0 {
    public final int kind;
    public final Object target;
    public final long value;

    public LongArgAction(Object target, long value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(this.value);
                return Unit.INSTANCE;
            default:
                return ((b2.t0_2) this.target).c(this.value);
        }
    }
}
