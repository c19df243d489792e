/*
 * Two-argument modifier function for an AndroidPredictiveBackAnimatable. It casts its arguments to
 * a Modifier and LayoutCorners and returns the result of exitModifier for selector 0, or of
 * enterModifier for any other selector.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import ui.Modifier;

import functions.Function2;

public final class PredictiveBackCornersFunction implements Function2 {
    public final int $switching_field;
    public final AndroidPredictiveBackAnimatable $tmp0;

    public PredictiveBackCornersFunction(AndroidPredictiveBackAnimatable androidPredictiveBackAnimatable, int i) {
        this.$switching_field = i;
        this.$tmp0 = androidPredictiveBackAnimatable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$switching_field;
        // Casting before the switch means both paths fail the same way on a wrong argument type.
        Modifier modifier = (Modifier) obj;
        LayoutCorners cornerSize = (LayoutCorners) obj2;
        switch (i) {
            case 0:
                return AndroidPredictiveBackAnimatable.exitModifier(this.$tmp0, modifier, cornerSize);
            default:
                return AndroidPredictiveBackAnimatable.enterModifier(this.$tmp0, modifier, cornerSize);
        }
    }
}
