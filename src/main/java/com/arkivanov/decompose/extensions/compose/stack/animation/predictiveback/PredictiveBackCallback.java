/*
 * One-argument callback holding two objects whose types depend on a selector. Selector 0 passes a
 * View, a StateProvider and LayoutCoordinates to updateCorners. Selector 1 draws the Material
 * container with corners into a DrawContext. Selector 2 and the default run a handler effect or a
 * child effect against a Placement, the default using a HashSet of children.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import android.view.View;

import draw.DrawContext;

import com.arkivanov.decompose.Child;

import runtime.Placement;
import app.ui.action.StateProvider;

import java.util.HashSet;

import measure.LayoutCoordinates;

import functions.ConditionalAction;

public final class PredictiveBackCallback implements ConditionalAction {
    public final int $switching_field;
    public final Object $tmp0;
    /**
     * Holds a StateProvider, LayoutCorners, a Handler or a Child.Created, for selectors 0 to 3 in
     * that order.
     */
    public final Object $$this$drawWithContent;

    public PredictiveBackCallback(Object obj, int i, Object obj2) {
        this.$switching_field = i;
        this.$tmp0 = obj;
        this.$$this$drawWithContent = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switching_field) {
            case 0:
                return LayoutCorners_androidKt$withLayoutCorners$1.updateCorners((View) this.$tmp0, (StateProvider) this.$$this$drawWithContent, (LayoutCoordinates) obj);
            case 1:
                return MaterialPredictiveBackAnimatable.drawContainer((MaterialPredictiveBackAnimatable) this.$tmp0, (LayoutCorners) this.$$this$drawWithContent, (DrawContext) obj);
            case 2:
                return PredictiveBackAnimation.handlerEffect((PredictiveBackAnimation) this.$tmp0, (PredictiveBackAnimation.Handler) this.$$this$drawWithContent, (Placement) obj);
            // Any selector above 2 takes this path, so $tmp0 must then be a HashSet.
            default:
                return PredictiveBackAnimation$invoke$childContent$1$1.childEffect((HashSet) this.$tmp0, (Child.Created) this.$$this$drawWithContent, (Placement) obj);
        }
    }
}
