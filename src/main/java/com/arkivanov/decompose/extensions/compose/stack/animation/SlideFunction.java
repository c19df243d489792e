/*
 * Three-argument measure lambda for the slide animation. It casts its arguments to MeasureScope,
 * Constraints and Offset, then passes them with the stored float to SlideKt.measureEntering for
 * selector 0, or to measureExiting for any other selector.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation;

import units.Offset;

import measure.Constraints;
import measure.MeasureScope;

import functions.ComposableFunction3;

public final class SlideFunction implements ComposableFunction3 {
    public final int $switching_field;
    public final float $direction;

    public SlideFunction(int i, float f) {
        this.$switching_field = i;
        this.$direction = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.$switching_field;
        // The casts run before the switch, so a wrong argument type fails the same way on both
        // paths.
        MeasureScope layout = (MeasureScope) obj;
        Constraints constraints = (Constraints) obj2;
        Offset offset = (Offset) obj3;
        switch (i) {
            case 0:
                return SlideKt.measureEntering(this.$direction, layout, constraints, offset);
            default:
                return SlideKt.measureExiting(this.$direction, layout, constraints, offset);
        }
    }
}
