/*
 * Two-argument function for predictive back animatables. Selectors 0 and 1 read the stored object
 * as LayoutCorners and the arguments as a Float and a SwipeEdge, returning exitCorners or
 * enterCorners. Any other selector reads the stored object as a MaterialPredictiveBackAnimatable
 * and the arguments as a Modifier and LayoutCorners for containerModifier.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import com.arkivanov.essenty.backhandler.BackEvent;

import ui.Modifier;

import functions.Function2;

public final class PredictiveBackAnimatableFunction implements Function2 {
    public final int $switching_field;
    /**
     * Holds LayoutCorners for selectors 0 and 1, and a MaterialPredictiveBackAnimatable otherwise.
     */
    public final Object $cornerSize;

    public PredictiveBackAnimatableFunction(int i, Object obj) {
        this.$switching_field = i;
        this.$cornerSize = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                return AndroidPredictiveBackAnimatable.exitCorners((LayoutCorners) this.$cornerSize, (Float) obj, (BackEvent.SwipeEdge) obj2);
            case 1:
                return AndroidPredictiveBackAnimatable.enterCorners((LayoutCorners) this.$cornerSize, (Float) obj, (BackEvent.SwipeEdge) obj2);
            default:
                return MaterialPredictiveBackAnimatable.containerModifier((MaterialPredictiveBackAnimatable) this.$cornerSize, (Modifier) obj, (LayoutCorners) obj2);
        }
    }
}
