/*
 * Stateless no-argument action that returns PredictiveBackAnimation.Item.itemCallback() for
 * selector 0, and BackGestureHandlerKt.emptyCallback() for any other selector.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import functions.NoArgAction;

public final class PredictiveBackItemSupplier implements NoArgAction {
    public final int $switching_field;

    public PredictiveBackItemSupplier(int i) {
        this.$switching_field = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$switching_field) {
            case 0:
                return PredictiveBackAnimation.Item.itemCallback();
            // Negative selectors land here as well.
            default:
                return BackGestureHandlerKt.emptyCallback();
        }
    }
}
