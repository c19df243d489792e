/*
 * A restart callback that reruns Indicators.indicator with the progress supplier, modifier,
 * colors, cap, gap and draw callback captured at construction. The int handed to invoke is unboxed
 * and ignored. The flags passed on come from RecomposeFlags.updateChangedFlags(433) on every call,
 * and the trailing constructor int is not kept.
 */
package app.ui;

import app.ui.action.Composer;
import composition.RecomposeFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifiers.Modifier;

public final class IndicatorLambda implements Function2 {
    public final Function0 progress;
    public final Modifier modifier;
    public final long color;
    public final long trackColor;
    public final int cap;
    public final float gap;
    public final Function1 drawIndicator;

    public IndicatorLambda(Function0 progress, Modifier modifier, long color, long trackColor, int cap, float gap, Function1 drawIndicator, int unused) {
        this.progress = progress;
        this.modifier = modifier;
        this.color = color;
        this.trackColor = trackColor;
        this.cap = cap;
        this.gap = gap;
        this.drawIndicator = drawIndicator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeFlags.updateChangedFlags(433);
        Indicators.indicator(progress, modifier, color, trackColor, cap, gap, drawIndicator, composer, changed);
        return Unit.INSTANCE;
    }
}
