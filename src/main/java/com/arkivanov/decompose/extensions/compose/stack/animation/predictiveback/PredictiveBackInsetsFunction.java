/*
 * Binds an AndroidPredictiveBackAnimatable to a draw callback. The argument is cast to a
 * DrawContext; selector 0 calls drawExit and any other selector calls drawEnter, each with the
 * stored animatable first.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import draw.DrawContext;

import functions.ConditionalAction;

public final class PredictiveBackInsetsFunction implements ConditionalAction {
    public final int $switching_field;
    public final AndroidPredictiveBackAnimatable $tmp0;

    public PredictiveBackInsetsFunction(AndroidPredictiveBackAnimatable androidPredictiveBackAnimatable, int i) {
        this.$switching_field = i;
        this.$tmp0 = androidPredictiveBackAnimatable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switching_field) {
            case 0:
                return AndroidPredictiveBackAnimatable.drawExit(this.$tmp0, (DrawContext) obj);
            default:
                return AndroidPredictiveBackAnimatable.drawEnter(this.$tmp0, (DrawContext) obj);
        }
    }
}
