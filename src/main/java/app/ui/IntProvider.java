/*
 * Supplies an Integer read from a StateHolder on each call. Mode 0 reads
 * state.source.counter.current(); any other mode reads state.snapshot().count. The int result is
 * boxed on return.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import state.StateHolder;

public final class IntProvider implements Function0 {
    public final int kind;
    public final StateHolder state;

    public IntProvider(StateHolder state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int value;
        if (kind == 0) {
            value = state.source.counter.current();
        } else {
            value = state.snapshot().count;
        }

        return value;
    }
}
