/*
 * Captures a highlight color, a label, a Modifier, a timeout and flags. On invoke it forwards the
 * first four to a1.x5_2.a with the Composer and e1.s_2.C(flags | 1).
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamBoundLambda implements Function2 {
    public final long timeout;
    public final Modifier appearance;
    public final g2.b_2 highlightColor;
    public final int flags;
    public final String label;

    public ParamBoundLambda(g2.b_2 highlightColor, String label,
            Modifier modifier, long timeout, int flags) {
        this.highlightColor = highlightColor;
        this.label = label;
        this.appearance = modifier;
        this.timeout = timeout;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        Composer composerValue = (Composer) composer;
        ((Integer) integer).getClass();
        // The Integer argument is only checked for null; flags, not that argument, decides the
        // last value passed.
        int changed = e1.s_2.C(flags | 1);
        long timeoutMs = timeout;
        a1.x5_2.a(highlightColor, label, appearance, timeoutMs, composerValue, changed);
        return Unit.INSTANCE;
    }
}
