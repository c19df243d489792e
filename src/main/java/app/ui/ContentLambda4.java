/*
 * Holds fifteen values fixed at construction. When invoked with a Composer and an Integer, it
 * passes them to a1.z_2.c unchanged and in declaration order, followed by the Composer and the int
 * from e1.s_2.C(1). It then returns Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda4 implements Function2 {
    public final Modifier state;
    public final b1.b0_2 style;
    /**
     * start, end, offset and limit are plain longs sent as the third to sixth arguments. Swapping
     * two of them still compiles but changes the call.
     */
    public final long start;
    public final long end;
    public final long offset;
    public final long limit;
    public final o1.d_2 color;
    public final f3.n0_2 fontStart;
    public final f3.n0_2 fontEnd;
    public final Function0 onClick;
    public final d0.h_2 modifier;
    public final Function2 content;
    public final o1.d_2 background;
    public final float alpha;
    public final d0.k1_2 shape;

    public ContentLambda4(Modifier state,
            b1.b0_2 style, long start, long end, long offset,
            long limit, o1.d_2 color, f3.n0_2 fontStart,
            f3.n0_2 fontEnd, Function0 onClick, d0.h_2 modifier,
            Function2 content, o1.d_2 background, float alpha,
            d0.k1_2 shape, int unusedFlags) {
        this.state = state;
        this.style = style;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.limit = limit;
        this.color = color;
        this.fontStart = fontStart;
        this.fontEnd = fontEnd;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.background = background;
        this.alpha = alpha;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composer,
            Object integer) {
        // Any first argument other than a Composer fails here with ClassCastException before
        // a1.z_2.c runs.
        Composer composer2 = (Composer) composer;
        ((Integer) integer).getClass();
        // The Integer argument is only checked for null by the getClass() call above, so its value
        // never reaches the call. The last argument always comes from the constant 1.
        int changed = e1.s_2.C(1);
        a1.z_2.c(state, style, start, end, offset, limit, color, fontStart, fontEnd, onClick, modifier, content, background, alpha, shape, composer2, changed);
        return Unit.INSTANCE;
    }
}
