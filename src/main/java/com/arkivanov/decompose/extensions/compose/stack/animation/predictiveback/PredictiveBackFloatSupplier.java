/*
 * No-argument action returning a boxed progress float from an AndroidPredictiveBackAnimatable:
 * exitProgress for selector 0, enterProgress for 1 and swipeProgress for any other value.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import functions.NoArgAction;

public final class PredictiveBackFloatSupplier implements NoArgAction {
    public final int $switching_field;
    public final AndroidPredictiveBackAnimatable $tmp0;

    public PredictiveBackFloatSupplier(AndroidPredictiveBackAnimatable androidPredictiveBackAnimatable, int i) {
        this.$switching_field = i;
        this.$tmp0 = androidPredictiveBackAnimatable;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (this.$switching_field) {
            case 0:
                value = AndroidPredictiveBackAnimatable.exitProgress(this.$tmp0);
                break;
            case 1:
                value = AndroidPredictiveBackAnimatable.enterProgress(this.$tmp0);
                break;
            default:
                value = AndroidPredictiveBackAnimatable.swipeProgress(this.$tmp0);
                break;
        }
        // Boxing happens once after the switch, so every path returns a Float object to callers
        // that expect Object.
        return Float.valueOf(value);
    }
}
