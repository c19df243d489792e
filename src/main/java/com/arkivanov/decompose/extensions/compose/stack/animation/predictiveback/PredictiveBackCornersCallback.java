/*
 * One-argument draw callback binding an AndroidPredictiveBackAnimatable and a LayoutCorners. Given
 * a DrawContext, it calls drawExitCorners for selector 0 or drawEnterCorners for any other
 * selector, passing the animatable, corners and context in that order.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import draw.DrawContext;

import functions.ConditionalAction;

public final class PredictiveBackCornersCallback implements ConditionalAction {
    public final int $switching_field;
    public final AndroidPredictiveBackAnimatable $tmp0;
    /**
     * Shared by both paths, so exit and enter drawing use the same corner values.
     */
    public final LayoutCorners $cornerSize;

    public PredictiveBackCornersCallback(AndroidPredictiveBackAnimatable androidPredictiveBackAnimatable, LayoutCorners layoutCorners, int i) {
        this.$switching_field = i;
        this.$tmp0 = androidPredictiveBackAnimatable;
        this.$cornerSize = layoutCorners;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switching_field) {
            case 0:
                return AndroidPredictiveBackAnimatable.drawExitCorners(this.$tmp0, this.$cornerSize, (DrawContext) obj);
            default:
                return AndroidPredictiveBackAnimatable.drawEnterCorners(this.$tmp0, this.$cornerSize, (DrawContext) obj);
        }
    }
}
