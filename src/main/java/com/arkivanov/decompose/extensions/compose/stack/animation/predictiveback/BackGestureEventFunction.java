/*
 * Single-argument function over back gesture events. It casts the argument to BackEvent and
 * returns the result of BackGestureHandlerKt.onStarted for selector 0, or of onProgressed for any
 * other selector, holding no state besides the selector.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import com.arkivanov.essenty.backhandler.BackEvent;

import functions.ConditionalAction;

public final class BackGestureEventFunction implements ConditionalAction {
    public final int $switching_field;

    public BackGestureEventFunction(int i) {
        this.$switching_field = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$switching_field;
        BackEvent it = (BackEvent) obj;
        switch (i) {
            case 0:
                return BackGestureHandlerKt.onStarted(it);
            default:
                return BackGestureHandlerKt.onProgressed(it);
        }
    }
}
