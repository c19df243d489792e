/*
 * No-argument action whose single stored object is read according to the selector. Selectors 0 and
 * 1 treat it as a MaterialPredictiveBackAnimatable and return exitValue or enterValue. Any other
 * selector treats it as a HashSet and returns the result of
 * PredictiveBackAnimation.childrenSupplier.
 */
package com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback;

import java.util.HashSet;

import functions.NoArgAction;

public final class PredictiveBackSupplier implements NoArgAction {
    public final int $switching_field;
    public final Object $tmp0;

    public PredictiveBackSupplier(int i, Object obj) {
        this.$switching_field = i;
        this.$tmp0 = obj;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.$switching_field) {
            case 0:
                result = MaterialPredictiveBackAnimatable.exitValue((MaterialPredictiveBackAnimatable) this.$tmp0);
                break;
            case 1:
                result = MaterialPredictiveBackAnimatable.enterValue((MaterialPredictiveBackAnimatable) this.$tmp0);
                break;
            // Only this path reads the stored object as a HashSet.
            default:
                result = PredictiveBackAnimation.childrenSupplier((HashSet) this.$tmp0);
                break;
        }
        return result;
    }
}
