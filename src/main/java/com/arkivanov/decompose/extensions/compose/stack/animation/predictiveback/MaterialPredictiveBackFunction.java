/*
 * Binds a MaterialPredictiveBackAnimatable to a one-argument function. Selector 0 treats the
 * argument as a DrawContext and calls drawScrim; any other selector treats it as Insets and calls
 * withInsets.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import draw.DrawContext;

import graphics.Insets;

import functions.ConditionalAction;

public final class MaterialPredictiveBackFunction implements ConditionalAction {
    public final int $switching_field;
    /**
     * Passed as the first argument to both routines, so one instance can drive either path.
     */
    public final MaterialPredictiveBackAnimatable $tmp0;

    public MaterialPredictiveBackFunction(MaterialPredictiveBackAnimatable materialPredictiveBackAnimatable, int i) {
        this.$switching_field = i;
        this.$tmp0 = materialPredictiveBackAnimatable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switching_field) {
            case 0:
                return MaterialPredictiveBackAnimatable.drawScrim(this.$tmp0, (DrawContext) obj);
            default:
                return MaterialPredictiveBackAnimatable.withInsets(this.$tmp0, (Insets) obj);
        }
    }
}
